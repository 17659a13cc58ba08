/*
 * Registers a placed crafting table in Main.ecbList when its item's localized name has the form
 * ECworkbench-<size>, so the click and break listeners find the block later.
 */
package ch.Ly4x.ExtendedCrafting.listeners;

import ch.Ly4x.ExtendedCrafting.Main;
import ch.Ly4x.ExtendedCrafting.objects.ExtendedCraftingBlock;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class HandlePlaceWorkbench implements Listener {

	@EventHandler
	public static void placeWorkbench(BlockPlaceEvent event) {
		if(!event.getItemInHand().getItemMeta().hasLocalizedName()) return;
		if(event.getItemInHand().getType() != Material.CRAFTING_TABLE) return;
		String localizedName = event.getItemInHand().getItemMeta().getLocalizedName();
		// "ECworkbench-4" splits into ["ECworkbench", "4"], giving grid size 4.
		String[] parts = localizedName.split("-", 0);
		if(!parts[0].equals("ECworkbench"))return;
		int gridSize= Integer.parseInt(parts[1]);
		Block eventBlock = event.getBlockPlaced();
		// Only sizes 1 to 6 are registered; others leave the table as a plain block.
		if(gridSize > 0 && gridSize < 7) {
			ExtendedCraftingBlock ecb = new ExtendedCraftingBlock(eventBlock, gridSize);
			Main.ecbList.add(ecb);
		}
	}
	
	
}
