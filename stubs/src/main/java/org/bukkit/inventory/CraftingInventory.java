// Bukkit API stand-in
package org.bukkit.inventory;

import lombok.*;

@Getter
@Setter
@AllArgsConstructor
public class CraftingInventory
{
	ItemStack[] matrix;
	ItemStack result;
}
