// Bukkit API stand-in
package org.bukkit.entity;

import java.util.*;

import lombok.Getter;
import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity implements HumanEntity
{
	public Set<String> permissions = new HashSet<>();
	@Getter
	Inventory inventory = new Inventory();

	public Player()
	{
		super(EntityType.PLAYER);
		Bukkit.getOnlinePlayers().add(this);
	}

	public boolean hasPermission(String name)
	{
		return permissions.contains(name);
	}

	public ItemStack getItemInHand()
	{
		// Always slot 0; Bukkit returns the slot the player holds.
		return inventory.contents[0];
	}

	public static class Inventory
	{
		@Getter
		ItemStack[] contents = new ItemStack[36];
	}
}
