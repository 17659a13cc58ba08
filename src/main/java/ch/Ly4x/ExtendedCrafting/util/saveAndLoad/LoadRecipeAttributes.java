/*
 * Rebuilds two product lists from the recipes of all six sizes. One holds products whose recipe is
 * flagged to prevent natural drops, and the other holds products flagged to prevent the vanilla
 * recipe. Each load clears its list first, so the result reflects only the current RecipeCreating
 * lists. Those lists must already be filled, for example by LoadFiles.loadRecipe.
 */
package ch.Ly4x.ExtendedCrafting.util.saveAndLoad;

import ch.Ly4x.ExtendedCrafting.listeners.inventoryClick.RecipeCreating;
import ch.Ly4x.ExtendedCrafting.objects.Recipe;
import ch.Ly4x.ExtendedCrafting.util.RecipeType;
import ch.Ly4x.ExtendedCrafting.util.VanillaRecipe;

import java.util.ArrayList;

import org.bukkit.inventory.ItemStack;

public class LoadRecipeAttributes {

	public static ArrayList<ItemStack> preventNaturalDropList = new ArrayList<ItemStack>();
	public static ArrayList<ItemStack> preventVanillaRecipeList = new ArrayList<ItemStack>();
	
	public static void loadPreventDropList() {
		preventNaturalDropList.clear();
		
		addToDropList(RecipeType.ONE);
		addToDropList(RecipeType.TWO);
		addToDropList(RecipeType.THREE);
		addToDropList(RecipeType.FOUR);
		addToDropList(RecipeType.FIVE);
		addToDropList(RecipeType.SIX);
	}
	
	private static void addToDropList(RecipeType size) {
		for(Recipe recipe : RecipeCreating.getList(size)) {
			if (recipe.isPreventNaturalyDrop()) {
				ItemStack product = recipe.getProduct();
				// contains uses ItemStack.equals, so a product shared by several recipes is added
				// only once.
				if (!preventNaturalDropList.contains(product)) {
					preventNaturalDropList.add(product);
				}
			}
		}
	}
	
	public static void loadPreventVanillaRecipeList() {
		preventVanillaRecipeList.clear();
		
		addToRecipeList(RecipeType.ONE);
		addToRecipeList(RecipeType.TWO);
		addToRecipeList(RecipeType.THREE);
		addToRecipeList(RecipeType.FOUR);
		addToRecipeList(RecipeType.FIVE);
		addToRecipeList(RecipeType.SIX);
		
		// These run only after the list has been rebuilt, with registration before deletion.
		new VanillaRecipe().registerRecipes();
		VanillaRecipe.deleteVanillaRecipe();
	}
	
	private static void addToRecipeList(RecipeType size) {
		for(Recipe recipe : RecipeCreating.getList(size)) {
			if (recipe.isPreventVanillaRecipe()) {
				ItemStack product = recipe.getProduct();
				if (!preventVanillaRecipeList.contains(product)) {
					preventVanillaRecipeList.add(product);
				}
			}
		}
	}
}
