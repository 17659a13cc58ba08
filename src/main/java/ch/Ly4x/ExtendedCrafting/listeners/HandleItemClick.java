/*
 * Opens the plugin's main menu when a player uses the GUI crafting table item in the air,
 * cancelling the item's normal use and clearing the player's recipe edit entry.
 */
package ch.Ly4x.ExtendedCrafting.listeners;

import ch.Ly4x.ExtendedCrafting.inventories.CreateRecipeInventory;
import ch.Ly4x.ExtendedCrafting.inventories.MenuInventories;
import ch.Ly4x.ExtendedCrafting.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * 
 * 
 * 
 * Handles the Item Click
 * 
 * 
 * 
 *
 */

public class HandleItemClick implements Listener {

	@EventHandler
	public void eCraftGuiOpener(PlayerInteractEvent event) {
		Player user = event.getPlayer();
		ItemStack is = event.getItem();
		Action action = event.getAction();

		if (is == null)
			return;
		// isSimilar ignores the amount, so a stack of several GUI items matches too.
		if (is.isSimilar(new ItemBuilder(Material.CRAFTING_TABLE)
				.setLocalizedName("ExtendedCrafting.openGuiItem")
				.setName("§3ECraft §1Gui")
				.build()
				)
			) {
		
			// A player without op gets this message and a cancelled event, but the code goes on,
			// so the later permission check still decides about the menu.
			if (!user.hasPermission("extendedcrafting.op")) {
				user.sendMessage("§cYou don't have permission to use this!");
				event.setCancelled(true);
			}
			// Left-clicking a block keeps its normal effect unless just cancelled; every other
			// action is cancelled, so the table is not placed.
			if(action == Action.LEFT_CLICK_BLOCK) return;
			event.setCancelled(true);
			// Only LEFT_CLICK_AIR and RIGHT_CLICK_AIR get past these returns and can open the
			// menu.
			if(action == Action.RIGHT_CLICK_BLOCK) return;
			if(action == Action.PHYSICAL) return;
			if (!user.hasPermission("extendedcrafting.op")
					&& !user.hasPermission("extendedcrafting.use")
					&& !user.hasPermission("extendedcrafting.default")) {
				return;
			}
			MenuInventories.eCraftMenu(user);
			user.playSound(user.getLocation(), Sound.BLOCK_SHULKER_BOX_OPEN, 0.5F, 1.0F);
			if(CreateRecipeInventory.recipeEditMap.containsKey(user)) CreateRecipeInventory.recipeEditMap.remove(user);
		}
	}

}
