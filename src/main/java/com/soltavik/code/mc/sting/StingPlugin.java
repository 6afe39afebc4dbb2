/*
 * Sets up Sting: on enable it registers the listener, writes a config with permissions defaulting
 * to false, adds two shaped recipes and schedules itself once a second. Each run adds or removes
 * an ARROW_DAMAGE enchantment on every Sting in each online player's inventory, depending on
 * whether a listed monster is close. The listener uses the recipe fields and the isSting and
 * isValidMonster checks.
 */
package com.soltavik.code.mc.sting;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class StingPlugin extends JavaPlugin implements Runnable
{
	/**
	 * An item counts as a Sting only when this is its sole lore line, so the display name plays no
	 * part.
	 */
	public static String stingLore = ChatColor.WHITE + "Glows when enemies are near";
	StingListener listener;

	// Used to validate the recipe sent in an event
	ShapedRecipe recipeSacredMeat, recipeSting;
	
	@Override
	public void onEnable()
	{
		Bukkit.getPluginManager().registerEvents(listener = new StingListener(this), this);

		// copyDefaults puts the default into the loaded config, so the save below writes the key
		// to config.yml even on first run.
		getConfig().addDefault("permissions", false);
		getConfig().options().copyDefaults(true);
		
		try
		{
			getConfig().save(new File(getDataFolder(), "config.yml"));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// The recipe objects are kept so the listener can recognise them in craft events, where
		// their plain results are replaced.
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.ROTTEN_FLESH, 1)).shape("###", "###", "###").setIngredient('#', Material.ROTTEN_FLESH);
		Bukkit.addRecipe(recipeSacredMeat = recipe);

		recipe = new ShapedRecipe(new ItemStack(Material.IRON_SWORD, 1)).shape("###", "#@#", "###").setIngredient('#', Material.ROTTEN_FLESH).setIngredient('@', Material.DIAMOND_SWORD);
		Bukkit.addRecipe(recipeSting = recipe);
		
		// Calls run() after 20 ticks and then every 20 ticks.
		Bukkit.getScheduler().runTaskTimer(this, this, 20L, 20L);
	}
	
	@Override
	public void onDisable()
	{
		Bukkit.getScheduler().cancelTasks(this);
	}
	
	@Override
	public void run()
	{
		for (Player p : Bukkit.getOnlinePlayers())
		{
			boolean near = false;
			
			// Searches 20 blocks each way horizontally and 4 vertically; a single listed monster
			// is enough.
			for (Entity e : p.getNearbyEntities(20, 4, 20))
			{
				if (isValidMonster(e.getType()))
				{
					near = true;
					break;
				}
			}
			
			for (ItemStack s : p.getInventory().getContents())
			{
				if (isSting(s))
				{
					ItemMeta meta = s.getItemMeta();
					
					if (meta != null)
					{
						Map<Enchantment, Integer> enchants = meta.getEnchants();

						// The enchantment is added only when it is absent and a monster is near.
						// With no monster it is removed, and when it is present and a monster is
						// near nothing changes; setItemMeta runs on every pass.
						if ((enchants == null || !enchants.containsKey(Enchantment.ARROW_DAMAGE)) && near)
						{
							meta.addEnchant(Enchantment.ARROW_DAMAGE, 1, false);
						}
						else
						{
							if (!near)
							{
								meta.removeEnchant(Enchantment.ARROW_DAMAGE);
							}
						}
						
						s.setItemMeta(meta);
					}
				}
			}
		}
	}

	public boolean playerHasStingInHand(Player player)
	{
		return isSting(player.getItemInHand());
	}

	public boolean isSting(ItemStack stack)
	{
		if (stack != null)
		{
			ItemMeta meta = stack.getItemMeta();
			
			if (meta != null)
			{
				List<String> lore = meta.getLore();
				
				// Exactly one lore line is required, so a Sting carrying extra lore is not
				// recognised.
				if ((lore != null) && (lore.size() == 1))
				{
					return lore.get(0).equals(StingPlugin.stingLore);
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
	
	static EntityType[] validMonsters = new EntityType[]
	{
		EntityType.CAVE_SPIDER, EntityType.CREEPER, EntityType.ENDERMAN,
		EntityType.ENDER_DRAGON, EntityType.GHAST, EntityType.IRON_GOLEM,
		EntityType.MAGMA_CUBE, EntityType.PIG_ZOMBIE, EntityType.SKELETON,
		EntityType.SLIME, EntityType.WITHER, EntityType.SPIDER,
		EntityType.ZOMBIE
	};
	
	static
	{
		// binarySearch in isValidMonster needs a sorted array, and enum constants sort by
		// declaration order. The array's initializer comes first in the source, so it is filled
		// before this block runs.
		Arrays.sort(validMonsters);
	}
	
	/**
	 * Shared by the glow proximity check and the damage bonus.
	 */
	public boolean isValidMonster(EntityType type)
	{
		if (Arrays.binarySearch(validMonsters, type) >= 0)
			return true;
		else
			return false;
	}
}
