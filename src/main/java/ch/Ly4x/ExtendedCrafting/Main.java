/*
 * Bootstraps the plugin: on enable it stores the instance in a static field, makes sure the
 * settings file exists, registers the listeners and the ECraft command executor, loads saved
 * blocks, recipes and the two prevent lists, then starts two repeating sync tasks. One task runs
 * every tick and refreshes the grid of any player whose open inventory has one of the six crafting
 * titles. The other runs every 1200 ticks and saves and reloads data on a minute timer. On disable
 * the block and recipe data is saved again.
 */
package ch.Ly4x.ExtendedCrafting;

import ch.Ly4x.ExtendedCrafting.commands.CommandHandler;
import ch.Ly4x.ExtendedCrafting.listeners.HandleBreakeWorkbench;
import ch.Ly4x.ExtendedCrafting.listeners.HandleInventoryClose;
import ch.Ly4x.ExtendedCrafting.listeners.HandleItemClick;
import ch.Ly4x.ExtendedCrafting.listeners.HandlePlaceWorkbench;
import ch.Ly4x.ExtendedCrafting.listeners.HandleWorkbenchClick;
import ch.Ly4x.ExtendedCrafting.listeners.inventoryClick.CraftInventory;
import ch.Ly4x.ExtendedCrafting.listeners.inventoryClick.HandleInventoryClick;
import ch.Ly4x.ExtendedCrafting.listeners.inventoryClick.HandlePlayerJoin;
import ch.Ly4x.ExtendedCrafting.listeners.preventDropListeners.HandleBlockBreake;
import ch.Ly4x.ExtendedCrafting.listeners.preventDropListeners.HandleEntityKill;
import ch.Ly4x.ExtendedCrafting.objects.ExtendedCraftingBlock;
import ch.Ly4x.ExtendedCrafting.util.RecipeType;
import ch.Ly4x.ExtendedCrafting.util.VanillaRecipe;
import ch.Ly4x.ExtendedCrafting.util.saveAndLoad.LoadFiles;
import ch.Ly4x.ExtendedCrafting.util.saveAndLoad.LoadRecipeAttributes;
import ch.Ly4x.ExtendedCrafting.util.saveAndLoad.SaveFiles;
import ch.Ly4x.ExtendedCrafting.util.saveAndLoad.SettingsConfig;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Static and public, so every class reaches the same list through Main.ecbList without holding
     * the plugin instance.
     */
    public static ArrayList<ExtendedCraftingBlock> ecbList = new ArrayList<ExtendedCraftingBlock>();
    private static Main plugin;

    public void onEnable() {
        // Assigned first so that getPlugin() and the scheduler calls below, which pass this static
        // field, see this instance rather than null.
        plugin = this;
        SettingsConfig.isConfigExisting(); // check if the settings file exists
        PluginManager manager = Bukkit.getPluginManager();
        manager.registerEvents(new HandleWorkbenchClick(), this); // Event to make workbench able to click
        manager.registerEvents(new HandlePlaceWorkbench(), this); // Event to make workbench able to place
        manager.registerEvents(new HandleInventoryClick(), this);
        manager.registerEvents(new HandleBreakeWorkbench(), this); // Event to make workbench able to break
        manager.registerEvents(new HandleInventoryClose(), this); // Event save the ExtendedCraftInventory when closing it
        manager.registerEvents(new HandleEntityKill(), this); // Prevent drop from a Entity in the prevent_drop_list
        manager.registerEvents(new HandleBlockBreake(), this); // Prevent drop from items natural break in the prevent_drop_list
        manager.registerEvents(new HandleItemClick(), this); // Colour codes the items of a Inventory to use them in a Workbench
        manager.registerEvents(new HandlePlayerJoin(), this);
        this.getCommand("ECraft").setExecutor(new CommandHandler());
        // Data is loaded before the two repeating tasks are scheduled below.
        LoadFiles.loadECB();
        LoadFiles.loadRecipe();
        LoadRecipeAttributes.loadPreventDropList();
        LoadRecipeAttributes.loadPreventVanillaRecipeList();
        schlaufeCrafting();
        schlaufeSaving();

    }

    public static Main getPlugin() {
        return plugin;
    }

    public void onDisable() {
        SaveFiles.saveEcbOnDisable();
        SaveFiles.saveRecipeOnDisable();
    }

    /**
     * No delay and a period of one tick, so the grid of an open crafting inventory is checked
     * about twenty times a second.
     */
    private void schlaufeCrafting() {
        Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

            Collection<? extends Player> users = Bukkit.getOnlinePlayers();

            @Override
            public void run() {
                for (Player user : users) { // checks if a player has a craftInventory open in order to update the out Item
                    String titel = user.getOpenInventory().getTitle();
                    // Matching is exact, colour codes included, so these strings must stay
                    // identical to the titles built in CraftInventories.openCraftInventories; any
                    // other open inventory falls to the empty default.
                    switch (titel) {
                        case "§3Extended Crafting §11x1" -> {
                            // The size comes from the title, and the top inventory is passed
                            // because the grid is the chest view, not the player's own inventory.
                            CraftInventory.recipeDetection(RecipeType.ONE, user.getOpenInventory().getTopInventory(), user, true);
                        }
                        case "§3Extended Crafting §12x2" -> {
                            CraftInventory.recipeDetection(RecipeType.TWO, user.getOpenInventory().getTopInventory(), user, true);
                        }
                        case "§3Extended Crafting §13x3" -> {
                            CraftInventory.recipeDetection(RecipeType.THREE, user.getOpenInventory().getTopInventory(), user, true);
                        }
                        case "§3Extended Crafting §14x4" -> {
                            CraftInventory.recipeDetection(RecipeType.FOUR, user.getOpenInventory().getTopInventory(), user, true);
                        }
                        case "§3Extended Crafting §15x5" -> {
                            CraftInventory.recipeDetection(RecipeType.FIVE, user.getOpenInventory().getTopInventory(), user, true);
                        }
                        case "§3Extended Crafting §16x6" -> {
                            CraftInventory.recipeDetection(RecipeType.SIX, user.getOpenInventory().getTopInventory(), user, true);
                        }
                        default -> {
                        }
                    }
                }
            }
        }, 0, 1);
    }

    /**
     * Runs every 1200 ticks, one minute at 20 ticks per second, so counter counts minutes. With
     * save_timer_in_minutes at 5, runs with counter 0 to 4 skip, the sixth run (counter 5) saves
     * and resets, and later saves fall every fifth run. A missing key reads as 0, so every run
     * saves.
     */
    private void schlaufeSaving() {
        Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

            int counter = 0;

            @Override
            public void run() {
                // Read on each run rather than cached, so a changed in-memory config applies at
                // the next minute.
                FileConfiguration config = Main.getPlugin().getConfig();
                int timer = config.getInt("save_timer_in_minutes");
                boolean message = config.getBoolean("console_save_message");
                if (counter >= timer) {
                    if (message) System.out.println("[ExtendedCrafting] saving ...");
                    SaveFiles.saveEcbWhileRunning(message); // Saves the ecb List without disabling the Plugin
                    SaveFiles.saveRecipeWhileRunning(message); // Save the Recipe List without disabling the Plugin
                    LoadRecipeAttributes.loadPreventDropList(); // Sets the new Entity drop prevent List
                    LoadRecipeAttributes.loadPreventVanillaRecipeList(); // Sets the new VanillaRecipe prevent List
                    // Runs after the prevent lists are reloaded, so players see the vanilla
                    // recipes as they stand after the reload.
                    for (Player p : Bukkit.getServer().getOnlinePlayers()) { //set the vanilla recipes available to the player
						VanillaRecipe.discoverRecipes(p);
					}
                    // Reset to 0 and incremented to 1 below, so the next save comes exactly timer
                    // runs later.
                    counter = 0;
                }
                counter++;
            }
        }, 0, 1200);
    }
}
