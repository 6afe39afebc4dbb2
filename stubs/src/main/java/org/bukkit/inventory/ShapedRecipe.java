// Bukkit API stand-in
package org.bukkit.inventory;

import lombok.*;
import org.bukkit.Material;

@Getter
@RequiredArgsConstructor
public class ShapedRecipe implements Recipe
{
	final ItemStack result;
	String[] shape;
	Material[] ingredients = new Material[128];

	public ShapedRecipe shape(String... shape)
	{
		this.shape = shape;
		return this;
	}

	/**
	 * Unlike Bukkit, does not check that the key appears in the shape.
	 */
	public ShapedRecipe setIngredient(char key, Material ingredient)
	{
		ingredients[key] = ingredient;
		return this;
	}

	public boolean matches(ItemStack[] grid)
	{
		for (int i = 0; i < 9; i++)
		{
			if ((grid[i] == null ? null : grid[i].getType()) != ingredients[shape[i / 3].charAt(i % 3)])
				return false;
		}
		return true;
	}
}
