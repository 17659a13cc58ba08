/*
 * Turns a broken crafting table registered in Main.ecbList back into an item: its entry is
 * removed, the block cleared and a named table dropped.
 */
package ch.Ly4x.ExtendedCrafting.listeners;

import ch.Ly4x.ExtendedCrafting.Main;
import ch.Ly4x.ExtendedCrafting.objects.ExtendedCraftingBlock;
import ch.Ly4x.ExtendedCrafting.util.ItemBuilder;

import java.util.Iterator;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class HandleBreakeWorkbench implements Listener {

	@EventHandler
	public static void handleWorkbenchBreake(BlockBreakEvent event) {
		Block eventBlock = event.getBlock();
		if(eventBlock.getType() != Material.CRAFTING_TABLE) return;
		for(Iterator<ExtendedCraftingBlock> iterator = Main.ecbList.iterator(); iterator.hasNext(); ) {
			ExtendedCraftingBlock e = iterator.next();
			if(!e.getBlock().equals(eventBlock)) continue;
			// Removing through the iterator keeps the loop valid while the list changes.
			iterator.remove(); 
			eventBlock.setType(Material.AIR);
			// Size 3 yields localized name "ECworkbench-3", which the place listener splits to
			// register a 3x3 table again.
			eventBlock.getWorld().dropItem(eventBlock.getLocation(), new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-" + e.getGridSize()).setName("ExtendedCrafting " + e.getGridSize()+ "x" + e.getGridSize()).build());
		}
	}
	
}
