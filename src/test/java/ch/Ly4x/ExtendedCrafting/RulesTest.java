/*
 * Checks the rules the jobs depend on: items and recipes come back equal from their saved strings,
 * a recipe matches only at its own slots, menu buttons stay in place, duplicates are refused
 * except for the recipe being edited, and book paging, the save timer and bench sizes stay within
 * their bounds.
 */
package ch.Ly4x.ExtendedCrafting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.Ly4x.ExtendedCrafting.objects.Recipe;
import ch.Ly4x.ExtendedCrafting.util.ItemBuilder;
import ch.Ly4x.ExtendedCrafting.util.saveAndLoad.ToStringMethods;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on: saved strings, recipe matching, refusals and bounds.
 */
class RulesTest extends PluginServer {

    @Test
    void itemsAndRecipesSurviveTheirSavedStrings() {
        ItemStack item = new ItemBuilder(Material.DIAMOND_SWORD).setName("§bBlade").setLocalizedName("blade")
                .setLore("§7sharp", "old").build();
        ItemMeta meta = item.getItemMeta();
        meta.addEnchant(Enchantment.getByKey(NamespacedKey.minecraft("sharpness")), 5, false);
        meta.addEnchant(Enchantment.getByKey(NamespacedKey.minecraft("unbreaking")), 3, false);
        meta.setUnbreakable(true);
        item.setItemMeta(meta);
        // An item with name, localized name, lore, enchantments and unbreakable must come back as
        // an equal stack.
        assertEquals(item, ToStringMethods.stringToItemStack(ToStringMethods.itemStackToString(item)));
        ItemStack plain = new ItemStack(Material.STONE);
        assertEquals(plain, ToStringMethods.stringToItemStack(ToStringMethods.itemStackToString(plain)));

        HashMap<Integer, ItemStack> ingredients = new HashMap<>();
        ingredients.put(0, plain);
        ingredients.put(10, item);
        // All six recipe fields are compared as one list, so a failure shows them together.
        Recipe back = ToStringMethods.stringToRecipe(ToStringMethods.recipeToString(new Recipe(item, 3, 2, ingredients, true, false)));
        assertEquals(List.of(item, 3, 2, ingredients, true, false), List.of(back.getProduct(), back.getProductAmount(),
                back.getGridSize(), back.getIngredients(), back.isPreventVanillaRecipe(), back.isPreventNaturalyDrop()));
    }

    @Test
    void recipeMatchesOnlyAtItsOwnSlots() {
        run("join op op");
        createRecipe(1, "DIAMOND", NO_TOGGLES, 0, "STONE");
        run("give op " + JobsTest.WORKBENCH_2, "place op 1 64 1", "use op 1 64 1", "give op STONE*5", "click op 54");
        // Stone on slot 1 is not the recipe's slot 0, so the barrier stays.
        assertHas(run("click op 1", "show op"), "op slot 43: BARRIER");
        // Moved to slot 0, the stone matches.
        assertHas(run("click op 1", "click op 0", "show op"), "op slot 43: DIAMOND{loc=ExtendedCrafting.showItem}");
        // An extra dirt on 9 breaks the match, since every grid slot counts.
        assertHas(run("give op DIRT", "click op 54", "click op 9", "show op"), "op slot 43: BARRIER");
    }

    @Test
    void menusKeepTheirButtons() {
        run("join op op", "give op " + JobsTest.WORKBENCH_2, "place op 1 64 1", "use op 1 64 1");
        // Clicks on the glass pane and on the Output barrier leave both where they are.
        assertHas(run("click op 44", "click op 43", "show op"), "op slot 44: BLACK_STAINED_GLASS_PANE", "op slot 43: BARRIER");
        run("op /ecraft", "click op 5", "click op 0");
        // Toggle 16 still flips and Create still refuses without a product, and nothing is left on
        // the cursor.
        assertHas(run("click op 16", "click op 34", "click op 53", "show op"), "op slot 16: WRITTEN_BOOK{name=§cFalse",
                "op slot 53: BLACK_STAINED_GLASS_PANE", "op message: §cYou need a product.");
        assertLacks(run("show op"), "cursor");
    }

    @Test
    void duplicateIngredientsAreRefusedButNotForTheEditedRecipe() {
        run("join op op");
        createRecipe(0, "DIRT", NO_TOGGLES, 0, "STONE");
        createRecipe(0, "EMERALD", NO_TOGGLES, 0, "DIRT");
        run("op /ecraft", "click op 0", "click op 0", "click op 0", "click op 25");
        // Saving a recipe with its own ingredients is not counted as a duplicate of itself.
        assertHas(run("click op 34"), "op message: §3ECrafting Recipe §7edited");
        run("op /ecraft", "click op 0", "click op 0", "click op 0", "click op 25");
        // Swapping its STONE for DIRT copies the second recipe's ingredients, so the edit is
        // refused.
        run("click op 0", "click op 54", "give op DIRT", "click op 55", "click op 0");
        assertHas(run("click op 34"), "op message: §cA recipe with this ingredients is already in use !");
    }

    @Test
    void recipeBookRefusesPastTheFirstAndLastPageAndSize() {
        run("join op op");
        // Forty-five recipes fill page one exactly, so there is no second page.
        for (int i = 0; i < 45; i++) {
            createRecipe(0, "DIRT", NO_TOGGLES, 0, "STONE{name=" + i + "}");
        }
        run("op /ecraft", "click op 0", "click op 0");
        String no = "op sound: ENTITY_VILLAGER_NO";
        assertHas(run("click op 50"), no);
        assertHas(run("click op 48", "show op"), no, "op slot 49: BOOK{name=§8Back;loc=0}");
        // Going forward past the last page, back past the first, or to the size before 1x1 is
        // refused with the villager sound.
        assertHas(run("click op 46"), no);
        run("click op 52", "click op 52", "click op 52", "click op 52");
        // Four steps reach 5x5, and the fifth reaches 6x6.
        assertHas(run("click op 52"), "op opens: §3ECrafting Recipe book §16x6");
        assertHas(run("click op 52"), no);
        // Going past 6x6 is refused, and so is going forward in its empty book.
        assertHas(run("click op 50"), no);
    }

    @Test
    void saveTimerStaysWithinOneAndOneDay() {
        run("join op op", "op /ecraft", "click op 8", "click op 0");
        String low = "op message: §cTimer can't be lower than 1!";
        assertHas(run("click op 2"), low);
        for (int i = 0; i < 9; i++) run("click op 3");
        // From 10, nine clicks of minus one reach 1; the tenth is refused and loc stays 1.
        assertHas(run("click op 3", "show op"), low, "loc=1;");
        for (int i = 0; i < 14; i++) run("click op 7");
        for (int i = 0; i < 3; i++) run("click op 6");
        for (int i = 0; i < 9; i++) run("click op 5");
        // 1+1400+30+9 gives 1440, and the next plus one is refused.
        assertHas(run("click op 5", "show op"), "op message: §cTimer can't higher than 1440 (one day)!", "loc=1440;");
    }

    @Test
    void onlySizesOneToSixAreRegistered() {
        // ECworkbench-7 is not a known size, so this block stays a vanilla table.
        run("join op op", "give op CRAFTING_TABLE{name=ExtendedCrafting 7x7;loc=ECworkbench-7}", "place op 1 64 1");
        assertHas(run("use op 1 64 1"), "op opens: Crafting\n");
    }
}
