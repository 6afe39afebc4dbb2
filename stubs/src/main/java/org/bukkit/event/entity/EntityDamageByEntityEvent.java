// Bukkit API stand-in
package org.bukkit.event.entity;

import lombok.*;
import org.bukkit.entity.*;

@Getter
@Setter
public class EntityDamageByEntityEvent
{
	Entity damager, entity;
	double damage;
	boolean cancelled;

	public EntityDamageByEntityEvent(Entity damager, Entity entity, double damage)
	{
		this.damager = damager;
		this.entity = entity;
		this.damage = damage;
	}

	public EntityType getEntityType()
	{
		return entity.getType();
	}
}
