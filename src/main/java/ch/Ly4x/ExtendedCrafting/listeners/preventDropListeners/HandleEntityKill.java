/*
 * On the death of any entity other than a player, removes each dropped item that matches an entry
 * in LoadRecipeAttributes.preventNaturalDropList. Drops are first split into single items so that
 * they compare at amount one.
 */
package ch.Ly4x.ExtendedCrafting.listeners.preventDropListeners;

import ch.Ly4x.ExtendedCrafting.util.saveAndLoad.LoadRecipeAttributes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class HandleEntityKill implements Listener {

    @EventHandler
    public void handleKill(EntityDeathEvent event) {
        // Player deaths return at once, so a player's dropped inventory is never filtered.
        if(event.getEntity().getType() == EntityType.PLAYER)
            return;

        List<ItemStack> drops = event.getDrops();

        ArrayList<ItemStack> newDrops = new ArrayList<>();

        // Each stack is set to amount 1 and added once per unit, so a drop of 3 becomes three
        // one-count entries. ItemStack.equals also compares amount, so only one-count entries can
        // match the list.
        for(ItemStack i : drops) {
            int amount = i.getAmount();
            i.setAmount(1);
            for(int j = amount; j > 0; j--)
                newDrops.add(i);
        }

        Iterator<ItemStack> it = newDrops.iterator();

        while(it.hasNext()) {
            if(LoadRecipeAttributes.preventNaturalDropList.contains(it.next())) {
                it.remove();
            }
        }
        // The event's own list is rewritten in place, because the server spawns drops from that
        // list after the handler returns.
        drops.clear();
        for(ItemStack i :newDrops)
            drops.add(i);
    }
}
