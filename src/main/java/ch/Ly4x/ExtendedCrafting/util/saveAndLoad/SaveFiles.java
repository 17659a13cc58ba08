/*
 * Writes Main.ecbList and the six recipe lists to disk through FileHandler, turning each object
 * into a string with ToStringMethods first. The WhileRunning variants queue the work as a task on
 * the server's main thread and print a console message only if asked. The OnDisable variants do
 * the same work at once and always print.
 */
package ch.Ly4x.ExtendedCrafting.util.saveAndLoad;

import ch.Ly4x.ExtendedCrafting.Main;
import ch.Ly4x.ExtendedCrafting.listeners.inventoryClick.RecipeCreating;
import ch.Ly4x.ExtendedCrafting.objects.ExtendedCraftingBlock;
import ch.Ly4x.ExtendedCrafting.objects.Recipe;
import ch.Ly4x.ExtendedCrafting.util.RecipeType;

import java.util.ArrayList;

import org.bukkit.Bukkit;

public class SaveFiles {
	
	public static void saveEcbWhileRunning(boolean message) {
		// A delay of 0 runs the task on the main thread at the next tick, so the lists are read on
		// the thread that handles game events rather than on the caller's thread.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
	        public void run() {
	        	ArrayList<String> ecbSave = new ArrayList<String>();
				for (ExtendedCraftingBlock ecb : Main.ecbList) {
        			ecbSave.add(ToStringMethods.ecbToString(ecb));
				}
				
				FileHandler.saveCraftingBlocks(ecbSave);
				if (message) {
					System.out.println("[ExtendedCrafting] Craftingtables saved.");
				}
	        }
	    }, 0L);
	}
	
	public static void saveEcbOnDisable() {
		// Runs directly instead of through the scheduler, since Bukkit does not run tasks for a
		// plugin that is being disabled.
		ArrayList<String> ecbSave = new ArrayList<String>();
		for (ExtendedCraftingBlock ecb : Main.ecbList) {
			ecbSave.add(ToStringMethods.ecbToString(ecb));
		}
		
		FileHandler.saveCraftingBlocks(ecbSave);
		System.out.println("[ExtendedCrafting] Craftingtables saved.");
	}
	
	public static void saveRecipeWhileRunning(boolean message) {
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
	        public void run() {
	        	listSelector(RecipeType.ONE);
	        	listSelector(RecipeType.TWO);
	        	listSelector(RecipeType.THREE);
	        	listSelector(RecipeType.FOUR);
	        	listSelector(RecipeType.FIVE);
	        	listSelector(RecipeType.SIX);
				if (message) {
					System.out.println("[ExtendedCrafting] Recipes saved.");
				}
	        }
	    }, 0L);
	}
	
	public static void saveRecipeOnDisable() {
    	listSelector(RecipeType.ONE);
    	listSelector(RecipeType.TWO);
    	listSelector(RecipeType.THREE);
    	listSelector(RecipeType.FOUR);
    	listSelector(RecipeType.FIVE);
    	listSelector(RecipeType.SIX);
		System.out.println("[ExtendedCrafting] Recipes saved.");
	}
	
	private static void listSelector(RecipeType size) {
		// Every valid size picks its list. For the default case nothing is written.
		ArrayList<Recipe> list;
		switch (size) {
		case ONE:
			list = RecipeCreating.recipeListOne;
			break;

		case TWO:
			list = RecipeCreating.recipeListTwo;
			break;
			
		case THREE:
			list = RecipeCreating.recipeListThree;
			break;
			
		case FOUR:
			list = RecipeCreating.recipeListFour;
			break;
			
		case FIVE:
			list = RecipeCreating.recipeListFive;
			break;
			
		case SIX:
			list = RecipeCreating.recipeListSix;
			break;

		default:
			return;
		}
		
		ArrayList<String> recipeSave = new ArrayList<String>();
		for (Recipe recipe : list) {
			recipeSave.add(ToStringMethods.recipeToString(recipe));
		}
		
		// The file for this size is overwritten entirely, so an empty list leaves a file that
		// holds an empty JSON array.
		FileHandler.saveRecipes(recipeSave, size);
	}
}
