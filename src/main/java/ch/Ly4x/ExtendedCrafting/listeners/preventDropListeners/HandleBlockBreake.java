package ch.Ly4x.ExtendedCrafting.listeners.preventDropListeners;

import ch.Ly4x.ExtendedCrafting.util.saveAndLoad.LoadRecipeAttributes;

import java.util.Iterator;

import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDropItemEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Filters the drops of a broken block against preventNaturalDropList, the block-side twin of
 * HandleEntityKill.
 */
public class HandleBlockBreake implements Listener {

    @EventHandler
    public void handleBreake(BlockDropItemEvent event) {
        Iterator<Item> it = event.getItems().iterator();

        while(it.hasNext()) {
            // Compared as a single item, since ItemStack.equals also compares amount.
            ItemStack item = it.next().getItemStack().clone();
            item.setAmount(1);
            // Taking the item out of the event's list keeps it from dropping.
            if(LoadRecipeAttributes.preventNaturalDropList.contains(item)) {
                it.remove();
            }
        }
    }
}
