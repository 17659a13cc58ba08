/*
 * Opens the extended crafting grid when a player right-clicks a crafting table recorded in
 * Main.ecbList. The block's grid size is looked up by location, the vanilla table is cancelled,
 * and the grid of that size opens only for a player holding the size's own permission, op or use.
 * A select sound plays afterwards.
 */
package ch.Ly4x.ExtendedCrafting.listeners;

import ch.Ly4x.ExtendedCrafting.Main;
import ch.Ly4x.ExtendedCrafting.inventories.CraftInventories;
import ch.Ly4x.ExtendedCrafting.objects.ExtendedCraftingBlock;
import ch.Ly4x.ExtendedCrafting.util.RecipeType;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class HandleWorkbenchClick implements Listener {

	@EventHandler
	public static void handleClick(PlayerInteractEvent event) {
		// getClickedBlock is non-null for RIGHT_CLICK_BLOCK, so returning on other actions comes
		// first.
		if(event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		Location eventBlockLoc = event.getClickedBlock().getLocation();
		int gridSize = 0;
		// The loop does not break, so if two entries share the location the last one's size wins.
		for(ExtendedCraftingBlock ecb: Main.ecbList) {
			if(!ecb.getBlock().getLocation().equals(eventBlockLoc)) {
				continue;
			}
			gridSize = ecb.getGridSize(); 
		}
		// Zero means no registered block sits here, and the click keeps its normal effect.
		if(gridSize == 0) return;
		event.setCancelled(true);
		Player user = event.getPlayer();
		switch (gridSize) {
		// For size 1 a player needs extendedcrafting.one, op or use; without them nothing opens
		// but the event stays cancelled.
		case 1: event.setCancelled(true);
			if(user.hasPermission("extendedcrafting.one") || user.hasPermission("extendedcrafting.op") || user.hasPermission("extendedcrafting.use")) {
				user.openInventory(CraftInventories.openCraftInventories(RecipeType.ONE));
			}
			break;
		case 2: event.setCancelled(true);
			if(user.hasPermission("extendedcrafting.two") || user.hasPermission("extendedcrafting.op") || user.hasPermission("extendedcrafting.use")) {
				user.openInventory(CraftInventories.openCraftInventories(RecipeType.TWO));
			}
			break;
		case 3: event.setCancelled(true);
			if(user.hasPermission("extendedcrafting.three") || user.hasPermission("extendedcrafting.op") || user.hasPermission("extendedcrafting.use")) {
				user.openInventory(CraftInventories.openCraftInventories(RecipeType.THREE));
			}
			break;
		case 4: event.setCancelled(true);
			if(user.hasPermission("extendedcrafting.four") || user.hasPermission("extendedcrafting.op") || user.hasPermission("extendedcrafting.use")) {
				user.openInventory(CraftInventories.openCraftInventories(RecipeType.FOUR));
			}
			break;
		case 5: event.setCancelled(true);
			if(user.hasPermission("extendedcrafting.five") || user.hasPermission("extendedcrafting.op") || user.hasPermission("extendedcrafting.use")) {
				user.openInventory(CraftInventories.openCraftInventories(RecipeType.FIVE));
			}
			break;
		case 6: event.setCancelled(true);
			if(user.hasPermission("extendedcrafting.six") || user.hasPermission("extendedcrafting.op") || user.hasPermission("extendedcrafting.use")) {
				user.openInventory(CraftInventories.openCraftInventories(RecipeType.SIX));
			}
			break;
		default:
			event.getPlayer().sendMessage("default");
		}
		// The sound plays for every registered table click, whether or not a grid opened.
		user.playSound(user.getLocation(), Sound.UI_LOOM_SELECT_PATTERN, 1F, 1F);
	}
	
	
}
