/*
 * Builds the chest menus of the recipe book. These are a size chooser, a paged list of custom
 * recipes for one grid size, a single recipe's view, and the list and view of the workbench
 * recipes registered with the server. Every builder except openRecipeBook returns a fresh
 * Inventory for the caller to open, while openRecipeBook opens its menu on the player itself.
 * Buttons are marked through their localized name, and the paged list keeps its start index in its
 * Back book. Custom recipe lists come from RecipeCreating.getList and grid slot layouts from
 * IntegerLibrary.
 */
package ch.Ly4x.ExtendedCrafting.inventories;

import ch.Ly4x.ExtendedCrafting.listeners.inventoryClick.RecipeCreating;
import ch.Ly4x.ExtendedCrafting.objects.Recipe;
import ch.Ly4x.ExtendedCrafting.util.IntegerLibrary;
import ch.Ly4x.ExtendedCrafting.util.ItemBuilder;
import ch.Ly4x.ExtendedCrafting.util.RecipeType;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class RecipesInventory {
	
	/**
	 * Filler for the unused cells of the vanilla recipe view; it carries its own localized name
	 * rather than the button tag the other items share.
	 */
	public static final ItemStack placeHolder = new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setName(" ").setLocalizedName("LyECraftingPlaceHolder").build();
	/**
	 * Delete and Edit buttons for a single recipe view, placed at slots 16 and 25; both share the
	 * button tag, so only material and display name tell them apart.
	 */
	public static final ItemStack deleteItem = new ItemBuilder(Material.BARRIER).setName("§4Delete Recipe").setLocalizedName("LyECraftingButton").build();
	public static final ItemStack editItem = new ItemBuilder(Material.WRITABLE_BOOK).setName("§9Edit Recipe").setLocalizedName("LyECraftingButton").build();
	
	
	/**
	 * Builds one page of the recipe book for the given grid size, starting at list position index.
	 * Up to 45 recipes fill slots 0 to 44 in list order, and the bottom row holds the size and
	 * page buttons.
	 */
	public static Inventory openRecipesInventories(RecipeType size, int index) {
		// Stays a blank title when the size matches none of the six cases.
		String titel = " ";
		
		switch (size) {
		case ONE:
			titel = "§3ECrafting Recipe book §11x1";
			break;
		case TWO:
			titel = "§3ECrafting Recipe book §12x2";
			break;
		case THREE:
			titel = "§3ECrafting Recipe book §13x3";
			break;
		case FOUR:
			titel = "§3ECrafting Recipe book §14x4";
			break;
		case FIVE:
			titel = "§3ECrafting Recipe book §15x5";
			break;
		case SIX:
			titel = "§3ECrafting Recipe book §16x6";
			break;
		default:
			break;	
		}
		
		
		
		Inventory inv = Bukkit.createInventory(null, 54, titel);
		
		inv.setItem(46,    new ItemBuilder(Material.STONE_BUTTON).setName("§3ECRecipe §7Size Down").setLocalizedName("LyECraftingButton").build());
		inv.setItem(48,    new ItemBuilder(Material.STONE_BUTTON).setName("§7Page Down").setLocalizedName("LyECraftingButton").build());
		// The start index is stored as text in the localized name, e.g. "45" when index is 45, so
		// the page position travels with the inventory itself.
		inv.setItem(49,    new ItemBuilder(Material.BOOK).setName("§8Back").setLocalizedName(index+"").build());
		inv.setItem(50,    new ItemBuilder(Material.STONE_BUTTON).setName("§7Page Up").setLocalizedName("LyECraftingButton").build());
		inv.setItem(52,    new ItemBuilder(Material.STONE_BUTTON).setName("§3ECRecipe §7Size Up").setLocalizedName("LyECraftingButton").build());
		
		ArrayList<Recipe> list = RecipeCreating.getList(size);
		
		int listSize = list.size();
		// Position of the last recipe a full page would show: index 0 gives 44, so slots 0 to 44
		// take recipes 0 to 44.
		int listMax = index + 44;
		
		int counterMax = 44;
		
		// the page shows slots 0..44, so stop at the last recipe when the list ends earlier
		if (listMax >= listSize) {
			// With 10 recipes and index 0 this gives 9, filling slots 0 to 9; with 100 recipes and
			// index 45, listMax 89 stays below 100, so all 45 slots take recipes 45 to 89. If
			// index is at or past the list size the result is negative and the loop never runs.
			counterMax = listSize - index -1;
		}
			
		
		
		// An empty list skips the loop and leaves a page with only its buttons; both paths return
		// the same inventory.
		if (listSize > 0) {
			for (int counter = 0; counter <= counterMax; counter++) {
				Recipe recipe = list.get(index + counter);
				// Cloned so that setting the shown amount changes only the copy in the menu, not
				// the product held by the recipe.
				ItemStack item = recipe.getProduct().clone();
				item.setAmount(recipe.getProductAmount());
				inv.setItem(counter, item);
			}
			return inv;
		}
		
		
		return inv;
	}

	/**
	 * Opens the size chooser on the player instead of returning it: slots 0 to 5 pick 1x1 to 6x6
	 * and slot 6 the vanilla list, all tagged as buttons.
	 */
	public static void openRecipeBook(Player user) {
		
		Inventory inv = Bukkit.createInventory(null, 9, "§3ECrafting Recipe books");
		
		inv.setItem(0,    new ItemBuilder(Material.BOOK).setName("§3Recipe size §11x1").setLocalizedName("LyECraftingButton").build());
		inv.setItem(1,    new ItemBuilder(Material.BOOK).setName("§3Recipe size §12x2").setLocalizedName("LyECraftingButton").build());
		inv.setItem(2,    new ItemBuilder(Material.BOOK).setName("§3Recipe size §13x3").setLocalizedName("LyECraftingButton").build());
		inv.setItem(3,    new ItemBuilder(Material.BOOK).setName("§3Recipe size §14x4").setLocalizedName("LyECraftingButton").build());
		inv.setItem(4,    new ItemBuilder(Material.BOOK).setName("§3Recipe size §15x5").setLocalizedName("LyECraftingButton").build());
		inv.setItem(5,    new ItemBuilder(Material.BOOK).setName("§3Recipe size §16x6").setLocalizedName("LyECraftingButton").build());
		inv.setItem(6,    new ItemBuilder(Material.BOOK).setName("§1Vanilla §3Recipes").setLocalizedName("LyECraftingButton").build());
		
		user.openInventory(inv);
		
	}
	
	/**
	 * Shows one recipe laid out on the grid for its size, or returns null when there is no recipe.
	 * Placeholders go in first and ingredients after, so an ingredient keyed to a slot that is
	 * also in the placeholder list replaces the filler.
	 */
	public static Inventory openRecipe(RecipeType size ,Recipe recipe) {
		
		if (recipe == null) {
			return null;
		}
		
		// Ingredients are keyed by inventory slot number, so a grid slot with no entry in the map
		// stays empty.
		HashMap<Integer, ItemStack> ingredients = recipe.getIngredients();		
		Inventory inv = Bukkit.createInventory(null, 54, getRecipeInvTitel(size));
		
		for(int i : IntegerLibrary.getPlaceHolderList(size)) {
			// Uses the placeholder from CreateRecipeInventory, not this class's placeHolder field.
			inv.setItem(i, CreateRecipeInventory.PlaceHolder);
		}
		
		for(int i : IntegerLibrary.getGridSlotList(size)) {
			if (ingredients.containsKey(i)) {
				inv.setItem(i, ingredients.get(i));
			}
		}
		
		// The product shows at slot 43 with the recipe's amount, again on a clone so the stored
		// product keeps its own amount.
		ItemStack product = recipe.getProduct().clone();
		product.setAmount(recipe.getProductAmount());
		inv.setItem(43, product);
		
		inv.setItem(16, deleteItem);
		inv.setItem(25, editItem);
		
		// This Back book has no localized name, unlike the Delete and Edit buttons.
		inv.setItem(7, new ItemBuilder(Material.BOOK).setName("§8Back").build());
		
		return inv;
		
	}
	
	/**
	 * Title for a single recipe view; returns null for a size outside ONE to SIX.
	 */
	private static String getRecipeInvTitel(RecipeType size) {
		switch (size) {
		case ONE:
			return "§3ECrafting Recipe §11x1";
		case TWO:
			return "§3ECrafting Recipe §12x2";
		case THREE:
			return "§3ECrafting Recipe §13x3";
		case FOUR:
			return "§3ECrafting Recipe §14x4";
		case FIVE:
			return "§3ECrafting Recipe §15x5";
		case SIX:
			return "§3ECrafting Recipe §16x6";
		default:
			return null;		
		}
	}
	
	/**
	 * Lists the result of each workbench recipe registered under the keys ec_craftingtable_1 to
	 * ec_craftingtable_6 in the minecraft namespace. Recipe N goes to slot N-1 and a missing one
	 * leaves its slot empty, so positions line up with the cases of openVanillaRecipe.
	 */
	public static Inventory openVanillaRecipesList() {
		
		Inventory inv = Bukkit.createInventory(null, 9, "§3ECrafting Recipe book §1Vanilla");
		
		// Each key is looked up twice, once for the null check and once to read the result.
		if (Bukkit.getRecipe(NamespacedKey.minecraft("ec_craftingtable_1")) != null) {
			inv.setItem(0, Bukkit.getRecipe(NamespacedKey.minecraft("ec_craftingtable_1")).getResult());
		}
		if (Bukkit.getRecipe(NamespacedKey.minecraft("ec_craftingtable_2")) != null) {
			inv.setItem(1, Bukkit.getRecipe(NamespacedKey.minecraft("ec_craftingtable_2")).getResult());
		}
		if (Bukkit.getRecipe(NamespacedKey.minecraft("ec_craftingtable_3")) != null) {
			inv.setItem(2, Bukkit.getRecipe(NamespacedKey.minecraft("ec_craftingtable_3")).getResult());
		}
		if (Bukkit.getRecipe(NamespacedKey.minecraft("ec_craftingtable_4")) != null) {
			inv.setItem(3, Bukkit.getRecipe(NamespacedKey.minecraft("ec_craftingtable_4")).getResult());
		}
		if (Bukkit.getRecipe(NamespacedKey.minecraft("ec_craftingtable_5")) != null) {
			inv.setItem(4, Bukkit.getRecipe(NamespacedKey.minecraft("ec_craftingtable_5")).getResult());
		}
		if (Bukkit.getRecipe(NamespacedKey.minecraft("ec_craftingtable_6")) != null) {
			inv.setItem(5, Bukkit.getRecipe(NamespacedKey.minecraft("ec_craftingtable_6")).getResult());
		}
		
		
		// Back sits in the last of the nine slots and carries no localized name.
		inv.setItem(8, new ItemBuilder(Material.BOOK).setName("§8Back").build());
		
		return inv;
		
	}
	
	/**
	 * Draws the vanilla recipe for one workbench in a 27-slot view. Rows are nine slots wide, so
	 * slots 0-2, 9-11 and 18-20 form a 3x3 grid with 10 at its centre, and slot 13 shows the
	 * result. Slot 0 to 5 selects workbench 1 to 6; any other value leaves only the placeholders
	 * and Back.
	 */
	public static Inventory openVanillaRecipe(int slot) {
		
		Inventory inv = Bukkit.createInventory(null, 27, "§3ECrafting Recipe §1Vanilla");
		
		// Placeholders go in before the grid and result; the fixed slot list decides which cells
		// stay filler.
		for(int i : IntegerLibrary.vanillaPlaceHolder) {
			inv.setItem(i, placeHolder);
		}
		
		inv.setItem(16, new ItemBuilder(Material.BOOK).setName("§8Back").setLocalizedName("LyECraftingButton").build());
		
		switch (slot) {
		case 0:
			// The 1x1 workbench recipe is nine plain crafting tables; the later cases ring the
			// same centre crafting table with one material.
			inv.setItem(0,new ItemBuilder(Material.CRAFTING_TABLE).build());
			inv.setItem(1,new ItemBuilder(Material.CRAFTING_TABLE).build());
			inv.setItem(2,new ItemBuilder(Material.CRAFTING_TABLE).build());
			
			inv.setItem(9,new ItemBuilder(Material.CRAFTING_TABLE).build());
			inv.setItem(10,new ItemBuilder(Material.CRAFTING_TABLE).build());
			inv.setItem(11,new ItemBuilder(Material.CRAFTING_TABLE).build());
			
			inv.setItem(18,new ItemBuilder(Material.CRAFTING_TABLE).build());
			inv.setItem(19,new ItemBuilder(Material.CRAFTING_TABLE).build());
			inv.setItem(20,new ItemBuilder(Material.CRAFTING_TABLE).build());
			
			// The result's localized name ends in the workbench number, slot plus one, so slot 0
			// gives ECworkbench-1.
			inv.setItem(13, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-1").setName("ExtendedCrafting 1x1").build());
			
			break;
			
		case 1:
			inv.setItem(0,new ItemBuilder(Material.GOLD_INGOT).build());
			inv.setItem(1,new ItemBuilder(Material.GOLD_INGOT).build());
			inv.setItem(2,new ItemBuilder(Material.GOLD_INGOT).build());
			
			inv.setItem(9,new ItemBuilder(Material.GOLD_INGOT).build());
			// The grid centre is a crafting table in every case; the eight cells around it hold
			// gold ingots.
			inv.setItem(10,new ItemBuilder(Material.CRAFTING_TABLE).build());
			inv.setItem(11,new ItemBuilder(Material.GOLD_INGOT).build());
			
			inv.setItem(18,new ItemBuilder(Material.GOLD_INGOT).build());
			inv.setItem(19,new ItemBuilder(Material.GOLD_INGOT).build());
			inv.setItem(20,new ItemBuilder(Material.GOLD_INGOT).build());
			
			inv.setItem(13, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-2").setName("ExtendedCrafting 2x2").build());
			
			break;
		case 2:
			inv.setItem(0,new ItemBuilder(Material.REDSTONE).build());
			inv.setItem(1,new ItemBuilder(Material.REDSTONE).build());
			inv.setItem(2,new ItemBuilder(Material.REDSTONE).build());
			
			inv.setItem(9,new ItemBuilder(Material.REDSTONE).build());
			inv.setItem(10,new ItemBuilder(Material.CRAFTING_TABLE).build());
			inv.setItem(11,new ItemBuilder(Material.REDSTONE).build());
			
			inv.setItem(18,new ItemBuilder(Material.REDSTONE).build());
			inv.setItem(19,new ItemBuilder(Material.REDSTONE).build());
			inv.setItem(20,new ItemBuilder(Material.REDSTONE).build());
			
			inv.setItem(13, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-3").setName("ExtendedCrafting 3x3").build());
			
			break;
		case 3:
			inv.setItem(0,new ItemBuilder(Material.LAPIS_LAZULI).build());
			inv.setItem(1,new ItemBuilder(Material.LAPIS_LAZULI).build());
			inv.setItem(2,new ItemBuilder(Material.LAPIS_LAZULI).build());
			
			inv.setItem(9,new ItemBuilder(Material.LAPIS_LAZULI).build());
			inv.setItem(10,new ItemBuilder(Material.CRAFTING_TABLE).build());
			inv.setItem(11,new ItemBuilder(Material.LAPIS_LAZULI).build());
			
			inv.setItem(18,new ItemBuilder(Material.LAPIS_LAZULI).build());
			inv.setItem(19,new ItemBuilder(Material.LAPIS_LAZULI).build());
			inv.setItem(20,new ItemBuilder(Material.LAPIS_LAZULI).build());
			
			inv.setItem(13, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-4").setName("ExtendedCrafting 4x4").build());
			
			break;
		case 4:

			inv.setItem(0,new ItemBuilder(Material.DIAMOND).build());
			inv.setItem(1,new ItemBuilder(Material.DIAMOND).build());
			inv.setItem(2,new ItemBuilder(Material.DIAMOND).build());
			
			inv.setItem(9,new ItemBuilder(Material.DIAMOND).build());
			inv.setItem(10,new ItemBuilder(Material.CRAFTING_TABLE).build());
			inv.setItem(11,new ItemBuilder(Material.DIAMOND).build());
			
			inv.setItem(18,new ItemBuilder(Material.DIAMOND).build());
			inv.setItem(19,new ItemBuilder(Material.DIAMOND).build());
			inv.setItem(20,new ItemBuilder(Material.DIAMOND).build());
			
			inv.setItem(13, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-5").setName("ExtendedCrafting 5x5").build());
			
			break;
			
		case 5:
			inv.setItem(0,new ItemBuilder(Material.EMERALD).build());
			inv.setItem(1,new ItemBuilder(Material.EMERALD).build());
			inv.setItem(2,new ItemBuilder(Material.EMERALD).build());
			
			inv.setItem(9,new ItemBuilder(Material.EMERALD).build());
			inv.setItem(10,new ItemBuilder(Material.CRAFTING_TABLE).build());
			inv.setItem(11,new ItemBuilder(Material.EMERALD).build());
			
			inv.setItem(18,new ItemBuilder(Material.EMERALD).build());
			inv.setItem(19,new ItemBuilder(Material.EMERALD).build());
			inv.setItem(20,new ItemBuilder(Material.EMERALD).build());
			
			inv.setItem(13, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-6").setName("ExtendedCrafting 6x6").build());
			
			break;

		// An unknown slot draws no grid and no result.
		default:
			break;
		}
		
		
		return inv;
		
	}

}
