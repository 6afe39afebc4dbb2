/*
 * Turns the plugin's two stored shaped recipes into custom items while the crafting grid is
 * filled, and adds damage when a player holding Sting hits a listed monster. onCraft reads the
 * plugin's permissions setting and recipes and rewrites the craft result. onEntityDamage asks the
 * plugin whether the target type counts and whether the held item is Sting. recipeMatches tells
 * recipes apart by result item and grid dimensions only.
 */
package com.soltavik.code.mc.sting;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class StingListener implements Listener
{
	/**
	 * Owning plugin, which supplies the config, the stored recipes and the Sting and monster
	 * checks.
	 */
	private StingPlugin plugin;
	
	public StingListener(StingPlugin plugin)
	{
		this.plugin = plugin;
	}

	@EventHandler
	public void onCraft(PrepareItemCraftEvent event)
	{
		CraftingInventory inv = event.getInventory();
		Recipe recipe = event.getRecipe();
		
		// With permissions on, the first viewer without sting.create ends handling. Custom results
		// are cleared, and because the method returns either way, any other recipe keeps the
		// result the server chose.
		if (plugin.getConfig().getBoolean("permissions"))
		{
			for (HumanEntity e : event.getViewers())
			{
				if (!e.hasPermission("sting.create"))
				{
					if ((recipe instanceof ShapedRecipe) && (recipeMatches((ShapedRecipe)recipe, plugin.recipeSacredMeat) || recipeMatches((ShapedRecipe)recipe, plugin.recipeSting)))
						inv.setResult(null);
					return;
				}
			}
		}
		
		/*
		 * Recipe Shapes:
		 * 
		 * Sacred Meat: Rotten Flesh recipe
		 * 
		 * 		F F F 
		 * 		F F F	F = Flesh
		 * 		F F F
		 * 
		 */
		
		if (recipe instanceof ShapedRecipe)
		{
			ShapedRecipe sRecipe = (ShapedRecipe)recipe;

			// The result the server gives for this recipe is plain rotten flesh. It is replaced by
			// Sacred Zombie Flesh, whose Fire Aspect level 1 is the mark the Sting recipe checks
			// below.
			if (recipeMatches(sRecipe, plugin.recipeSacredMeat))
			{
				ItemStack result = new ItemStack(Material.ROTTEN_FLESH);
				ItemMeta meta = result.getItemMeta();
				meta.setDisplayName(ChatColor.AQUA + "Sacred Zombie Flesh");
				meta.setLore(Arrays.asList(new String[] {ChatColor.WHITE + "Used to create " + ChatColor.AQUA + "Sting"}));
				meta.addEnchant(Enchantment.FIRE_ASPECT, 1, false);
				result.setItemMeta(meta);
				inv.setResult(result);
			}

			if (recipeMatches(sRecipe, plugin.recipeSting))
			{
				boolean valid = true;
				
				// Each rotten flesh in the grid must have Fire Aspect at level 1. Eight sacred
				// flesh pass, but one ordinary flesh reads level 0, sets valid to false and stops
				// the scan. Null slots and other materials, such as the centre sword, are skipped.
				for (ItemStack s : inv.getMatrix())
				{
					if ((s != null) && (s.getType() == Material.ROTTEN_FLESH))
					{
						ItemMeta meta = s.getItemMeta();
						
						if (meta.getEnchantLevel(Enchantment.FIRE_ASPECT) != 1)
						{
							valid = false;
						}
						
						if (!valid)
							break;
					}
				}
				
				if (valid)
				{
					ItemStack result = new ItemStack(Material.IRON_SWORD);
					ItemMeta meta = result.getItemMeta();
					meta.setDisplayName(ChatColor.AQUA + "Sting");
					// isSting compares against this exact lore line, so it must remain the only
					// lore entry.
					meta.setLore(Arrays.asList(new String[] {StingPlugin.stingLore}));
					result.setItemMeta(meta);
					inv.setResult(result);
				}
				else
				{
					inv.setResult(null);
				}
			}
		}
	}

	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent event)
	{
		if (event.isCancelled())
			return;
		
		if (plugin.isValidMonster(event.getEntityType()))
		{
			if (event.getDamager() instanceof Player)
			{
				Player player = (Player)event.getDamager();
				
				if (plugin.playerHasStingInHand(player))
				{
					// Flat bonus of 4, so a hit of 7 becomes 11.
					event.setDamage(event.getDamage() + 4);
				}
			}
		}
	}
	
	/**
	 * Two recipes match when their result stacks are equal and their rows agree in count and
	 * length; ingredients are not compared. Both stored recipes are three rows of three, so only
	 * their results, rotten flesh versus iron sword, tell them apart.
	 */
	private boolean recipeMatches(ShapedRecipe recipe1, ShapedRecipe recipe2)
	{
		if (!recipe1.getResult().equals(recipe2.getResult()))
			return false;
		
		if (recipe1.getShape().length != recipe2.getShape().length)
			return false;
		
		for (int i = 0; i < recipe1.getShape().length; i++)
		{
			if (recipe1.getShape()[i].length() != recipe2.getShape()[i].length())
				return false;
		}
		
		return true;
	}
}
