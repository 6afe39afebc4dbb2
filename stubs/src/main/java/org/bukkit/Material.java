// Bukkit API stand-in
package org.bukkit;

public enum Material
{
	ROTTEN_FLESH, IRON_SWORD, DIAMOND_SWORD
}
