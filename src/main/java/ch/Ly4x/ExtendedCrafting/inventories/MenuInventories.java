/*
 * Builds and opens Bukkit chest menus for a player: an item catalogue, a main menu, a settings
 * overview and a save-timer editor. Each method creates a fresh inventory with no holder, fills
 * fixed slots with items made through ItemBuilder and opens it, so no state is kept between calls.
 * The catalogue, settings and timer methods return early, opening nothing, when the player lacks
 * extendedcrafting.op. The settings views read current values through SettingsConfig or the plugin
 * config, and getBooleanCollor turns a boolean setting into the color digit written after a
 * section sign.
 */
package ch.Ly4x.ExtendedCrafting.inventories;

import ch.Ly4x.ExtendedCrafting.Main;
import ch.Ly4x.ExtendedCrafting.util.ItemBuilder;
import ch.Ly4x.ExtendedCrafting.util.saveAndLoad.SettingsConfig;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class MenuInventories {

    /**
     * Fills slots 0 to 5 with the six bench sizes, slot 6 with the GUI opener and slot 7 with a
     * permission guide book. Each item carries its own localized name, such as ECworkbench-3 for
     * the 3x3 bench, which gives it an identifier apart from its display name.
     */
    public static void eCraftItems(Player user) {
        if (!user.hasPermission("extendedcrafting.op")) {
            return;
        }

        // 54 slots is six rows, but only slots 0 to 7 are filled and the rest stay empty.
        Inventory inv = Bukkit.createInventory(null, 54, "§3Extended Crafting Item's");

        inv.setItem(0, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-1").setName("ExtendedCrafting 1x1").build());

        inv.setItem(1, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-2").setName("ExtendedCrafting 2x2").build());

        inv.setItem(2, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-3").setName("ExtendedCrafting 3x3").build());

        inv.setItem(3, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-4").setName("ExtendedCrafting 4x4").build());

        inv.setItem(4, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-5").setName("ExtendedCrafting 5x5").build());

        inv.setItem(5, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-6").setName("ExtendedCrafting 6x6").build());

        // openEcraftButton
        inv.setItem(6, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ExtendedCrafting.openGuiItem").setName("§3ECraft §1Gui").build());

        // Extended Crafting Permissions
        ItemStack permissionBook = new ItemBuilder(Material.WRITTEN_BOOK).setLocalizedName("ecraft.permissions").setName("§3ECraft §1Permission's").build();
        // The cast holds because the item was built as WRITTEN_BOOK, whose meta is book meta.
        BookMeta bookMeta = (BookMeta) permissionBook.getItemMeta();
        bookMeta.setTitle("§3ECraft §1Permission's");
        bookMeta.setAuthor("PluginAuthor");
        // The two strings become two pages listing the permission suffixes that follow the
        // extendedcrafting. prefix.
        bookMeta.setPages (
                "§0§lPermission's§r§0:\n\n§9§oextendedcrafting.§r\n\n§0-§9§oop§r §0for configurate and control the plugin§0.\n\n§0-§9§odefault§r §0for perform §6/ecraft§0.\n\n§0-§9§ouse§r §0for using every §3EC§0 crafting table.\n\n",
                "§0for using individual §3EC§0 crafting tables:\n\n§0-§9§oone§r §0for 1x1.\n\n§0-§9§otwo§r §0for 2x2.\n\n§0-§9§othree§r §0for 3x3.\n\n§0-§9§ofour§r §0for 4x4.\n\n§0-§9§ofive§r §0for 5x5.\n\n§0-§9§osix§r §0for 6x6.\n\n"
                 );
        // getItemMeta returns a copy, so the title, author and pages only reach the book once
        // written back here, before it goes into slot 7.
        permissionBook.setItemMeta(bookMeta);
        inv.setItem(7, permissionBook);

        user.openInventory(inv);
    }

    /**
     * Opens for any player without a permission check: everyone sees the recipe book in slot 0,
     * and only holders of extendedcrafting.op also get slots 5 to 8. Every button shares the
     * localized name LyECraftingButton, so the buttons differ only by material and display name.
     */
    public static void eCraftMenu(Player user) {
        Inventory inv = Bukkit.createInventory(null, 9, "§3Extended Crafting §1Menu");

        // recipe book
        inv.setItem(0, new ItemBuilder(Material.CRAFTING_TABLE).setName("§3Recipe §1Book").setLocalizedName("LyECraftingButton").build());

        if (user.hasPermission("extendedcrafting.op")) {
            inv.setItem(5, new ItemBuilder(Material.WRITABLE_BOOK).setName("§3Create §1Recipes").setLocalizedName("LyECraftingButton").build());

            inv.setItem(6, new ItemBuilder(Material.CRAFTING_TABLE).setName("§3ECraft §1Items").setLocalizedName("LyECraftingButton").build());

            inv.setItem(7, new ItemBuilder(Material.RED_BED).setName("§3ECraft §4Reload").setLocalizedName("LyECraftingButton").build());

            inv.setItem(8, new ItemBuilder(Material.LEVER).setName("§3ECraft §4Settings").setLocalizedName("LyECraftingButton").build());
        }

        user.openInventory(inv);
    }

    public static void eCraftSettings(Player user) {
        if (!user.hasPermission("extendedcrafting.op")) {
            return;
        }

        // These casts expect SettingsConfig to return an Integer and Booleans; a missing value
        // throws NullPointerException on unboxing, and a value of another type throws
        // ClassCastException before any inventory is built.
        int timer = (Integer) SettingsConfig.getSetting("save_timer_in_minutes");
        boolean message = (Boolean) SettingsConfig.getSetting("console_save_message");

        boolean recipeOne = (Boolean) SettingsConfig.getSetting("1x1_Default_Recipe");
        boolean recipeTwo = (Boolean) SettingsConfig.getSetting("2x2_Default_Recipe");
        boolean recipeThree = (Boolean) SettingsConfig.getSetting("3x3_Default_Recipe");
        boolean recipeFour = (Boolean) SettingsConfig.getSetting("4x4_Default_Recipe");
        boolean recipeFive = (Boolean) SettingsConfig.getSetting("5x5_Default_Recipe");
        boolean recipeSix = (Boolean) SettingsConfig.getSetting("6x6_Default_Recipe");

        Inventory inv = Bukkit.createInventory(null, 9, "§3Extended Crafting §1Settings");

        inv.setItem(0, new ItemBuilder(Material.CLOCK).setLocalizedName("LyECraftingButton")
                .setName("Save Timer").setLore("§3Time between the autosave§8.", "§8Current time: §6" + timer)
                .build());

        // The lore joins a section sign, a color digit and the value, so a true setting prints as
        // §2true in green and false as §4false in red. getBooleanCollor reads the setting again
        // instead of reusing message.
        inv.setItem(1, new ItemBuilder(Material.PAPER).setLocalizedName("LyECraftingButton")
                .setName("Console Message").setLore("§3Console output when saving§8.", "§8Current value: §" + getBooleanCollor("console_save_message") + message)
                .build());

        // recipe bool
        inv.setItem(2, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("LyECraftingButton")
                .setName("ExtendedCrafting 1x1").setLore("§3Allow default Recipe for", "1x1 ECrafting bench§8.", "§8Current value: §" + getBooleanCollor("1x1_Default_Recipe") + recipeOne)
                .build());

        inv.setItem(3, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("LyECraftingButton")
                .setName("ExtendedCrafting 2x2").setLore("§3Allow default Recipe for", "2x2 ECrafting bench§8.", "§8Current value: §" + getBooleanCollor("2x2_Default_Recipe") + recipeTwo)
                .build());

        inv.setItem(4, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("LyECraftingButton")
                .setName("ExtendedCrafting 3x3").setLore("§3Allow default Recipe for", "3x3 ECrafting bench§8.", "§8Current value: §" + getBooleanCollor("3x3_Default_Recipe") + recipeThree)
                .build());

        inv.setItem(5, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("LyECraftingButton")
                .setName("ExtendedCrafting 4x4").setLore("§3Allow default Recipe for", "4x4 ECrafting bench§8.", "§8Current value: §" + getBooleanCollor("4x4_Default_Recipe") + recipeFour)
                .build());

        inv.setItem(6, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("LyECraftingButton")
                .setName("ExtendedCrafting 5x5").setLore("§3Allow default Recipe for", "5x5 ECrafting bench§8.", "§8Current value: §" + getBooleanCollor("5x5_Default_Recipe") + recipeFive)
                .build());

        inv.setItem(7, new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("LyECraftingButton")
                .setName("ExtendedCrafting 6x6").setLore("§3Allow default Recipe for", "6x6 ECrafting bench§8.", "§8Current value: §" + getBooleanCollor("6x6_Default_Recipe") + recipeSix)
                .build());

        user.openInventory(inv);
    }

    /**
     * time is the proposed new value and may differ from the saved one, which is read straight
     * from the plugin config rather than through SettingsConfig. A value other than an int there
     * reads as 0 under FileConfiguration.getInt.
     */
    public static void eCraftTimerSetting(Player user, int time) {
        if (!user.hasPermission("extendedcrafting.op")) {
            return;
        }

        FileConfiguration config = Main.getPlugin().getConfig();
        int timer = config.getInt("save_timer_in_minutes");

        Inventory inv = Bukkit.createInventory(null, 9, "§3Settings §1Save Timer");

        // Slots 1 to 3 and 5 to 7 hold step buttons from -100 to +100 around the clock; slots 0
        // and 8 stay empty. The step is carried only in the display name.
        inv.setItem(1, new ItemBuilder(Material.STONE_BUTTON).setLocalizedName("LyECraftingButton")
                .setName("§8-100").build());

        inv.setItem(2, new ItemBuilder(Material.STONE_BUTTON).setLocalizedName("LyECraftingButton")
                .setName("§8-10").build());

        inv.setItem(3, new ItemBuilder(Material.STONE_BUTTON).setLocalizedName("LyECraftingButton")
                .setName("§8-1").build());

        // The clock's localized name holds the pending value as text, for example 15 becomes "15",
        // so that value travels with the item instead of the shared button name.
        inv.setItem(4, new ItemBuilder(Material.CLOCK).setLocalizedName(String.valueOf(time))
                .setName("§3Set §6Time").setLore("§8Current time: §6" + timer, "§8New time: §6" + time)
                .build());

        inv.setItem(5, new ItemBuilder(Material.STONE_BUTTON).setLocalizedName("LyECraftingButton")
                .setName("§8+1").build());

        inv.setItem(6, new ItemBuilder(Material.STONE_BUTTON).setLocalizedName("LyECraftingButton")
                .setName("§8+10").build());

        inv.setItem(7, new ItemBuilder(Material.STONE_BUTTON).setLocalizedName("LyECraftingButton")
                .setName("§8+100").build());

        user.openInventory(inv);
    }

    // Color code based on the setting's boolean value
    private static String getBooleanCollor(String setting) {
        // The cast unboxes the setting, so a missing key throws NullPointerException. The returned
        // digit is a color code only once placed after a section sign by the caller.
        if ((Boolean) SettingsConfig.getSetting(setting)) {
            return "2"; // green
        } else {
            return "4"; // red
        }
    }
}
