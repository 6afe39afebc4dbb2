// Bukkit API stand-in, and the server behind it
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit
{
	public static Bukkit server;
	public List<Entity> world = new ArrayList<>();
	List<Player> players = new ArrayList<>();
	List<ShapedRecipe> recipes = new ArrayList<>();
	List<Listener> listeners = new ArrayList<>();
	List<Runnable> tasks = new ArrayList<>();
	JavaPlugin plugin;
	long ticks;

	// Starts the plug-in that plugin.yml names
	public Bukkit(File plugins) throws Exception
	{
		server = this;
		Properties yml = new Properties();
		yml.load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).newInstance();
		plugin.dataFolder = new File(plugins, yml.getProperty("name"));
		File config = new File(plugin.dataFolder, "config.yml");
		if (config.exists())
			plugin.getConfig().load(new FileReader(config));
		plugin.onEnable();
	}

	public static Bukkit getPluginManager()
	{
		return server;
	}

	public static Bukkit getScheduler()
	{
		return server;
	}

	public static void addRecipe(Recipe recipe)
	{
		// Any recipe that is not a ShapedRecipe throws here; Bukkit accepts other kinds.
		server.recipes.add((ShapedRecipe) recipe);
	}

	public static List<Player> getOnlinePlayers()
	{
		return server.players;
	}

	public void stop()
	{
		plugin.onDisable();
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.add(listener);
	}

	public void callEvent(Object event) throws Exception
	{
		for (Listener listener : listeners)
		{
			for (Method m : listener.getClass().getMethods())
			{
				// Calls every annotated handler, even on cancelled events, and in no priority
				// order; Bukkit skips ignoreCancelled handlers and sorts handlers by priority.
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
					m.invoke(listener, event);
			}
		}
	}

	public ItemStack craft(HumanEntity viewer, ItemStack... grid) throws Exception
	{
		Recipe recipe = recipes.stream().filter(r -> r.matches(grid)).findFirst().orElse(null);
		CraftingInventory inventory = new CraftingInventory(grid, recipe == null ? null : recipe.getResult());
		callEvent(new PrepareItemCraftEvent(inventory, recipe, Arrays.asList(viewer)));
		return inventory.getResult();
	}

	public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period)
	{
		long first = ticks + delay;
		tasks.add(() ->
		{
			if (ticks >= first && (ticks - first) % period == 0)
				task.run();
		});
	}

	// The one plug-in's tasks are all
	public void cancelTasks(JavaPlugin plugin)
	{
		tasks.clear();
	}

	public void tick(int count)
	{
		while (count-- > 0)
		{
			ticks++;
			tasks.forEach(Runnable::run);
		}
	}
}
