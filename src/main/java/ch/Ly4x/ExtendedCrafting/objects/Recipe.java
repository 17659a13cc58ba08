/*
 * Mutable holder for one custom recipe: the product stack, how many are made, the grid size, the
 * ingredients keyed by integer, and the preventVanillaRecipe and preventNaturalyDrop flags. Each
 * field has a plain getter and setter. replace overwrites every field from another recipe, so a
 * caller can update an instance in place while others still hold a reference to it.
 */
package ch.Ly4x.ExtendedCrafting.objects;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;

public class Recipe {

    private ItemStack product;
    /**
     * Kept apart from the amount on the product stack itself, and nothing here keeps the two in
     * step.
     */
    private int productAmount;
    private int gridSize;
    /**
     * The map passed to the constructor or setter is stored as given, not copied, so later changes
     * by the caller show up in this recipe.
     */
    private HashMap<Integer, ItemStack> ingredients;
    private boolean preventVanillaRecipe;
    private boolean preventNaturalyDrop;

    public Recipe(ItemStack product, int productAmount, int gridSize, HashMap<Integer, ItemStack> ingredients, boolean preventVanillaRecipe, boolean preventNaturalyDrop) {
        this.product = product;
        this.productAmount = productAmount;
        this.gridSize = gridSize;
        this.ingredients = ingredients;
        this.preventVanillaRecipe = preventVanillaRecipe;
        this.preventNaturalyDrop = preventNaturalyDrop;
    }

    public ItemStack getProduct() {
        return product;
    }

    public void setProduct(ItemStack product) {
        this.product = product;
    }

    public int getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(int productAmount) {
        this.productAmount = productAmount;
    }

    public int getGridSize() {
        return gridSize;
    }

    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
    }

    public HashMap<Integer, ItemStack> getIngredients() {
        return ingredients;
    }

    public void setIngredients(HashMap<Integer, ItemStack> ingredients) {
        this.ingredients = ingredients;
    }

    public boolean isPreventVanillaRecipe() {
        return preventVanillaRecipe;
    }

    public void setPreventVanillaRecipe(boolean preventVanillaRecipe) {
        this.preventVanillaRecipe = preventVanillaRecipe;
    }

    public boolean isPreventNaturalyDrop() {
        return preventNaturalyDrop;
    }

    public void setPreventNaturalyDrop(boolean preventNaturalyDrop) {
        this.preventNaturalyDrop = preventNaturalyDrop;
    }

    /**
     * Assigns field by field instead of swapping objects, so every holder of this instance sees
     * the new values. Afterwards the product stack and ingredients map are the same objects as in
     * the source recipe.
     */
    public void replace(Recipe recipe) {
        product = recipe.getProduct();
        productAmount = recipe.getProductAmount();
        gridSize = recipe.getGridSize();
        ingredients = recipe.getIngredients();
        preventVanillaRecipe = recipe.isPreventVanillaRecipe();
        preventNaturalyDrop = recipe.isPreventNaturalyDrop();
    }
}
