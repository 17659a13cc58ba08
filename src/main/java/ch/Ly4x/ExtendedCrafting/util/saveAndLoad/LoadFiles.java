/*
 * Fills the in-memory state from the saved files. Crafting blocks are appended to Main.ecbList,
 * and each size's recipe list replaces the matching list in RecipeCreating. A size with no
 * readable file is skipped, so its current list stays as it is.
 */
package ch.Ly4x.ExtendedCrafting.util.saveAndLoad;

import ch.Ly4x.ExtendedCrafting.Main;
import ch.Ly4x.ExtendedCrafting.listeners.inventoryClick.RecipeCreating;
import ch.Ly4x.ExtendedCrafting.objects.ExtendedCraftingBlock;
import ch.Ly4x.ExtendedCrafting.objects.Recipe;
import ch.Ly4x.ExtendedCrafting.util.RecipeType;

import java.util.ArrayList;

import org.bukkit.Material;

public class LoadFiles {

	public static void loadECB() {		
		ArrayList<String> ecbLoad = FileHandler.loadCraftingBlocks();
		if (ecbLoad == null) {
			return;
		}
		
		for (String s : ecbLoad) {
			ExtendedCraftingBlock newEcb = ToStringMethods.stringToEcb(s);
			// Entries whose block is no longer a crafting table are dropped, so the next save,
			// which writes Main.ecbList, removes them from the file.
			if (newEcb.getBlock().getType() == Material.CRAFTING_TABLE) {
				Main.ecbList.add(newEcb);
			}
		}
		System.out.println("[ExtendedCrafting] Craftingtables loaded.");
	}
	
	public static void loadRecipe() {
		listSelector(RecipeType.ONE);
		listSelector(RecipeType.TWO);
		listSelector(RecipeType.THREE);
		listSelector(RecipeType.FOUR);
		listSelector(RecipeType.FIVE);
		listSelector(RecipeType.SIX);
		System.out.println("[ExtendedCrafting] Recipes loaded.");
	}
	
	private static void listSelector(RecipeType size) {
		ArrayList<String> recipeLoad = FileHandler.loadRecipes(size);
		if (recipeLoad == null) {
			return;
		}
		
		ArrayList<Recipe> list = new ArrayList<Recipe>();
		for (String s : recipeLoad) {
			list.add(ToStringMethods.stringToRecipe(s));
		}
		
		// The list is built in full before it is assigned, so the previous list is swapped out in
		// one step.
		switch (size) {
		case ONE:
			RecipeCreating.recipeListOne = list;
			break;

		case TWO:
			RecipeCreating.recipeListTwo = list;
			break;
			
		case THREE:
			RecipeCreating.recipeListThree = list;
			break;
			
		case FOUR:
			RecipeCreating.recipeListFour = list;
			break;
			
		case FIVE:
			RecipeCreating.recipeListFive = list;
			break;
			
		case SIX:
			RecipeCreating.recipeListSix = list;
			break;

		default:
			break;
		}
	}
}
