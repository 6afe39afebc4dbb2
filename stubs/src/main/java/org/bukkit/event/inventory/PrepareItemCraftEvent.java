// Bukkit API stand-in
package org.bukkit.event.inventory;

import java.util.List;

import lombok.*;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

@Getter
@AllArgsConstructor
public class PrepareItemCraftEvent
{
	CraftingInventory inventory;
	Recipe recipe;
	List<HumanEntity> viewers;
}
