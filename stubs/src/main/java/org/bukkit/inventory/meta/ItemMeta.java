// Bukkit API stand-in
package org.bukkit.inventory.meta;

import java.util.*;

import lombok.*;
import org.bukkit.enchantments.Enchantment;

@Getter
@Setter
public class ItemMeta
{
	String displayName;
	List<String> lore;
	Map<Enchantment, Integer> enchants = new HashMap<>();

	/**
	 * Ignores the level-restriction flag, which Bukkit honours.
	 */
	public void addEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction)
	{
		enchants.put(enchant, level);
	}

	public int getEnchantLevel(Enchantment enchant)
	{
		return enchants.getOrDefault(enchant, 0);
	}

	public Map<Enchantment, Integer> getEnchants()
	{
		return new TreeMap<>(enchants);
	}

	public void removeEnchant(Enchantment enchant)
	{
		enchants.remove(enchant);
	}

	@Override
	public String toString()
	{
		return displayName + " " + lore + " " + enchants;
	}
}
