// Bukkit API stand-in
package org.bukkit.event.entity;

import lombok.*;
import org.bukkit.entity.*;

@Getter
@Setter
@RequiredArgsConstructor
public class EntityDamageByEntityEvent
{
	final Entity damager, entity;
	/**
	 * Starts at 0; Bukkit sets it in its constructor.
	 */
	double damage;
	boolean cancelled;

	public EntityType getEntityType()
	{
		return entity.getType();
	}
}
