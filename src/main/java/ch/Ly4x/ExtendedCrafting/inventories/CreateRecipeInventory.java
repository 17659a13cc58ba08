/*
 * Builds the admin screens for creating recipes: a nine-slot picker with one book per grid size,
 * and for each size a 54-slot editor with the same filler layout as the crafting grid plus two
 * option books and a create button. The books and buttons are public constants so other classes
 * can compare clicked items against them, and recipeEditMap holds one Recipe per Player.
 */
package ch.Ly4x.ExtendedCrafting.inventories;

import ch.Ly4x.ExtendedCrafting.objects.Recipe;
import ch.Ly4x.ExtendedCrafting.util.IntegerLibrary;
import ch.Ly4x.ExtendedCrafting.util.ItemBuilder;
import ch.Ly4x.ExtendedCrafting.util.RecipeType;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CreateRecipeInventory {

    public final static ItemStack PlaceHolder = new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)
            .setName(" ")
            .setLocalizedName("LyECraftingPlaceHolder")
            .build();
    public final static ItemStack CreateButton = new ItemBuilder(Material.WRITABLE_BOOK)
            .setName("§6Create Recipe")
            .setLore("§3Creates the Recipe")
            .setLocalizedName("LyECraftingButton")
            .build();
    /**
     * Each True/False pair shares its lore and differs only in display name and colour, so the
     * lore tells which option a book stands for and the name tells its state.
     */
    public final static ItemStack DeleteRecipeTrue = new ItemBuilder(Material.WRITTEN_BOOK)
            .setName("§aTrue")
            .setLore("§3Prevents the Vanilla recipe")
            .setLocalizedName("LyECraftingButton")
            .build();
    public final static ItemStack DeleteDropsTrue = new ItemBuilder(Material.WRITTEN_BOOK)
            .setName("§aTrue")
            .setLore("§3Prevents the naturaly", "§3dropping of the Product")
            .setLocalizedName("LyECraftingButton")
            .build();
    public final static ItemStack DeleteRecipeFalse = new ItemBuilder(Material.WRITTEN_BOOK)
            .setName("§cFalse")
            .setLore("§3Prevents the Vanilla recipe")
            .setLocalizedName("LyECraftingButton")
            .build();
    public final static ItemStack DeleteDropsFalse = new ItemBuilder(Material.WRITTEN_BOOK)
            .setName("§cFalse")
            .setLore("§3Prevents the naturaly", "§3dropping of the Product")
            .setLocalizedName("LyECraftingButton")
            .build();
    /**
     * Keyed by Player; a HashMap keeps one entry per key, so a second put for the same player
     * replaces the first.
     */
    public static HashMap<Player, Recipe> recipeEditMap = new HashMap<>();

    /**
     * Titles differ from the crafting ones in the middle text, so both screens share the size
     * suffix yet stay apart in exact title checks; unlisted sizes return null.
     */
    public static Inventory openCreateInventories(RecipeType size) {

        switch (size) {
            case ONE -> {
                return inv(size, "§3ECrafting Create Recipe §11x1");
            }
            case TWO -> {
                return inv(size, "§3ECrafting Create Recipe §12x2");
            }
            case THREE -> {
                return inv(size, "§3ECrafting Create Recipe §13x3");
            }
            case FOUR -> {
                return inv(size, "§3ECrafting Create Recipe §14x4");
            }
            case FIVE -> {
                return inv(size, "§3ECrafting Create Recipe §15x5");
            }
            case SIX -> {
                return inv(size, "§3ECrafting Create Recipe §16x6");
            }
        }
        return null;

    }

    /**
     * @param user opens a inventory so you can choose a size
     */
    public static void openCreateInventory(Player user) {
        // Players without the op permission get neither a menu nor a message.
        if (!user.hasPermission("extendedcrafting.op")) return;

        Inventory inv = Bukkit.createInventory(null, 9, "§3Extended Crafting §1Recipe sizes");
        // Slots 0 to 5 hold sizes 1x1 to 6x6 in order, so slot index plus one equals the grid
        // side; slots 6 to 8 stay empty.
        inv.setItem(0, new ItemBuilder(Material.BOOK).setName("§3Recipe size §11x1").setLocalizedName("LyECraftingButton").build());
        inv.setItem(1, new ItemBuilder(Material.BOOK).setName("§3Recipe size §12x2").setLocalizedName("LyECraftingButton").build());
        inv.setItem(2, new ItemBuilder(Material.BOOK).setName("§3Recipe size §13x3").setLocalizedName("LyECraftingButton").build());
        inv.setItem(3, new ItemBuilder(Material.BOOK).setName("§3Recipe size §14x4").setLocalizedName("LyECraftingButton").build());
        inv.setItem(4, new ItemBuilder(Material.BOOK).setName("§3Recipe size §15x5").setLocalizedName("LyECraftingButton").build());
        inv.setItem(5, new ItemBuilder(Material.BOOK).setName("§3Recipe size §16x6").setLocalizedName("LyECraftingButton").build());

        user.openInventory(inv);

    }

    /**
     * Creates a empty createRecipe workbench
     */
    private static Inventory inv(RecipeType size, String titel) {
        // The editor opens showing True for preventing the vanilla recipe and False for preventing
        // drops. Slots 16, 25 and 34 lie in the second-to-last column of rows two to four, the
        // column where the crafting screen puts its output at 43.
        Inventory inv = Bukkit.createInventory(null, 54, titel);
        for (int i : IntegerLibrary.getPlaceHolderList(size)) {
            inv.setItem(i, PlaceHolder);
        }
        inv.setItem(16, DeleteRecipeTrue);
        inv.setItem(25, DeleteDropsFalse);
        inv.setItem(34, CreateButton);
        return inv;
    }

}
