// Stand-in for the Bukkit server API: slots that keep a copy of what is set and hand back their own stack.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {

    private final ItemStack[] slots;
    private final String title;

    public Inventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return slots.length;
    }

    /** The title the inventory was made with, which a view of it shows. */
    public String getTitle() {
        return title;
    }

    /** An empty slot, or one whose stack went down to nothing, reads null. */
    public ItemStack getItem(int slot) {
        ItemStack item = slots[slot];
        return item == null || item.getAmount() <= 0 || item.getType() == Material.AIR ? null : item;
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item == null ? null : item.clone();
    }

    public int firstEmpty() {
        for (int i = 0; i < slots.length; i++) {
            if (getItem(i) == null) return i;
        }
        return -1;
    }

    /** Fills similar stacks up to 64 first, then empty slots; what finds no room is handed back. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack rest = items[i].clone();
            for (int slot = 0; slot < slots.length && rest.getAmount() > 0; slot++) {
                ItemStack here = getItem(slot);
                if (here == null || !here.isSimilar(rest)) continue;
                int moved = Math.min(rest.getAmount(), 64 - here.getAmount());
                if (moved <= 0) continue;
                here.setAmount(here.getAmount() + moved);
                rest.setAmount(rest.getAmount() - moved);
            }
            while (rest.getAmount() > 0 && firstEmpty() >= 0) {
                ItemStack part = rest.clone();
                part.setAmount(Math.min(64, rest.getAmount()));
                setItem(firstEmpty(), part);
                rest.setAmount(rest.getAmount() - part.getAmount());
            }
            if (rest.getAmount() > 0) left.put(i, rest);
        }
        return left;
    }
}
