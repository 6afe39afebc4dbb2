// Bukkit API stand-in
package org.bukkit;

public enum ChatColor
{
	/**
	 * Bukkit defines many more colours; only these two exist here.
	 */
	AQUA, WHITE;

	@Override
	public String toString()
	{
		return this == AQUA ? "\u00a7b" : "\u00a7f";
	}
}
