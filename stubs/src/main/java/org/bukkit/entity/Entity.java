// Bukkit API stand-in
package org.bukkit.entity;

import java.util.*;
import java.util.stream.*;

import lombok.Getter;
import org.bukkit.Bukkit;

public class Entity
{
	@Getter
	EntityType type;
	public double x, y, z;

	public Entity(EntityType type)
	{
		this.type = type;
		Bukkit.server.world.add(this);
	}

	/**
	 * Compares bare positions in one shared list; Bukkit searches the entity's own world.
	 */
	public List<Entity> getNearbyEntities(double dx, double dy, double dz)
	{
		return Bukkit.server.world.stream()
			.filter(e -> e != this && Math.abs(e.x - x) <= dx && Math.abs(e.y - y) <= dy && Math.abs(e.z - z) <= dz)
			.collect(Collectors.toList());
	}
}
