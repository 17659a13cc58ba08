/*
 * Handles clicks in the recipe browser: a size menu, paged lists of saved recipes per size,
 * single-recipe views, a list of vanilla recipes and a yes/no confirmation menu. Every handler
 * cancels the click, so browsing never moves items. Choosing a recipe records it for the player in
 * CreateRecipeInventory.recipeEditMap. Players with the extendedcrafting.op permission can then
 * delete it through the confirmation menu, or edit it, which refills a creation grid that
 * RecipeCreating saves back over the same entry. Pages hold 45 recipes each, and the list index of
 * a page's first recipe is read back from its slot 49 item.
 */
package ch.Ly4x.ExtendedCrafting.listeners.inventoryClick;

import ch.Ly4x.ExtendedCrafting.inventories.CreateRecipeInventory;
import ch.Ly4x.ExtendedCrafting.inventories.RecipesInventory;
import ch.Ly4x.ExtendedCrafting.objects.Recipe;
import ch.Ly4x.ExtendedCrafting.util.IntegerLibrary;
import ch.Ly4x.ExtendedCrafting.util.ItemBuilder;
import ch.Ly4x.ExtendedCrafting.util.RecipeType;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Recipes {

    /**
     * Slots 0 to 5 open page 0 of sizes ONE to SIX, and slot 6 opens the vanilla recipe list.
     */
    public static void recipesInvList(Player user, InventoryClickEvent event) {
        event.setCancelled(true);

        switch (event.getRawSlot()) {
        case 0:
            user.openInventory(RecipesInventory.openRecipesInventories(RecipeType.ONE, 0));
            break;
        case 1:
            user.openInventory(RecipesInventory.openRecipesInventories(RecipeType.TWO, 0));
            break;
        case 2:
            user.openInventory(RecipesInventory.openRecipesInventories(RecipeType.THREE, 0));
            break;
        case 3:
            user.openInventory(RecipesInventory.openRecipesInventories(RecipeType.FOUR, 0));
            break;
        case 4:
            user.openInventory(RecipesInventory.openRecipesInventories(RecipeType.FIVE, 0));
            break;
        case 5:
            user.openInventory(RecipesInventory.openRecipesInventories(RecipeType.SIX, 0));
            break;
        case 6:
            user.openInventory(RecipesInventory.openVanillaRecipesList());
            break;
        }
        user.playSound(user.getLocation(), Sound.ITEM_BOOK_PAGE_TURN, 2f, 1f);
    }

    /**
     * Slots 0 to 44 show recipes, and the bottom row from 45 up holds page and size navigation.
     */
    public static void recipesInv(Player user, InventoryClickEvent event, RecipeType size) {
        event.setCancelled(true);

        Inventory eventInv = event.getInventory();
        int clicked = event.getRawSlot();
        // the item in slot 49 carries the list index of the page's first recipe
        int index = Integer.parseInt(eventInv.getItem(49).getItemMeta().getLocalizedName());

        if (clicked == 48) {
            // Previous page steps back 45 when the index is 45 or more, so index 90 opens the page
            // starting at 45; on the first page it reopens page 0 with a refusal sound.
            if (index > 44) {
                user.openInventory(RecipesInventory.openRecipesInventories(size, index - 45));
                user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2f,
                        IntegerLibrary.getNoteBlockPitch(2));
            } else {
                user.openInventory(RecipesInventory.openRecipesInventories(size, 0));
                user.playSound(user.getLocation(), Sound.ENTITY_VILLAGER_NO, 2f, 1f);
            }
        } else if (clicked == 49) {
            user.closeInventory();
            RecipesInventory.openRecipeBook(user);
            user.playSound(user.getLocation(), Sound.ITEM_BOOK_PAGE_TURN, 2f, 1f);
        } else if (clicked == 50) {
            // Next page needs slot 44 filled and at least one recipe past it: index + 44 <
            // listSize - 1 means position index + 45 exists, so index 0 with 46 recipes gives 44 <
            // 45 and opens the page starting at 45.
            if (eventInv.getItem(44) != null) {
                int listSize = RecipeCreating.getList(size).size();
                if (index + 44 < listSize - 1) {
                    user.openInventory(RecipesInventory.openRecipesInventories(size, index + 45));
                    user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2f,
                            IntegerLibrary.getNoteBlockPitch(4));
                    return;
                }
            }
            user.playSound(user.getLocation(), Sound.ENTITY_VILLAGER_NO, 2f, 1f);
        } else if(clicked >= 45 || clicked <0) {
            switch (clicked) {
            case 46:
                switch (size) {
                case ONE:
                    user.playSound(user.getLocation(), Sound.ENTITY_VILLAGER_NO, 2f, 1f);
                    break;
                case TWO:
                    user.openInventory(RecipesInventory.openRecipesInventories(RecipeType.ONE, 0));
                    user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2f,
                            IntegerLibrary.getNoteBlockPitch(2));
                    break;
                case THREE:
                    user.openInventory(RecipesInventory.openRecipesInventories(RecipeType.TWO, 0));
                    user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2f,
                            IntegerLibrary.getNoteBlockPitch(2));
                    break;
                case FOUR:
                    user.openInventory(RecipesInventory.openRecipesInventories(RecipeType.THREE, 0));
                    user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2f,
                            IntegerLibrary.getNoteBlockPitch(2));
                    break;
                case FIVE:
                    user.openInventory(RecipesInventory.openRecipesInventories(RecipeType.FOUR, 0));
                    user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2f,
                            IntegerLibrary.getNoteBlockPitch(2));
                    break;
                case SIX:
                    user.openInventory(RecipesInventory.openRecipesInventories(RecipeType.FIVE, 0));
                    user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2f,
                            IntegerLibrary.getNoteBlockPitch(2));
                    break;
                }
                break;
            case 52:
                switch (size) {
                case ONE:
                    user.openInventory(RecipesInventory.openRecipesInventories(RecipeType.TWO, 0));
                    user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2f,
                            IntegerLibrary.getNoteBlockPitch(4));
                    break;
                case TWO:
                    user.openInventory(RecipesInventory.openRecipesInventories(RecipeType.THREE, 0));
                    user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2f,
                            IntegerLibrary.getNoteBlockPitch(4));
                    break;
                case THREE:
                    user.openInventory(RecipesInventory.openRecipesInventories(RecipeType.FOUR, 0));
                    user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2f,
                            IntegerLibrary.getNoteBlockPitch(4));
                    break;
                case FOUR:
                    user.openInventory(RecipesInventory.openRecipesInventories(RecipeType.FIVE, 0));
                    user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2f,
                            IntegerLibrary.getNoteBlockPitch(4));
                    break;
                case FIVE:
                    user.openInventory(RecipesInventory.openRecipesInventories(RecipeType.SIX, 0));
                    user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2f,
                            IntegerLibrary.getNoteBlockPitch(4));
                    break;
                case SIX:
                    user.playSound(user.getLocation(), Sound.ENTITY_VILLAGER_NO, 2f, 1f);
                    break;
                }
                break;
            }
        } else if (eventInv.getItem(clicked)!= null) {
            Recipe value = RecipeCreating.getList(size).get(index + clicked);
            // The chosen recipe is stored per player so that the edit and delete buttons in the
            // single-recipe view act on it.
            if (CreateRecipeInventory.recipeEditMap.containsKey(user))
                CreateRecipeInventory.recipeEditMap.replace(user, value);
            else
                CreateRecipeInventory.recipeEditMap.put(user, value);
            user.openInventory(RecipesInventory.openRecipe(size, value));
        }
    }
    
    /**
     * Empty slots are ignored; slot 8 returns to the recipe book, and any other filled slot number
     * is passed on as the vanilla recipe to show.
     */
    public static void vanillaRecipeListClick(Player user, InventoryClickEvent event) {
        event.setCancelled(true);
        
        int slot = event.getRawSlot();
        
        ItemStack slotItem = event.getCurrentItem();
        
        if(slotItem == null)
            return;
        if(slot == 8) {
            RecipesInventory.openRecipeBook(user);
            return;
        }
        user.openInventory(RecipesInventory.openVanillaRecipe(slot));
    }

    /**
     * Only slot 16 does anything here: it returns to the vanilla recipe list.
     */
    public static void vanillaRecipeInventoryClick(Player user, InventoryClickEvent event) {
        event.setCancelled(true);

        int slot = event.getRawSlot();

        if (slot == 16)
            user.openInventory(RecipesInventory.openVanillaRecipesList());
    }

    /**
     * Slot 7 leads back to page 0 for every player, while the delete button at 16 and the edit
     * button at 25 also need the permission. The product shown in slot 43 is passed on for display
     * in the confirmation menu.
     */
    public static void recipeInvClick(Player user, InventoryClickEvent event, RecipeType size) {
        event.setCancelled(true);

        int clicked = event.getRawSlot();

        if (clicked == 7)
            user.openInventory(RecipesInventory.openRecipesInventories(size, 0));

        if (!user.hasPermission("extendedcrafting.op"))
            return;

        switch (clicked) {
        case 16:
            request(user, "§cYou sure want to §4delete §cthe §3Recipe§c?", event.getInventory().getItem(43), size);
            break;
        case 25:
            edit(user, size);
            break;
            }
        }

    /**
     * Rebuilds the creation grid from the stored recipe: ingredients go back to their slots, the
     * toggles follow the flags, and the product returns to its full stack, so amount 1 with a
     * product amount of 4 becomes a stack of 4. The recipeEditMap entry is kept, so submitting the
     * grid replaces this recipe instead of adding one.
     */
    private static void edit(Player user, RecipeType size) {
        Recipe recipe = CreateRecipeInventory.recipeEditMap.get(user);
        if(recipe == null)
            return;
        HashMap<Integer, ItemStack> ingredients = recipe.getIngredients();
        Inventory inv = CreateRecipeInventory.openCreateInventories(size);
        for (int i : IntegerLibrary.getGridSlotList(size)) {
            if (ingredients.containsKey(i)) {
                inv.setItem(i, ingredients.get(i));
                    }
                }
        if (recipe.isPreventNaturalyDrop()) {
            inv.setItem(25, CreateRecipeInventory.DeleteDropsTrue);
        } else {
            inv.setItem(25, CreateRecipeInventory.DeleteDropsFalse);
        }
        if (recipe.isPreventVanillaRecipe())
            inv.setItem(16, CreateRecipeInventory.DeleteRecipeTrue);
        else
            inv.setItem(16, CreateRecipeInventory.DeleteRecipeFalse);
        ItemStack product = recipe.getProduct().clone();
        product.setAmount(recipe.getProductAmount());
        inv.setItem(43, product);

        user.openInventory(inv);
    }
    
    /**
     * Removes the recipe recorded for this player from the list of this size.
     */
    private static void delete(RecipeType size,Player player) {
        RecipeCreating.getList(size).remove(CreateRecipeInventory.recipeEditMap.get(player));
    }
    
    /**
     * The Yes button's localized name holds size.getTranslation(), and subtracting 1 indexes
     * RecipeType.values(), so a value of n selects the n-th constant.
     */
    public static void requestHandler(Player user, InventoryClickEvent event) {
        event.setCancelled(true);
        String titel = event.getView().getTitle();
        int clicked = event.getRawSlot();
        Inventory inv = event.getInventory();
        // the "Yes" button carries the recipe type number in its localized name
        RecipeType size = RecipeType.values()[Integer.parseInt(inv.getItem(3).getItemMeta().getLocalizedName())-1];
        
        switch(clicked) {
        case 3:
            // Yes deletes only under the delete prompt's title and does nothing under any other
            // title; No always clears the edit entry and returns to page 0 of the size.
            if (titel.equals("§cYou sure want to §4delete §cthe §3Recipe§c?")) {
                delete(size,user);
                CreateRecipeInventory.recipeEditMap.remove(user);
                user.openInventory(RecipesInventory.openRecipesInventories(size, 0));
            }
            break;
        case 5:
            CreateRecipeInventory.recipeEditMap.remove(user);
            user.openInventory(RecipesInventory.openRecipesInventories(size, 0));
            break;
        }
    }
    
    /**
     * Builds a 9-slot confirmation menu with Yes at 3 carrying the size, the product at 4 and No
     * at 5; without the permission nothing opens.
     */
    public static void request(Player user, String titel, ItemStack product, RecipeType size) {
        if (!user.hasPermission("extendedcrafting.op"))
            return;
        Inventory inv = Bukkit.createInventory(null, 9, titel);
        inv.setItem(5, new ItemBuilder(Material.STONE_BUTTON).setName("§4No").setLocalizedName("LyECraftingButton").build());
        inv.setItem(3, new ItemBuilder(Material.STONE_BUTTON).setName("§2Yes").setLocalizedName(String.valueOf(size.getTranslation())).build());
        inv.setItem(4, product);
            user.openInventory(inv);
        }
    }
