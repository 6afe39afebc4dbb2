// Bukkit API stand-in
package org.bukkit.inventory;

import lombok.*;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

@Getter
@Setter
@RequiredArgsConstructor
public class ItemStack
{
	final Material type;
	/**
	 * Handed out live, so edits stick without setItemMeta; Bukkit's getItemMeta returns a copy.
	 */
	ItemMeta itemMeta = new ItemMeta();

	public ItemStack(Material type, int amount)
	{
		this(type);
	}

	@Override
	public String toString()
	{
		return type + " " + itemMeta;
	}
}
