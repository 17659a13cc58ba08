// Stand-in for the Bukkit server API: a broken block is about to drop its items; those taken out of the list do not drop.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.entity.Item;
import org.bukkit.event.Event;

public class BlockDropItemEvent extends Event {

    private final List<Item> items;

    public BlockDropItemEvent(List<Item> items) {
        this.items = items;
    }

    public List<Item> getItems() {
        return items;
    }
}
