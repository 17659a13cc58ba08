/*
 * Reacts to a player closing one of the plugin's menus, telling them apart only by exact view
 * title. Closing the item list plays a chest sound, and closing a recipe editor of any size or the
 * delete prompt drops the player's entry from CreateRecipeInventory.recipeEditMap. Closing a
 * crafting grid hands the items in its grid slots back to the player.
 */
package ch.Ly4x.ExtendedCrafting.listeners;

import ch.Ly4x.ExtendedCrafting.inventories.CreateRecipeInventory;
import ch.Ly4x.ExtendedCrafting.util.IntegerLibrary;
import ch.Ly4x.ExtendedCrafting.util.RecipeType;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class HandleInventoryClose implements Listener {
	
	@EventHandler
	public void inventoryClose(InventoryCloseEvent event) {
		Player player = (Player)event.getPlayer();
		String titel = event.getView().getTitle();
		Inventory inv = event.getInventory();
		// Titles include § colour codes and must match exactly; a view with any other title falls
		// through every case and nothing happens.
		switch (titel) {
		case"§3Extended Crafting Item's":
			player.playSound(player.getLocation(), Sound.BLOCK_CHEST_CLOSE, 0.5F, 1.0F);
			break;
		case "§3ECrafting Create Recipe §11x1": 
			removeRecipeFromMap(player);
			break;
		case "§3ECrafting Create Recipe §12x2":
			removeRecipeFromMap(player);
			break;
		case "§3ECrafting Create Recipe §13x3":
			removeRecipeFromMap(player);
			break;
		case "§3ECrafting Create Recipe §14x4":
			removeRecipeFromMap(player);
			break;
		case "§3ECrafting Create Recipe §15x5":
			removeRecipeFromMap(player);
			break;
		case "§3ECrafting Create Recipe §16x6":
			removeRecipeFromMap(player);
			break;
		case "§cYou sure want to §4delete §cthe §3Recipe§c?":
			removeRecipeFromMap(player);
			break;
		// The RecipeType picks which slot numbers count as the grid, so a 1x1 view returns fewer
		// slots than a 6x6 one.
		case "§3Extended Crafting §11x1":
			giveItemsBack(player, inv, RecipeType.ONE);
			break;
		case "§3Extended Crafting §12x2":
			giveItemsBack(player, inv, RecipeType.TWO);
			break;
		case "§3Extended Crafting §13x3":
			giveItemsBack(player, inv, RecipeType.THREE);
			break;
		case "§3Extended Crafting §14x4":
			giveItemsBack(player, inv, RecipeType.FOUR);
			break;
		case "§3Extended Crafting §15x5":
			giveItemsBack(player, inv, RecipeType.FIVE);
			break;
		case "§3Extended Crafting §16x6":
			giveItemsBack(player, inv, RecipeType.SIX);
			break;
		}
	}
	
	/**
	 * Drops the player's recipe edit entry; a player with no entry is left as is.
	 */
	private void removeRecipeFromMap(Player player) {
		if(!CreateRecipeInventory.recipeEditMap.containsKey(player)) return;
		CreateRecipeInventory.recipeEditMap.remove(player);
	}
	
	private void giveItemsBack(Player player, Inventory inv, RecipeType size) {
		// Only the grid slots for this size are returned, so result or filler slots are not handed
		// out. Empty slots give null and are skipped. What no longer fits drops at the player.
		for(Integer gridSlot: IntegerLibrary.getGridSlotList(size)) {
			ItemStack is = inv.getItem(gridSlot);
			if(is == null) continue;
			// addItem returns the stacks it could not place; only those are dropped.
			for(ItemStack rest: player.getInventory().addItem(is).values())
				player.getWorld().dropItem(player.getLocation(), rest);
		}		
	}
	
	
}
