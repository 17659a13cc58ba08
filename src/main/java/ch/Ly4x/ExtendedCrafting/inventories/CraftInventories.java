/*
 * Builds the chest inventories used as extended crafting grids: each of the six sizes gets a
 * 54-slot inventory with its own title, filler panes on the slots that size leaves unused, and a
 * barrier named Output in slot 43.
 */
package ch.Ly4x.ExtendedCrafting.inventories;

import ch.Ly4x.ExtendedCrafting.util.IntegerLibrary;
import ch.Ly4x.ExtendedCrafting.util.ItemBuilder;
import ch.Ly4x.ExtendedCrafting.util.RecipeType;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CraftInventories {

    final static ItemStack placeHolder = new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)
            .setName(" ")
            .setLocalizedName("LyECraftingPlaceHolder")
            .build();
    public final static ItemStack productHolder = new ItemBuilder(Material.BARRIER)
            .setName("§8Output")
            .setLocalizedName("LyECraftingProductHolder")
            .build();

    /**
     * These titles are what Main's per-tick task switches on, so they must match it character for
     * character; a size not listed returns null.
     */
    public static Inventory openCraftInventories(RecipeType size) {

        switch (size) {
            case ONE -> {
                return inv(size, "§3Extended Crafting §11x1");
            }
            case TWO -> {
                return inv(size, "§3Extended Crafting §12x2");
            }
            case THREE -> {
                return inv(size, "§3Extended Crafting §13x3");
            }
            case FOUR -> {
                return inv(size, "§3Extended Crafting §14x4");
            }
            case FIVE -> {
                return inv(size, "§3Extended Crafting §15x5");
            }
            case SIX -> {
                return inv(size, "§3Extended Crafting §16x6");
            }
        }
        return null;
    }

    private static Inventory inv(RecipeType size, String titel) {
        // No holder is passed, so the inventory can only be told apart by its title.
        Inventory inv = Bukkit.createInventory(null, 54, titel);
        for (int i : IntegerLibrary.getPlaceHolderList(size)) {
            inv.setItem(i, placeHolder);
        }
        inv.setItem(43, productHolder);
        return inv;
    }

}
