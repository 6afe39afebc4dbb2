// Bukkit API stand-in
package org.bukkit.enchantments;

public enum Enchantment
{
	FIRE_ASPECT, ARROW_DAMAGE
}
