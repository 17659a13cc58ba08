package ch.Ly4x.ExtendedCrafting.listeners.inventoryClick;

import ch.Ly4x.ExtendedCrafting.inventories.CraftInventories;
import ch.Ly4x.ExtendedCrafting.objects.Recipe;
import ch.Ly4x.ExtendedCrafting.util.IntegerLibrary;
import ch.Ly4x.ExtendedCrafting.util.RecipeType;

import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Click handling for the sized virtual crafting tables. Raw slot 43 holds the product preview, and
 * the grid slots come from IntegerLibrary for the given size.
 */
public class CraftInventory {

    /**
     * Handles a player click inside virtual crafting table
     * @param user Player who is crafting
     * @param event InventoryEvent click on crafting table
     * @param size Size of creating crafting table
     */
    public static void invClick(Player user, InventoryClickEvent event, RecipeType size) {
        //clicks in the player's own inventory are left alone
        if (cancel(user, event)) {
            // Returning here leaves the event uncancelled, so the player can still move items in
            // their own inventory while the table is open.
            return;
        }

        //setup
        int clickedSlot = event.getRawSlot();
        Inventory eventInv = event.getInventory();

        // Grid clicks are not cancelled, so players can place and take ingredients freely.
        if (IntegerLibrary.getGridSlotList(size).contains(clickedSlot)) { // Crafting items into raw slot that is defined as crafting area
            //do detection here because item are placed in side crafting slots
            recipeDetection(size, eventInv, user, false);

        } else if (43 == clickedSlot) { //User clicking on crafted Item
            // Cancelled so the preview item in slot 43 can never be picked up; the real product is
            // built separately in craftProcess.
            event.setCancelled(true);

            // The match is worked out again from the grid contents rather than taken from the
            // preview item, so a stale preview cannot produce a craft.
            Recipe detect = recipeDetection(size, eventInv, user, false);

            if (detect != null) {
                craftProcess(size, eventInv, user, detect);
            }

        } else { //User clicks outside crafting grid slot
            event.setCancelled(true);
        }

    }

    /**
     * Checks whether the click happened outside the crafting inventory (raw slot above 53)
     * @param user Player
     * @param event InventoryClickEvent
     * @return true if the click is outside the crafting inventory, otherwise false
     */
    private static boolean cancel(Player user, InventoryClickEvent event) {

        // Raw slots 0 to 53 are taken to be the six-row crafting inventory. Any higher raw slot
        // belongs to the player's own inventory.
        if (event.getRawSlot() > 53) {
            return true;
        }

        return false;
    }

    /**
     *  Handles item detection and setup of virtually crafted item
     * @param size Size of crafting table
     * @param inv InventoryEvent
     * @param user Player
     * @param showItem True: Setup item, False: only crafting
     * @return matched Recipe -> null on failure
     */
    public static Recipe recipeDetection(RecipeType size, Inventory inv, Player user, boolean showItem) {

        //variable
        HashMap<Integer, ItemStack> gridIngredients = RecipeCreating.getIngredients(size, inv); //Get ingredient from created crafting table
        int mapSize = gridIngredients.size();
        List<Recipe> recipeList = RecipeCreating.getList(size);

        //pick out recipe from given
        for (Recipe recipe : recipeList) {
            HashMap<Integer, ItemStack> listIngredient = recipe.getIngredients();

            // The size check is a cheap test before the full map comparison. HashMap equality
            // needs every slot key and every ItemStack to match, so a recipe only matches at its
            // exact grid positions.
            if (mapSize == listIngredient.size() && listIngredient.equals(gridIngredients)) {

                //if recipe found
                if (showItem) {
                    // Cloned so that changing the meta and amount does not alter the product
                    // stored in the recipe.
                    ItemStack item = recipe.getProduct().clone();
                    ItemMeta itemMeta = item.getItemMeta();
                    // This localized name marks the stack as a display-only preview.
                    itemMeta.setLocalizedName("ExtendedCrafting.showItem");
                    item.setItemMeta(itemMeta);
                    item.setAmount(recipe.getProductAmount());
                    inv.setItem(43, item);

                }
                return recipe;

            }
        }
        //no recipe detected
        if (showItem) {
            // With no match, the placeholder is put back so an old preview does not stay in slot
            // 43.
            inv.setItem(43, CraftInventories.productHolder);

        }

        return null;
    }

    /**
     * Subtract ingredient from crafting table and give crafted item to player
     * @param size Size of crafting table
     * @param inv InventoryEvent
     * @param user Player
     * @param recipe Crafted recipe
     */
    private static void craftProcess(RecipeType size, Inventory inv, Player user, Recipe recipe) {

        //subtract 1 ingredient from slot
        for (int slot : IntegerLibrary.getGridSlotList(size)) {
            // One item is taken from every occupied grid slot, whatever the recipe's own amounts
            // are. A stack of 1 is set to 0.
            ItemStack item = inv.getItem(slot);

            if (item != null) {
                item.setAmount(item.getAmount() - 1);
                inv.setItem(slot, item);
            }
        }

        //add product to inventory, what does not fit drops at the player
        ItemStack item = recipe.getProduct().clone();
        item.setAmount(recipe.getProductAmount());
        for (ItemStack rest : user.getInventory().addItem(item).values())
            user.getWorld().dropItem(user.getLocation(), rest);

    }
}
