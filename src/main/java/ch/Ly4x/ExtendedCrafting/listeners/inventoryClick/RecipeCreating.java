/*
 * Handles clicks in the recipe-creation menus: a size-selection menu opens a creation grid of the
 * chosen size, and clicks on that grid toggle two option buttons or submit the recipe. Recipes are
 * kept in six static lists, one per RecipeType, which getList also hands to the browsing handler.
 * Submitting reads the product from slot 43 and the ingredients from the grid slots, then rejects
 * an empty product, an empty grid or a duplicate ingredient layout. Otherwise it either appends a
 * new Recipe or replaces the one the player is editing, as recorded in
 * CreateRecipeInventory.recipeEditMap. A numeric result code from createRecipe picks the message
 * and sound the player gets.
 */
package ch.Ly4x.ExtendedCrafting.listeners.inventoryClick;

import ch.Ly4x.ExtendedCrafting.inventories.CreateRecipeInventory;
import ch.Ly4x.ExtendedCrafting.objects.Recipe;
import ch.Ly4x.ExtendedCrafting.util.IntegerLibrary;
import ch.Ly4x.ExtendedCrafting.util.RecipeType;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class RecipeCreating {
    /**
     * Each list holds the recipes of one grid size, and a recipe's position in its list is what
     * paging and the edit lookup rely on.
     */
    public static ArrayList<Recipe> recipeListOne = new ArrayList<>();
    public static ArrayList<Recipe> recipeListTwo = new ArrayList<>();
    public static ArrayList<Recipe> recipeListThree = new ArrayList<>();
    public static ArrayList<Recipe> recipeListFour = new ArrayList<>();
    public static ArrayList<Recipe> recipeListFive = new ArrayList<>();
    public static ArrayList<Recipe> recipeListSix = new ArrayList<>();

    /**
     * Maps a size to its list; a value not covered by the six cases falls through to null, so
     * callers that use the result directly assume one of ONE to SIX.
     */
    public static ArrayList<Recipe> getList(RecipeType size) {
        switch (size) {
            case ONE:
                return recipeListOne;
            case TWO:
                return recipeListTwo;
            case THREE:
                return recipeListThree;
            case FOUR:
                return recipeListFour;
            case FIVE:
                return recipeListFive;
            case SIX:
                return recipeListSix;
        }
        return null;
    }
    
    /**
     * Raw slots 0 to 5 open the grids for sizes ONE to SIX; any other slot opens nothing but still
     * cancels the click and plays the page sound.
     */
    public static void creatingInvList(Player user, InventoryClickEvent event) {
        event.setCancelled(true);
        // A recipe viewed in the book before is not the one being made here.
        CreateRecipeInventory.recipeEditMap.remove(user);
        
        switch (event.getRawSlot()) {
        case 0:
            user.openInventory(CreateRecipeInventory.openCreateInventories(RecipeType.ONE));
            break;
        case 1:
            user.openInventory(CreateRecipeInventory.openCreateInventories(RecipeType.TWO));
            break;
        case 2:
            user.openInventory(CreateRecipeInventory.openCreateInventories(RecipeType.THREE));
            break;
        case 3:
            user.openInventory(CreateRecipeInventory.openCreateInventories(RecipeType.FOUR));
            break;
        case 4:
            user.openInventory(CreateRecipeInventory.openCreateInventories(RecipeType.FIVE));
            break;
        case 5:
            user.openInventory(CreateRecipeInventory.openCreateInventories(RecipeType.SIX));
            break;
        }
        
        user.playSound(user.getLocation(), Sound.ITEM_BOOK_PAGE_TURN, 2f, 1f);
    }
    
    /**
     * Clicks in the player's own inventory return before any cancel, so items can be picked up
     * there and placed into the grid; only the option slots, the submit slot and placeholder slots
     * are cancelled.
     */
    public static void creatingInv(Player user, InventoryClickEvent event, RecipeType size) {
        ItemStack eventItem = event.getCurrentItem();
        Inventory eventInventory = event.getInventory();
        int slotNumber = event.getRawSlot();
        Inventory clickedInv = event.getClickedInventory();

        if(eventInventory == null)
            return;

        if(clickedInv == null || clickedInv.equals(user.getInventory()))
            return;

        switch (slotNumber) {
        case 16:
            event.setCancelled(true);
            // Slot 16 flips between the two prevent-vanilla-recipe button items; any other item in
            // that slot is left unchanged.
            if (eventItem.equals(CreateRecipeInventory.DeleteRecipeFalse)) {
                eventInventory.setItem(16, CreateRecipeInventory.DeleteRecipeTrue);
            } else if (eventItem.equals(CreateRecipeInventory.DeleteRecipeTrue)) {
                eventInventory.setItem(16, CreateRecipeInventory.DeleteRecipeFalse);
            }
            break;
        case 25:
            event.setCancelled(true);
            // Slot 25 flips the prevent-natural-drop button the same way.
            if (eventItem.equals(CreateRecipeInventory.DeleteDropsFalse)) {
                eventInventory.setItem(25, CreateRecipeInventory.DeleteDropsTrue);
            } else if (eventItem.equals(CreateRecipeInventory.DeleteDropsTrue)) {
                eventInventory.setItem(25, CreateRecipeInventory.DeleteDropsFalse);
            }
            break;
        case 34:
            event.setCancelled(true);
            // Codes 0 and 4 close the menu on success; codes 1 to 3 keep it open so the player can
            // correct the grid and submit again.
            switch(createRecipe(user, size, event)) {
            case 0:
                user.closeInventory();
                user.sendMessage("§3ECrafting Recipe §7 created.");
                user.playSound(user.getLocation(), Sound.ENTITY_VILLAGER_WORK_CARTOGRAPHER, 2f, 1f);
                break;
            case 1:
                user.sendMessage("§cYou need a product.");
                user.playSound(user.getLocation(), Sound.ENTITY_VILLAGER_NO, 2f, 1f);
                break;
            case 2:
                user.sendMessage("§cYou need at least one ingredient.");
                user.playSound(user.getLocation(), Sound.ENTITY_VILLAGER_NO, 2f, 1f);
                break;
            case 3:
                user.sendMessage("§cA recipe with this ingredients is already in use !");
                user.playSound(user.getLocation(), Sound.ENTITY_VILLAGER_NO, 2f, 1f);
                break;
            case 4:
                user.closeInventory();
                user.sendMessage("§3ECrafting Recipe §7edited");
                user.playSound(user.getLocation(), Sound.ENTITY_VILLAGER_WORK_CARTOGRAPHER, 2f, 1f);
                break;
            }
            break;
        default:
            break;
        }
        // Placeholder slots of this size's layout are cancelled after the switch, so their items
        // cannot be taken out.
        if(IntegerLibrary.getPlaceHolderList(size).contains(slotNumber)) {
            event.setCancelled(true);
            return;
        }
    }
    
    /**
     * The caller must have checked that slot 43 is filled. The product is cloned with amount 1 and
     * its stack size is kept separately, so 4 items in slot 43 give a product of amount 1 and an
     * output amount of 4; the two flags follow the toggle buttons.
     */
    private static Recipe getRecipe(RecipeType size, Inventory inv) {
        HashMap<Integer, ItemStack> ingredients = getIngredients(size, inv);
        ItemStack product = inv.getItem(43).clone();
        int amount = product.getAmount();
        product.setAmount(1);
        Recipe output = new Recipe(product,amount,size.getTranslation(), ingredients, false, false);
        if (inv.getItem(16).equals(CreateRecipeInventory.DeleteRecipeTrue))
            output.setPreventVanillaRecipe(true);
        if (inv.getItem(25).equals(CreateRecipeInventory.DeleteDropsTrue))
            output.setPreventNaturalyDrop(true);
        return output;
    }
    
    /**
     * Checks run in order and the first failure wins, so an empty product slot returns 1 even when
     * the grid is also empty.
     */
    private static int createRecipe(Player user, RecipeType size, InventoryClickEvent event ) {
        Inventory inv = event.getInventory();
        ItemStack product = inv.getItem(43);
        if (product == null)
            return 1;
        boolean hasIngredient = false;
        for (int i : IntegerLibrary.getGridSlotList(size)) {
            if (inv.getItem(i) != null) {
                hasIngredient = true;
                break;
            }
        }
        if (!hasIngredient)
            return 2;
        Recipe output = getRecipe(size, inv);
        // a recipe being edited is skipped in the duplicate check and replaced in place
        int index = -1;
        // The index stays -1 when the player is not editing, or when the edited recipe is not
        // found in this size's list, in which case the result is added as a new recipe.
        if (CreateRecipeInventory.recipeEditMap.containsKey(user))
                index = getList(size).indexOf(CreateRecipeInventory.recipeEditMap.get(user));
        if (existingRecipe(size, output.getIngredients(), index))
                return 3;
        if(index >= 0) {
                // The existing entry is updated in place, so it keeps its list position and page
                // slot.
                getList(size).get(index).replace(output);
                return 4;
        }
        addRecipeToList(size, output);
        return 0;
    }
    
    private static void addRecipeToList(RecipeType size, Recipe recipe) {
        switch(size) {
        case ONE:
            recipeListOne.add(recipe);
            break;
        case TWO:
            recipeListTwo.add(recipe);
            break;
        case THREE:
            recipeListThree.add(recipe);
            break;
        case FOUR:
            recipeListFour.add(recipe);
            break;
        case FIVE:
            recipeListFive.add(recipe);
            break;
        case SIX:
            recipeListSix.add(recipe);
            break;
        }
    }
    
    /**
     * Ingredient maps compare by slot and item, with amounts already set to 1, so the same items
     * in different slots count as a different recipe. The entry at position exception is skipped,
     * and -1 skips none.
     */
    private static Boolean existingRecipe(RecipeType size, HashMap<Integer, ItemStack> ingredients, int exception) {
        ArrayList<Recipe> list = getList(size);
        for (Recipe r: list) {
            if (r.getIngredients().equals(ingredients) && list.indexOf(r) != exception)
                return true;
        }
        return false;
    }

    /**
     * Keys are raw grid slot numbers and empty slots are left out. Each stack is cloned and set to
     * amount 1, so stack sizes play no part in matching: 3 iron in slot 10 give the entry 10
     * mapped to one iron.
     */
    public static HashMap<Integer, ItemStack> getIngredients(RecipeType size, Inventory inv) {
        HashMap<Integer, ItemStack> ingredients = new HashMap<>();
        for (int i : IntegerLibrary.getGridSlotList(size)) {
            ItemStack s;
            if (inv.getItem(i) != null) {
                s = inv.getItem(i).clone();
                if (s != null) {
                    s.setAmount(1);
                    ingredients.put(i, s);
                }
            }
        }
        return ingredients;
    }
}
