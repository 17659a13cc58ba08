/*
 * Handles clicks on the plugin's menu screens: the main menu, the reload prompt, the settings view
 * and the save-timer editor. Each public handler first cancels the event so no item can be moved,
 * then picks an action from the raw slot, most often opening another screen and playing a sound.
 * Settings toggles flip a Boolean in SettingsConfig and reopen the settings view so it shows the
 * new state. The timer editor keeps its current value in the localized name of the item in slot 4;
 * each plus or minus click reopens the editor with the new value, and only the confirm click
 * writes it to SettingsConfig.
 */
package ch.Ly4x.ExtendedCrafting.listeners.inventoryClick;

import ch.Ly4x.ExtendedCrafting.inventories.CreateRecipeInventory;
import ch.Ly4x.ExtendedCrafting.inventories.MenuInventories;
import ch.Ly4x.ExtendedCrafting.inventories.RecipesInventory;
import ch.Ly4x.ExtendedCrafting.util.IntegerLibrary;
import ch.Ly4x.ExtendedCrafting.util.RecipeType;
import ch.Ly4x.ExtendedCrafting.util.VanillaRecipe;
import ch.Ly4x.ExtendedCrafting.util.saveAndLoad.LoadRecipeAttributes;
import ch.Ly4x.ExtendedCrafting.util.saveAndLoad.SaveFiles;
import ch.Ly4x.ExtendedCrafting.util.saveAndLoad.SettingsConfig;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Holds only static handlers, reached from HandleInventoryClick by view title.
 */
public class MenuInventory {

    /**
     * Handle click events on main menu
     * @param user Player who opened inv
     * @param event InventoryClickEvent
     */
    public static void menuClickHandle(Player user, InventoryClickEvent event) {
        // Cancelling before the switch means any click while this view is open, even on an empty
        // or unlisted slot or in the player's own inventory, leaves items in place.
        event.setCancelled(true); //Cancel click event
        int clickedSlot = event.getRawSlot();

        switch (clickedSlot) { //switch between clicked slots
            case 0: //if player clicks slot 0
                RecipesInventory.openRecipeBook(user);
                user.playSound(user.getLocation(), Sound.ITEM_BOOK_PAGE_TURN, 2, 1);
                break;
            case 5: //if player clicks slot 5
                CreateRecipeInventory.openCreateInventory(user);
                // The screen is opened for every player; only the sound depends on holding
                // extendedcrafting.op, while slot 0 plays its sound for everyone.
                if (permissions(user)) user.playSound(user.getLocation(), Sound.ENTITY_VILLAGER_WORK_CARTOGRAPHER, 2, 1);
                break;
            case 6: //if player clicks slot 6
                MenuInventories.eCraftItems(user);
                if (permissions(user)) user.playSound(user.getLocation(), Sound.BLOCK_CHEST_OPEN, 0.5f, 1);
                break;
            case 7:
                // The title passed here must match the reload case in HandleInventoryClick so
                // clicks on the prompt are handled by reloadClick.
                Recipes.request(user, "§cYou sure want to §4reload §cthe plugin?", new ItemStack(Material.RED_BED, 1), RecipeType.ONE);
                if (permissions(user)) user.playSound(user.getLocation(), Sound.UI_LOOM_SELECT_PATTERN, 1, 1);
                break;
            case 8:
                MenuInventories.eCraftSettings(user);
                if (permissions(user)) user.playSound(user.getLocation(), Sound.BLOCK_ANVIL_LAND, 0.25f, 0.5f);
                break;
            default:
                break;

        }


    }

    /**
     * Handle click events on menu reload/confirm inventory
     * @param user Player who opened inv
     * @param event InventoryClickEvent
     */
    public static void reloadClick(Player user, InventoryClickEvent event) {
        event.setCancelled(true); //Cancel click event
        int clickedSlot = event.getRawSlot();

        switch (clickedSlot) {
            // Only slot 5 (back) and slot 3 (confirm) act; other slots just stay cancelled.
            case 5: //Clicked on be back icon
                MenuInventories.eCraftMenu(user);
                user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2, IntegerLibrary.getNoteBlockPitch(2));
                break;
            case 3: //Confirm
                // Saving runs before the drop and vanilla lists are loaded again; discoverRecipes
                // is then run for every online player, as HandlePlayerJoin does for a joining
                // player.
                SaveFiles.saveEcbWhileRunning(true);
                SaveFiles.saveRecipeWhileRunning(true);
                LoadRecipeAttributes.loadPreventDropList();
                LoadRecipeAttributes.loadPreventVanillaRecipeList();
                for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
                    VanillaRecipe.discoverRecipes(onlinePlayer);
                }
                user.sendMessage("§3ExtendedCrafting §4reloaded§8.");
                // The main menu is reopened after the chat message, so the prompt closes once the
                // reload is done.
                MenuInventories.eCraftMenu(user);
                user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2, IntegerLibrary.getNoteBlockPitch(4));
                user.playSound(user.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1, 0.5f);
                break;

        }

    }

    /**
     * Handle click events settings inventory
     * @param user Player who opened inv
     * @param event InventoryClickEvent
     */
    public static void settingsClick(Player user, InventoryClickEvent event) {
        event.setCancelled(true); //Cancel click event
        int clickedSlot = event.getRawSlot();

        switch(clickedSlot) {
            case 0: //change autosave timer
                // The stored timer is cast to Integer; if the setting holds another type the cast
                // throws ClassCastException.
                MenuInventories.eCraftTimerSetting(user, (Integer) SettingsConfig.getSetting("save_timer_in_minutes"));
                user.playSound(user.getLocation(), Sound.BLOCK_ENCHANTMENT_TABLE_USE, 2, 1);
                break;
            case 1: //change console save message settings bool
                // Slots 1 to 7 each toggle one Boolean key and reopen the settings view: slot 1
                // the console save message, slots 2 to 7 the default recipe for 1x1 up to 6x6.
                switchSetting("console_save_message", user);
                MenuInventories.eCraftSettings(user); //reopen action
                break;
            case 2: //change 1x1 default recipe
                switchSetting("1x1_Default_Recipe", user);
                MenuInventories.eCraftSettings(user); //reopen action
                break;
            case 3: //change 2x2 default recipe
                switchSetting("2x2_Default_Recipe", user);
                MenuInventories.eCraftSettings(user); //reopen action
                break;
            case 4: //change 3x3 default recipe
                switchSetting("3x3_Default_Recipe", user);
                MenuInventories.eCraftSettings(user); //reopen action
                break;
            case 5: //change 4x4 default recipe
                switchSetting("4x4_Default_Recipe", user);
                MenuInventories.eCraftSettings(user); //reopen action
                break;
            case 6: //change 5x5 default recipe
                switchSetting("5x5_Default_Recipe", user);
                MenuInventories.eCraftSettings(user); //reopen action
                break;
            case 7: //change 6x6 default recipe
                switchSetting("6x6_Default_Recipe", user);
                MenuInventories.eCraftSettings(user); //reopen action
                break;

        }
    }

    /**
     * Flips the Boolean stored under the given key; pitch 0.5 marks the switch to false and pitch
     * 1 the switch to true. A missing value would throw NullPointerException when unboxed.
     */
    private static void switchSetting(String setting, Player user) {
        if ((Boolean) SettingsConfig.getSetting(setting)) {
            SettingsConfig.setSetting(setting, false);
            user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 2, 0.5f);

        } else {
            SettingsConfig.setSetting(setting, true);
            user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 2, 1f);

        }
    }

    /**
     * Handle click events on menu timer inventory
     * @param user Player who opened inv
     * @param event InventoryClickEvent
     */
    public static void timerClick(Player user, InventoryClickEvent event) {
        event.setCancelled(true); //Cancel click event
        int clickedSlot = event.getRawSlot();
        // The value is parsed on every click, before the switch; an empty slot 4 or a non-numeric
        // localized name throws here.
        int time = Integer.parseInt(event.getInventory().getItem(4).getItemMeta().getLocalizedName());

        // Slots 1 to 3 subtract 100, 10 and 1, slot 4 confirms, slots 5 to 7 add 1, 10 and 100;
        // the note pitch rises from left to right.
        switch (clickedSlot) {
            case 4: //Confirm
                // Only this case stores the value; the step buttons merely redraw the editor with
                // a new number.
                SettingsConfig.setSetting("save_timer_in_minutes", time);
                MenuInventories.eCraftSettings(user);
                user.playSound(user.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2, 0.5f);
                break;
            case 3:
                timerMathMin(user, time, 1);
                user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2, IntegerLibrary.getNoteBlockPitch(2));
                break;
            case 2:
                timerMathMin(user, time, 10);
                user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2, IntegerLibrary.getNoteBlockPitch(1));
                break;
            case 1:
                timerMathMin(user, time, 100);
                user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2, IntegerLibrary.getNoteBlockPitch(0));
                break;
            case 5:
                timerMathMax(user, time, 1);
                user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2, IntegerLibrary.getNoteBlockPitch(4));
                break;
            case 6:
                timerMathMax(user, time, 10);
                user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2, IntegerLibrary.getNoteBlockPitch(5));
                break;
            case 7:
                timerMathMax(user, time, 100);
                user.playSound(user.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 2, IntegerLibrary.getNoteBlockPitch(6));
                break;
        }
    }

    /**
     * time > min keeps the result at 1 or more. Example: time 15, step 10 shows 5; time 10, step
     * 10 sends the message and the editor stays unchanged.
     */
    private static void timerMathMin(Player user, int time, int min) {
        if (time > min) {
            MenuInventories.eCraftTimerSetting(user, (time - min));
        } else {
            user.sendMessage("§cTimer can't be lower than 1!");
        }
    }

    /**
     * time < 1441 - max keeps time + max at 1440 or less. Example: time 1340, step 100 shows 1440;
     * time 1400, step 100 fails because 1400 is not below 1341.
     */
    private static void timerMathMax(Player user, int time, int max) {
        if (time < (1441 - max)) {
            MenuInventories.eCraftTimerSetting(user, (time + max));
        } else {
            user.sendMessage("§cTimer can't higher than 1440 (one day)!");
        }
    }

    /**
     * True only for holders of extendedcrafting.op; in this class it only decides whether
     * menuClickHandle plays a sound.
     */
    private static boolean permissions(Player user) {

        if (user.hasPermission("extendedcrafting.op")) {
            return true;
        }

        return false;
    }
}
