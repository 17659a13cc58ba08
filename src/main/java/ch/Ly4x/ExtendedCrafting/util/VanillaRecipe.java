/*
 * Manages the plugin's shaped recipes in the server's normal crafting table. registerRecipes reads
 * boolean flags from the plugin config and, for each enabled one, builds a named crafting table
 * for grid sizes 1x1 to 6x6 or a GUI opener item. setRecipe turns nine materials into a full 3x3
 * ShapedRecipe. deleteVanillaRecipe removes any server recipe whose result is in
 * LoadRecipeAttributes.preventVanillaRecipeList. discoverRecipes unlocks the same keys for a
 * player, gated by SettingsConfig values rather than the file config. The key strings must stay
 * identical across all three places.
 */
package ch.Ly4x.ExtendedCrafting.util;

import ch.Ly4x.ExtendedCrafting.Main;
import ch.Ly4x.ExtendedCrafting.util.saveAndLoad.LoadRecipeAttributes;
import ch.Ly4x.ExtendedCrafting.util.saveAndLoad.SettingsConfig;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;

public class VanillaRecipe {
    //<editor-fold desc="Setter">
    public void registerRecipes() {
        // getBoolean returns false for a missing key, so a config without these entries registers
        // none of the recipes.
        FileConfiguration config = Main.getPlugin().getConfig();

        // NamespacedKey.fromString without a colon uses the minecraft namespace, which matches
        // NamespacedKey.minecraft in setRecipe. Checking for null therefore skips a key that is
        // already registered, so calling this method again does not add a second copy.
        if(config.getBoolean("1x1_Default_Recipe") && Main.getPlugin().getServer().getRecipe(NamespacedKey.fromString("ec_craftingtable_1")) == null) {
            // Nine crafting tables make the 1x1 table. The localized name ECworkbench-1 marks the
            // result item apart from its display name.
            setRecipe(
                    new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-1").setName("ExtendedCrafting 1x1").build(),
                    "ec_craftingtable_1",
                    Material.CRAFTING_TABLE,
                    Material.CRAFTING_TABLE,
                    Material.CRAFTING_TABLE,
                    Material.CRAFTING_TABLE,
                    Material.CRAFTING_TABLE,
                    Material.CRAFTING_TABLE,
                    Material.CRAFTING_TABLE,
                    Material.CRAFTING_TABLE,
                    Material.CRAFTING_TABLE
            );
        }

        if(config.getBoolean("2x2_Default_Recipe") && Main.getPlugin().getServer().getRecipe(NamespacedKey.fromString("ec_craftingtable_2")) == null) {
            // From 2x2 upward, each size uses a ring of eight of one material around a central
            // crafting table: gold here, then redstone, lapis, diamond and emerald for 3x3 to 6x6.
            setRecipe(
                    new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-2").setName("ExtendedCrafting 2x2").build(),
                    "ec_craftingtable_2",
                    Material.GOLD_INGOT,
                    Material.GOLD_INGOT,
                    Material.GOLD_INGOT,
                    Material.GOLD_INGOT,
                    Material.CRAFTING_TABLE,
                    Material.GOLD_INGOT,
                    Material.GOLD_INGOT,
                    Material.GOLD_INGOT,
                    Material.GOLD_INGOT
            );
        }

        if(config.getBoolean("3x3_Default_Recipe") && Main.getPlugin().getServer().getRecipe(NamespacedKey.fromString("ec_craftingtable_3")) == null) {
            setRecipe(
                    new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-3").setName("ExtendedCrafting 3x3").build(),
                    "ec_craftingtable_3",
                    Material.REDSTONE,
                    Material.REDSTONE,
                    Material.REDSTONE,
                    Material.REDSTONE,
                    Material.CRAFTING_TABLE,
                    Material.REDSTONE,
                    Material.REDSTONE,
                    Material.REDSTONE,
                    Material.REDSTONE
            );
        }

        if(config.getBoolean("4x4_Default_Recipe") && Main.getPlugin().getServer().getRecipe(NamespacedKey.fromString("ec_craftingtable_4")) == null) {
            setRecipe(
                    new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-4").setName("ExtendedCrafting 4x4").build(),
                    "ec_craftingtable_4",
                    Material.LAPIS_LAZULI,
                    Material.LAPIS_LAZULI,
                    Material.LAPIS_LAZULI,
                    Material.LAPIS_LAZULI,
                    Material.CRAFTING_TABLE,
                    Material.LAPIS_LAZULI,
                    Material.LAPIS_LAZULI,
                    Material.LAPIS_LAZULI,
                    Material.LAPIS_LAZULI
            );
        }

        if(config.getBoolean("5x5_Default_Recipe") && Main.getPlugin().getServer().getRecipe(NamespacedKey.fromString("ec_craftingtable_5")) == null) {
            setRecipe(
                    new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-5").setName("ExtendedCrafting 5x5").build(),
                    "ec_craftingtable_5",
                    Material.DIAMOND,
                    Material.DIAMOND,
                    Material.DIAMOND,
                    Material.DIAMOND,
                    Material.CRAFTING_TABLE,
                    Material.DIAMOND,
                    Material.DIAMOND,
                    Material.DIAMOND,
                    Material.DIAMOND
            );
        }

        if(config.getBoolean("6x6_Default_Recipe") && Main.getPlugin().getServer().getRecipe(NamespacedKey.fromString("ec_craftingtable_6")) == null) {
            setRecipe(
                    new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ECworkbench-6").setName("ExtendedCrafting 6x6").build(),
                    "ec_craftingtable_6",
                    Material.EMERALD,
                    Material.EMERALD,
                    Material.EMERALD,
                    Material.EMERALD,
                    Material.CRAFTING_TABLE,
                    Material.EMERALD,
                    Material.EMERALD,
                    Material.EMERALD,
                    Material.EMERALD
            );
        }

        // The GUI opener reverses the pattern: eight crafting tables around an iron ingot. Its
        // result carries its own localized name and a coloured display name.
        if(config.getBoolean("Gui_Opener_Recipe") && Main.getPlugin().getServer().getRecipe(NamespacedKey.fromString("ec_gui_opener")) == null) {
            setRecipe(
                    new ItemBuilder(Material.CRAFTING_TABLE).setLocalizedName("ExtendedCrafting.openGuiItem").setName("§3ECraft §1Gui").build(),
                    "ec_gui_opener",
                    Material.CRAFTING_TABLE,
                    Material.CRAFTING_TABLE,
                    Material.CRAFTING_TABLE,
                    Material.CRAFTING_TABLE,
                    Material.IRON_INGOT,
                    Material.CRAFTING_TABLE,
                    Material.CRAFTING_TABLE,
                    Material.CRAFTING_TABLE,
                    Material.CRAFTING_TABLE
            );
        }
    }

    /**
     * The nine materials arrive in reading order, row by row, and map to the letters A to I. For
     * example, middle becomes E, the centre slot. The key is created in the minecraft namespace
     * from name.
     */
    private void setRecipe(ItemStack item, String name, Material topLeft, Material topCenter, Material topRight, Material middleLeft, Material middle, Material middleRight, Material bottomLeft, Material bottomCenter, Material bottomRight) {
        ShapedRecipe recipe = new ShapedRecipe(NamespacedKey.minecraft(name), item);
        // Three full rows of three letters fill every slot, so all nine ingredients must be
        // present and in place for the recipe to match.
        recipe.shape("ABC","DEF","GHI");

        recipe.setIngredient('A', topLeft);
        recipe.setIngredient('B', topCenter);
        recipe.setIngredient('C', topRight);
        recipe.setIngredient('D', middleLeft);
        recipe.setIngredient('E', middle);
        recipe.setIngredient('F', middleRight);
        recipe.setIngredient('G', bottomLeft);
        recipe.setIngredient('H', bottomCenter);
        recipe.setIngredient('I', bottomRight);

        // Registers the recipe with the server straight away; registerRecipes has already checked
        // that the key is free.
        Bukkit.addRecipe(recipe);
    }
    //</editor-fold>

    public static void deleteVanillaRecipe() {
        // Walks every recipe the server knows, including the ones registered above.
        Iterator<Recipe> it = Main.getPlugin().getServer().recipeIterator();
        while(it.hasNext()) {
            Recipe recipe = it.next();
            if(recipe == null) continue;
            // Compared as a single item, since the products are listed with amount 1 and
            // ItemStack.equals also compares amount. A result of 4 items matches too.
            ItemStack result = recipe.getResult();
            result.setAmount(1);
            if(LoadRecipeAttributes.preventVanillaRecipeList.contains(result)) {
                // Removing through the iterator drops the recipe from the server during the scan
                // itself, with no separate pass.
                it.remove();
            }
        }
    }

    /**
     * Unlocks each enabled recipe in the player's recipe book. The keys are built with
     * NamespacedKey.minecraft, the same way setRecipe creates them.
     */
    public static void discoverRecipes(Player user) {
        // The setting is cast to Boolean and unboxed. A missing setting (null) throws a
        // NullPointerException, and a non-boolean value throws a ClassCastException.
        if((Boolean) SettingsConfig.getSetting("1x1_Default_Recipe"))
            user.discoverRecipe(NamespacedKey.minecraft("ec_craftingtable_1"));

        if((Boolean) SettingsConfig.getSetting("2x2_Default_Recipe"))
            user.discoverRecipe(NamespacedKey.minecraft("ec_craftingtable_2"));

        if((Boolean) SettingsConfig.getSetting("3x3_Default_Recipe"))
            user.discoverRecipe(NamespacedKey.minecraft("ec_craftingtable_3"));

        if((Boolean) SettingsConfig.getSetting("4x4_Default_Recipe"))
            user.discoverRecipe(NamespacedKey.minecraft("ec_craftingtable_4"));

        if((Boolean) SettingsConfig.getSetting("5x5_Default_Recipe"))
            user.discoverRecipe(NamespacedKey.minecraft("ec_craftingtable_5"));

        if((Boolean) SettingsConfig.getSetting("6x6_Default_Recipe"))
            user.discoverRecipe(NamespacedKey.minecraft("ec_craftingtable_6"));

        if((Boolean) SettingsConfig.getSetting("Gui_Opener_Recipe"))
            user.discoverRecipe(NamespacedKey.minecraft("ec_gui_opener"));
    }
}
