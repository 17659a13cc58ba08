/*
 * Routes each inventory click made by a player to a handler chosen by the exact title of the open
 * view. handleInventoryClick drops clicks from non-player entities, reads the view title and
 * passes the player, the title and the event to switchCases. switchCases maps each known title to
 * a static method in MenuInventory, RecipeCreating, Recipes or CraftInventory, adding a RecipeType
 * for the screens that come in sizes. Titles must match character for character, colour codes
 * included, so any change to a title string has to be made in the matching case too, or clicks on
 * that screen reach no handler.
 */
package ch.Ly4x.ExtendedCrafting.listeners.inventoryClick;

import ch.Ly4x.ExtendedCrafting.util.RecipeType;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Holds no state; the single handler method does all the work for each click event.
 */
public class HandleInventoryClick implements Listener {

    /**
     * Checks if player is interacting with the menu then run a method dedicated to that menu
     * @param event InventoryClickEvent
     */
    @EventHandler
    public static void handleInventoryClick(InventoryClickEvent event) {

        // check if event caused by player
        if (!(event.getWhoClicked() instanceof Player)) {
            // A clicker that is not a Player is ignored here, which is what makes the cast on the
            // next step safe from ClassCastException.
            return;
        }

        //setup
        Player user = (Player) event.getWhoClicked(); //target player
        // The title is the only key used to tell this plugin's screens apart from each other and
        // from other inventories.
        String inventoryTitel = event.getView().getTitle(); //get inventory title


        // The event is passed on unchanged; whether the click is cancelled is left to the chosen
        // handler.
        switchCases(user, inventoryTitel, event); //sending data to correct class handler
    }

    /**
     * Sending data to correct class handler based on inventory title string
     * @param user Player
     * @param inventoryTitel String title of opened inventory
     * @param event InventoryClickEven
     */
    private static void switchCases(Player user, String inventoryTitel, InventoryClickEvent event) {
        // A switch on a String compares with equals, so a title differing only in a colour code or
        // a space falls through to default.
        switch (inventoryTitel) {
            case "§3Extended Crafting §1Menu":
                MenuInventory.menuClickHandle(user, event);
                break;
            case "§3Extended Crafting §1Settings":
                MenuInventory.settingsClick(user, event);
                break;
            case "§3Settings §1Save Timer":
                MenuInventory.timerClick(user, event);
                break;
            // This title must stay equal to the one MenuInventory passes to Recipes.request when
            // opening the reload prompt, or the confirmation clicks never reach reloadClick.
            case "§cYou sure want to §4reload §cthe plugin?":
                MenuInventory.reloadClick(user, event);
                break;
            case "§3Extended Crafting §1Recipe sizes":
                RecipeCreating.creatingInvList(user, event);
                break;
            // Colour code §1 is followed directly by the size text, so "§11x1" shows as 1x1. Each
            // size maps to its RecipeType in the same way below.
            case "§3Extended Crafting §11x1":
                // The RecipeType given here is what CraftInventory uses to look up which raw slots
                // form the crafting grid and which recipe list to search.
                CraftInventory.invClick(user, event, RecipeType.ONE);
                break;
            case "§3Extended Crafting §12x2":
                CraftInventory.invClick(user, event, RecipeType.TWO);
                break;
            case "§3Extended Crafting §13x3":
                CraftInventory.invClick(user, event, RecipeType.THREE);
                break;
            case "§3Extended Crafting §14x4":
                CraftInventory.invClick(user, event, RecipeType.FOUR);
                break;
            case "§3Extended Crafting §15x5":
                CraftInventory.invClick(user, event, RecipeType.FIVE);
                break;
            case "§3Extended Crafting §16x6":
                CraftInventory.invClick(user, event, RecipeType.SIX);
                break;
            // Four families follow: the list of recipe books, one book per size, one recipe view
            // per size, and one recipe editor per size.
            case "§3ECrafting Recipe books":
                Recipes.recipesInvList(user, event);
                break;
            case "§3ECrafting Recipe book §11x1":
                Recipes.recipesInv(user, event, RecipeType.ONE);
                break;
            case "§3ECrafting Recipe book §12x2":
                Recipes.recipesInv(user, event, RecipeType.TWO);
                break;
            case "§3ECrafting Recipe book §13x3":
                Recipes.recipesInv(user, event, RecipeType.THREE);
                break;
            case "§3ECrafting Recipe book §14x4":
                Recipes.recipesInv(user, event, RecipeType.FOUR);
                break;
            case "§3ECrafting Recipe book §15x5":
                Recipes.recipesInv(user, event, RecipeType.FIVE);
                break;
            case "§3ECrafting Recipe book §16x6":
                Recipes.recipesInv(user, event, RecipeType.SIX);
                break;
            case "§3ECrafting Recipe §11x1":
                Recipes.recipeInvClick(user, event, RecipeType.ONE);
                break;
            case "§3ECrafting Recipe §12x2":
                Recipes.recipeInvClick(user, event, RecipeType.TWO);
                break;
            case "§3ECrafting Recipe §13x3":
                Recipes.recipeInvClick(user, event, RecipeType.THREE);
                break;
            case "§3ECrafting Recipe §14x4":
                Recipes.recipeInvClick(user, event, RecipeType.FOUR);
                break;
            case "§3ECrafting Recipe §15x5":
                Recipes.recipeInvClick(user, event, RecipeType.FIVE);
                break;
            case "§3ECrafting Recipe §16x6":
                Recipes.recipeInvClick(user, event, RecipeType.SIX);
                break;
            case "§3ECrafting Create Recipe §11x1":
                RecipeCreating.creatingInv(user, event, RecipeType.ONE);
                break;
            case "§3ECrafting Create Recipe §12x2":
                RecipeCreating.creatingInv(user, event, RecipeType.TWO);
                break;
            case "§3ECrafting Create Recipe §13x3":
                RecipeCreating.creatingInv(user, event, RecipeType.THREE);
                break;
            case "§3ECrafting Create Recipe §14x4":
                RecipeCreating.creatingInv(user, event, RecipeType.FOUR);
                break;
            case "§3ECrafting Create Recipe §15x5":
                RecipeCreating.creatingInv(user, event, RecipeType.FIVE);
                break;
            case "§3ECrafting Create Recipe §16x6":
                RecipeCreating.creatingInv(user, event, RecipeType.SIX);
                break;
            // The delete prompt has a single title for every size, so requestHandler gets no
            // RecipeType.
            case "§cYou sure want to §4delete §cthe §3Recipe§c?":
                Recipes.requestHandler(user, event);
                break;
            case "§3ECrafting Recipe §1Vanilla":
                Recipes.vanillaRecipeInventoryClick(user, event);
                break;
            case "§3ECrafting Recipe book §1Vanilla":
                Recipes.vanillaRecipeListClick(user, event);
                break;
            // Any title not listed, such as an ordinary chest, lands here and the event is left
            // alone, so normal inventories keep working.
            default:
                break;
        }
    }

}
