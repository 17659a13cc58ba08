// Stand-in for the Bukkit server API: a recipe of rows whose letters stand for ingredients.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe {

    private final NamespacedKey key;
    private final ItemStack result;
    private String[] rows;
    private final Map<Character, Material> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public NamespacedKey getKey() {
        return key;
    }

    public ShapedRecipe shape(String... shape) {
        rows = shape.clone();
        return this;
    }

    public ShapedRecipe setIngredient(char letter, Material material) {
        // Unchecked here; Bukkit throws for a letter that is not in the shape.
        ingredients.put(letter, material);
        return this;
    }

    @Override
    public ItemStack getResult() {
        return result.clone();
    }
}
