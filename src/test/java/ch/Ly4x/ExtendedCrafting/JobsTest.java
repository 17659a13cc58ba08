/*
 * Drives the plugin end to end through console lines on the test server, one test for each thing
 * players and admins do: the ecraft menu and its permissions, workbenches placed, used and broken,
 * recipes created, crafted, paged, edited and deleted, settings, reload, autosave and restart.
 * Tests assert on the printed lines, and some also on the files written under FOLDER. Clicks
 * numbered past 53 reach the player's own slots, 54 being the first, which is where a given item
 * lands and how it gets onto the cursor before being clicked into a menu slot.
 */
package ch.Ly4x.ExtendedCrafting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * One test a job of the plugin, driven through the stand-in server as players and admins use it.
 */
class JobsTest extends PluginServer {

    /**
     * Once placed, a crafting table with this name and loc opens the 2x2 menu, while a plain
     * crafting table opens vanilla Crafting.
     */
    static final String WORKBENCH_2 = "CRAFTING_TABLE{name=ExtendedCrafting 2x2;loc=ECworkbench-2}";
    /**
     * One test turns this into a stack of two by swapping its material for CRAFTING_TABLE*2.
     */
    static final String GUI_OPENER = "CRAFTING_TABLE{name=§3ECraft §1Gui;loc=ExtendedCrafting.openGuiItem}";

    @Test
    void enableWritesDefaultsAndAddsWorkbenchRecipes() throws Exception {
        // A start on an empty folder is enough for these defaults to be written; no player action
        // comes first.
        assertHas(file("config.yml"), "save_timer_in_minutes: 10", "console_save_message: true",
                "1x1_Default_Recipe: true", "6x6_Default_Recipe: true", "Gui_Opener_Recipe: true");
        // The bench and opener recipes are registered in the minecraft namespace, and their
        // results print exactly like the items the Items menu hands out.
        assertHas(run("recipes"), "recipe minecraft:ec_craftingtable_1: CRAFTING_TABLE{name=ExtendedCrafting 1x1;loc=ECworkbench-1}",
                "recipe minecraft:ec_craftingtable_6: ", "recipe minecraft:ec_gui_opener: " + GUI_OPENER);
    }

    @Test
    void ecraftCommandOpensTheMenuByPermission() {
        // The second word op makes an operator; a leading minus takes a permission away, and a
        // bare name grants it.
        run("join op op", "join alex", "join nobody -extendedcrafting.default");
        // Only an op sees the admin slots: Create in 5, Items in 6, the reload bed in 7 and the
        // settings lever in 8.
        assertHas(run("op /ecraft", "show op"), "op opens: §3Extended Crafting §1Menu",
                "op slot 0: CRAFTING_TABLE{name=§3Recipe §1Book", "op slot 5: WRITABLE_BOOK{name=§3Create §1Recipes",
                "op slot 6: CRAFTING_TABLE{name=§3ECraft §1Items", "op slot 7: RED_BED", "op slot 8: LEVER");
        // The extra argument other still opens the menu, but a plain player gets only the book in
        // slot 0 and none of the admin slots.
        String player = run("alex /ecraft other", "show alex");
        assertHas(player, "alex opens: §3Extended Crafting §1Menu", "alex slot 0: CRAFTING_TABLE{name=§3Recipe §1Book");
        assertLacks(player, "alex slot 5", "alex slot 8");
        // The argument test opens nothing and sends two lines: the colored text, then the same
        // text with each section sign written as /p/.
        assertEquals("alex message: §1Hello §2my §3Name §4is §5nemo\nalex message: /p/1Hello /p/2my /p/3Name /p/4is /p/5nemo\n",
                run("alex /ecraft test"));
        assertEquals("nobody message: §cYou don't have permission to run this command!\n", run("nobody /ecraft"));
        // From the console the command prints nothing, so assertEquals checks for an empty string.
        assertEquals("", run("console /ecraft"));
    }

    @Test
    void guiOpenerOpensTheMenuFromTheAir() {
        run("join op op", "give op " + GUI_OPENER.replace("CRAFTING_TABLE", "CRAFTING_TABLE*2"));
        // Used in the air, the opener opens the main menu with the shulker box sound.
        assertHas(run("use op air"), "op opens: §3Extended Crafting §1Menu", "op sound: BLOCK_SHULKER_BOX_OPEN");
        // Placing the opener on a block must neither report a placement nor open the menu.
        assertLacks(run("close op", "place op 3 64 3", "show op"), "placed", "opens");

        run("join nobody -extendedcrafting.default", "give nobody " + GUI_OPENER);
        // The opener checks the same extendedcrafting.default as the command, with its own refusal
        // text.
        assertEquals("nobody message: §cYou don't have permission to use this!\n", run("use nobody air"));
    }

    @Test
    void itemsMenuHandsOutThePluginItems() {
        run("join op op", "op /ecraft");
        // The workbenches run from 1x1 in slot 0 to 6x6 in slot 5, followed by the opener and the
        // permission book.
        assertHas(run("click op 6", "show op"), "op opens: §3Extended Crafting Item's",
                "op slot 0: CRAFTING_TABLE{name=ExtendedCrafting 1x1;loc=ECworkbench-1}", "op slot 1: " + WORKBENCH_2,
                "op slot 5: CRAFTING_TABLE{name=ExtendedCrafting 6x6;loc=ECworkbench-6}", "op slot 6: " + GUI_OPENER,
                "op slot 7: WRITTEN_BOOK{name=§3ECraft §1Permission's;loc=ecraft.permissions}");
        // Clicking 1 takes the 2x2 bench onto the cursor and 54 puts it in the first player slot,
        // where it stays after the chest-close sound.
        assertHas(run("click op 1", "click op 54", "close op", "show op"), "op sound: BLOCK_CHEST_CLOSE",
                "op inventory 0: " + WORKBENCH_2);
    }

    @Test
    void placingAnEcWorkbenchRegistersIt() {
        // Both blocks are crafting tables; only the one placed from the EC item becomes a 2x2
        // bench.
        run("join op op", "give op " + WORKBENCH_2, "place op 1 64 1", "give op CRAFTING_TABLE", "place op 2 64 2");
        assertHas(run("use op 1 64 1"), "op opens: §3Extended Crafting §12x2");
        // The trailing newline pins the exact title Crafting, so a longer EC title cannot match.
        assertHas(run("close op", "use op 2 64 2"), "op opens: Crafting\n");
    }

    @Test
    void workbenchOpensForItsSizePermission() {
        run("join op op", "join alex extendedcrafting.two", "join bob", "give op " + WORKBENCH_2, "place op 1 64 1");
        // A player holding only extendedcrafting.two gets the 2x2 menu along with the loom sound.
        assertHas(run("use alex 1 64 1"), "alex opens: §3Extended Crafting §12x2", "alex sound: UI_LOOM_SELECT_PATTERN");
        assertHas(run("use op 1 64 1"), "op opens: §3Extended Crafting §12x2");
        // Without the permission bob still hears the sound, but that line is all that is printed,
        // so no menu opens.
        assertEquals("bob sound: UI_LOOM_SELECT_PATTERN 1.0 1.0\n", run("use bob 1 64 1"));
    }

    @Test
    void breakingAWorkbenchUnregistersItAndDropsIt() {
        run("join op op", "give op " + WORKBENCH_2, "place op 1 64 1");
        String out = run("break op 1 64 1");
        // Breaking drops the bench item with its name and loc, not a plain crafting table.
        assertEquals("drop " + WORKBENCH_2 + " at 1 64 1\n", out);
        // A plain table placed on the same spot afterwards opens vanilla Crafting, which shows the
        // spot was unregistered.
        run("give op CRAFTING_TABLE", "place op 1 64 1");
        assertHas(run("use op 1 64 1"), "op opens: Crafting\n");
    }

    @Test
    void createRecipeStoresItWithItsFlags() throws Exception {
        run("join op op");
        // The creation screen starts with slot 16 true and slot 25 false; one click flips each, so
        // the file reads PrevRecipe false and PrevDrop true.
        assertHas(createRecipe(1, "DIAMOND*2", new int[] {16, 25}, 0, "STONE*3", 10, "DIRT"),
                "op message: §3ECrafting Recipe §7 created.");
        // With no product, Create refuses even though slot 0 holds an ingredient.
        assertHas(createRecipe(1, null, NO_TOGGLES, 0, "STONE"), "op message: §cYou need a product.");
        assertHas(createRecipe(1, "DIAMOND", NO_TOGGLES), "op message: §cYou need at least one ingredient.");
        // The same ingredients on the same slots as the first recipe are refused, whatever the
        // product.
        assertHas(createRecipe(1, "EMERALD*16", NO_TOGGLES, 0, "STONE", 10, "DIRT"),
                "op message: §cA recipe with this ingredients is already in use !");
        // After a refusal the screen stays open with the product still in 43.
        assertHas(run("show op"), "op slot 43: EMERALD*16");
        run("stop");
        restart();
        String saved = file("Recipe2x2.json");
        assertHas(saved, "Material\\u003dDIAMOND", "Amount:2,GridSize:2,PrevRecipe:false,PrevDrop:true");
        // Each ingredient is stored under its grid slot, 0 and 10 here, ahead of its item string.
        assertHas(saved, "0/5/ItemStackString/2/Material\\u003dSTONE", "10/5/ItemStackString/2/Material\\u003dDIRT");
    }

    @Test
    void craftingTakesOneOfEachIngredientAndGivesTheProduct() {
        run("join op op");
        createRecipe(1, "DIAMOND*2", NO_TOGGLES, 0, "STONE", 10, "DIRT");
        // Three stone go on slot 0 and one dirt on 10, so a single craft leaves two stone behind.
        run("give op " + WORKBENCH_2, "place op 1 64 1", "use op 1 64 1",
                "give op STONE*3", "click op 54", "click op 0", "give op DIRT", "click op 54", "click op 10");
        // While the grid matches, the product shown in 43 carries the showItem loc.
        assertHas(run("show op"), "op slot 43: DIAMOND*2{loc=ExtendedCrafting.showItem}");
        // Taking it gives DIAMOND*2 without that loc, uses one of each ingredient (stone 3 to 2,
        // dirt to none) and puts the Output barrier back.
        assertHas(run("click op 43", "show op"), "op inventory 0: DIAMOND*2", "op slot 0: STONE*2",
                "op slot 43: BARRIER{name=§8Output;loc=LyECraftingProductHolder}");
        // Closing returns the leftover stone to the player; slot 0 holds the diamonds, so the
        // stone lands in slot 1.
        assertHas(run("close op", "show op"), "op inventory 1: STONE*2");
        // Stone from player slot 1 (55) and a new dirt go back onto 0 and 10, and the last click
        // lifts the diamonds out of player slot 0.
        run("use op 1 64 1", "click op 55", "click op 0", "give op DIRT", "click op 55", "click op 10", "click op 54");
        // Thirty-six stacks fill every player storage slot, leaving no room for the product.
        for (int i = 0; i < 36; i++) run("give op DIRT*64");
        // With no room, the product is dropped at 0 64 0 instead of being given.
        assertHas(run("click op 43"), "drop DIAMOND*2 at 0 64 0");
        // Closing likewise drops the single stone left on the grid.
        assertHas(run("close op"), "drop STONE at 0 64 0");
    }

    @Test
    void recipeBookPagesThroughTheRecipesOfASize() {
        run("join op op");
        // Forty-six recipes are one more than a page of 45; each stone gets its own name so none
        // is a duplicate, and product amount i+1 tells them apart.
        for (int i = 0; i < 46; i++) {
            createRecipe(0, "DIRT*" + (i + 1), NO_TOGGLES, 0, "STONE{name=" + i + "}");
        }
        // Main slot 0 opens the list of books; there, slot 0 is the 1x1 book.
        run("op /ecraft", "click op 0");
        String first = run("click op 0", "show op");
        // Page one holds recipes 1 to 45 in slots 0-44, and the Back book's loc holds the page's
        // first index, 0.
        assertHas(first, "op opens: §3ECrafting Recipe book §11x1", "op slot 44: DIRT*45", "op slot 49: BOOK{name=§8Back;loc=0}");
        // Slot 50 turns forward to page two, which starts at index 45 with the 46th recipe alone.
        String second = run("click op 50", "show op");
        assertHas(second, "op slot 0: DIRT*46", "op slot 49: BOOK{name=§8Back;loc=45}");
        assertLacks(second, "op slot 1:");
        assertHas(run("click op 48", "show op"), "op slot 44: DIRT*45");
        // Slot 52 steps to the next size and 46 back to the previous one.
        assertHas(run("click op 52"), "op opens: §3ECrafting Recipe book §12x2");
        assertHas(run("click op 46"), "op opens: §3ECrafting Recipe book §11x1");
        // Slot 3 of page one is the fourth recipe: stone named 3, product DIRT*4, with Back in
        // slot 7.
        assertHas(run("click op 3", "show op"), "op opens: §3ECrafting Recipe §11x1", "op slot 0: STONE{name=3}",
                "op slot 43: DIRT*4", "op slot 7: BOOK{name=§8Back}");
        assertHas(run("click op 7"), "op opens: §3ECrafting Recipe book §11x1");
        // Back in a book, at 49, returns to the list of books.
        assertHas(run("click op 49"), "op opens: §3ECrafting Recipe books");
    }

    @Test
    void editRecipeChangesItInPlace() {
        run("join op op");
        createRecipe(0, "DIRT", NO_TOGGLES, 0, "STONE");
        // Three clicks on slot 0 go to the book list, the 1x1 book and its first recipe.
        run("op /ecraft", "click op 0", "click op 0", "click op 0");
        // Slot 25 of the recipe view opens the creation screen filled with the stored grid,
        // product and both flags.
        assertHas(run("click op 25", "show op"), "op opens: §3ECrafting Create Recipe §11x1", "op slot 0: STONE\n",
                "op slot 43: DIRT\n", "op slot 16: WRITTEN_BOOK{name=§aTrue", "op slot 25: WRITTEN_BOOK{name=§cFalse");
        // DIRT is lifted into player slot 0, so the given EMERALD*3 lands in 55 and goes onto 43.
        run("click op 43", "click op 54", "give op EMERALD*3", "click op 55", "click op 43");
        // Create on an edited recipe reports edited rather than created.
        assertHas(run("click op 34"), "op message: §3ECrafting Recipe §7edited");
        String book = run("op /ecraft", "click op 0", "click op 0", "show op");
        assertHas(book, "op slot 0: EMERALD*3");
        // The book still holds a single recipe, now with the new product, so the edit added no
        // copy.
        assertLacks(book, "op slot 1:");
        run("click op 0", "close op");
        // After the edit, Create makes a new recipe again instead of editing the old one.
        assertHas(createRecipe(0, "DIRT", NO_TOGGLES, 0, "DIRT"), "op message: §3ECrafting Recipe §7 created.");
    }

    @Test
    void deleteRecipeAsksFirst() {
        run("join op op");
        createRecipe(0, "DIRT", NO_TOGGLES, 0, "STONE");
        run("op /ecraft", "click op 0", "click op 0", "click op 0");
        // Slot 16 asks first, showing the product in 4 between Yes in 3 and No in 5.
        assertHas(run("click op 16", "show op"), "op opens: §cYou sure want to §4delete §cthe §3Recipe§c?",
                "op slot 3: STONE_BUTTON{name=§2Yes;loc=1}", "op slot 4: DIRT", "op slot 5: STONE_BUTTON{name=§4No");
        // No returns to the book with the recipe still in slot 0.
        assertHas(run("click op 5", "show op"), "op opens: §3ECrafting Recipe book §11x1", "op slot 0: DIRT");
        run("click op 0", "click op 16");
        String yes = run("click op 3", "show op");
        assertHas(yes, "op opens: §3ECrafting Recipe book §11x1");
        // Yes removes the recipe, leaving the 1x1 book empty.
        assertLacks(yes, "op slot 0:");
    }

    @Test
    void vanillaBookShowsTheWorkbenchRecipes() {
        run("join op op", "op /ecraft", "click op 0");
        // Slot 6 of the book list is the vanilla book, which lists the workbench recipes from slot
        // 0.
        assertHas(run("click op 6", "show op"), "op opens: §3ECrafting Recipe book §1Vanilla",
                "op slot 0: CRAFTING_TABLE{name=ExtendedCrafting 1x1;loc=ECworkbench-1}", "op slot 8: BOOK{name=§8Back}");
        // Slot 2 is the 3x3 bench; its view lays the recipe on the grid slots 0-2, 9-11 and 18-20,
        // with the result in 13.
        assertHas(run("click op 2", "show op"), "op opens: §3ECrafting Recipe §1Vanilla", "op slot 0: REDSTONE",
                "op slot 10: CRAFTING_TABLE\n", "op slot 20: REDSTONE", "op slot 13: CRAFTING_TABLE{name=ExtendedCrafting 3x3;loc=ECworkbench-3}");
        // Back is at 16 in this view and at 8 in the vanilla book.
        assertHas(run("click op 16"), "op opens: §3ECrafting Recipe book §1Vanilla");
        assertHas(run("click op 8"), "op opens: §3ECrafting Recipe books");
    }

    @Test
    void settingsToggleAndSetTheSaveTimer() throws Exception {
        run("join op op", "op /ecraft");
        assertHas(run("click op 8", "show op"), "op opens: §3Extended Crafting §1Settings",
                "op slot 1: PAPER{name=Console Message;loc=LyECraftingButton;lore=§3Console output when saving§8.|§8Current value: §2true}");
        // Clicking 1 and 7 sets the console message and the 6x6 default recipe to false, and both
        // go straight into config.yml.
        assertHas(run("click op 1", "click op 7", "show op"), "§8Current value: §4false}",
                "op slot 7: CRAFTING_TABLE{name=ExtendedCrafting 6x6;loc=LyECraftingButton;lore=§3Allow default Recipe for|6x6 ECrafting bench§8.|§8Current value: §4false}");
        assertHas(file("config.yml"), "console_save_message: false", "6x6_Default_Recipe: false");
        // The timer starts at 10; slot 7 adds 100, 6 adds 10 and 3 takes 1, so 10+100+10-1 gives
        // 119, which the clock in 4 carries as its loc.
        assertHas(run("click op 0", "click op 7", "click op 6", "click op 3", "show op"), "op opens: §3Settings §1Save Timer",
                "op slot 4: CLOCK{name=§3Set §6Time;loc=119;lore=§8Current time: §610|§8New time: §6119}");
        // Clicking the clock stores the time, plays the level-up sound and returns to Settings.
        assertHas(run("click op 4"), "op opens: §3Extended Crafting §1Settings", "op sound: ENTITY_PLAYER_LEVELUP");
        assertHas(file("config.yml"), "save_timer_in_minutes: 119");
    }

    @Test
    void reloadSavesAndAppliesTheRecipes() throws Exception {
        run("join op op");
        createRecipe(0, "OAK_PLANKS", NO_TOGGLES, 0, "STONE");
        run("op /ecraft");
        assertHas(run("click op 7", "show op"), "op opens: §cYou sure want to §4reload §cthe plugin?", "op slot 4: RED_BED");
        // No, in slot 5, returns without reloading, so the vanilla oak planks recipe is still
        // listed.
        assertHas(run("click op 5"), "op opens: §3Extended Crafting §1Menu");
        assertHas(run("recipes"), "recipe minecraft:oak_planks");
        // Yes, in slot 3, saves the recipes and removes the vanilla recipe that the stored
        // OAK_PLANKS recipe prevents.
        String out = run("click op 7", "click op 3", "recipes");
        assertHas(out, "op message: §3ExtendedCrafting §4reloaded§8.", "op opens: §3Extended Crafting §1Menu",
                "[ExtendedCrafting] Recipes saved.");
        assertLacks(out, "recipe minecraft:oak_planks");
        assertHas(file("Recipe1x1.json"), "Material\\u003dOAK_PLANKS");
    }

    @Test
    void joiningDiscoversTheEnabledWorkbenchRecipes() {
        // With default settings, a joining player discovers every bench recipe from 1x1 to 6x6,
        // and then the opener.
        assertHas(run("join alex", "show alex"), "alex recipes: minecraft:ec_craftingtable_1 minecraft:ec_craftingtable_2 "
                + "minecraft:ec_craftingtable_3 minecraft:ec_craftingtable_4 minecraft:ec_craftingtable_5 "
                + "minecraft:ec_craftingtable_6 minecraft:ec_gui_opener\n");
        // Settings slot 2 turns off the 1x1 default, so bob, joining afterwards, has a list that
        // begins with the 2x2 recipe.
        run("join op op", "op /ecraft", "click op 8", "click op 2");
        assertHas(run("join bob", "show bob"), "bob recipes: minecraft:ec_craftingtable_2 ");
    }

    @Test
    void preventedProductsDoNotDropNaturally() {
        run("join op op");
        // Toggle 25 switches on prevent-drop for the STONE product.
        createRecipe(0, "STONE", new int[] {25}, 0, "DIAMOND");
        run("op /ecraft", "click op 7", "click op 3", "close op", "give op STONE", "place op 4 64 4");
        // Breaking the placed stone prints no drop at all.
        assertEquals("", run("break op 4 64 4"));
        // The dirt below still drops.
        assertEquals("drop DIRT at 4 63 4\n", run("break op 4 63 4"));
        // The zombie's stone vanishes even as a stack of two, while its rotten flesh still drops.
        assertEquals("drop ROTTEN_FLESH at 0 64 0\n", run("kill ZOMBIE STONE*2 ROTTEN_FLESH"));
        // A player's death is not filtered, so its stone still drops.
        assertEquals("drop STONE at 0 64 0\n", run("kill PLAYER STONE"));
    }

    @Test
    void preventedVanillaRecipesGoOnAutosaveAndStart() throws Exception {
        run("join op op");
        createRecipe(0, "OAK_PLANKS", NO_TOGGLES, 0, "STONE");
        assertHas(run("recipes"), "recipe minecraft:oak_planks: OAK_PLANKS*4");
        // 12000 ticks are the default ten minutes at 20 ticks a second, and the autosave at that
        // point removes the prevented vanilla recipe.
        assertLacks(run("tick 12000", "recipes"), "recipe minecraft:oak_planks");
        restart();
        String out = run("recipes");
        assertLacks(out, "recipe minecraft:oak_planks");
        // After a restart the recipe is gone from the start, while other vanilla recipes such as
        // stick remain.
        assertHas(out, "recipe minecraft:stick: STICK*4");
    }

    @Test
    void autosaveAndRestartKeepWorkbenchesAndRecipes() throws Exception {
        // The product carries a name with a comma and an accent, a two-line lore, two enchantments
        // and unbreakable, so its saved string must keep all of them.
        String product = "DIAMOND_SWORD{name=§bBlade,Épée;lore=§7sharp|§7old;ench=sharpness:5,unbreaking:3;unbreakable}";
        run("join op op", "give op " + WORKBENCH_2, "place op 1 64 1");
        // Stone goes on slot 9, the third slot of the 2x2 grid (0, 1, 9, 10), and both toggles are
        // flipped.
        createRecipe(1, product, new int[] {16, 25}, 9, "STONE");
        assertHas(run("tick 12000"), "[ExtendedCrafting] saving ...", "[ExtendedCrafting] Craftingtables saved.",
                "[ExtendedCrafting] Recipes saved.");
        // The bench at 1 64 1 is stored along with its size, 2.
        assertHas(file("CraftingTables.json"), ",1,64,1,2");
        // A 6x6 file exists even though no 6x6 recipe was made.
        assertTrue(Files.exists(FOLDER.resolve("Recipe6x6.json")));
        run("op /ecraft", "click op 8", "click op 1");
        Files.delete(FOLDER.resolve("Recipe2x2.json"));
        // Settings slot 1 has turned off the console message, so the next autosave prints nothing
        // yet still writes the deleted 2x2 file back.
        assertLacks(run("tick 12000"), "saving", "saved");
        assertHas(file("Recipe2x2.json"), "PrevRecipe:false,PrevDrop:true");

        restart();
        // After the restart the bench still opens as 2x2, and stone alone on 9 matches the recipe.
        run("join op op", "use op 1 64 1", "give op STONE", "click op 54", "click op 9");
        assertHas(run("show op"), "op slot 43: DIAMOND_SWORD{name=§bBlade,Épée;loc=ExtendedCrafting.showItem;lore=§7sharp|§7old;"
                + "ench=sharpness:5,unbreaking:3;unbreakable}");
        run("close op");
        // Prevent-drop survives the restart: a zombie carrying the product drops nothing.
        assertEquals("", run("kill ZOMBIE " + product));
    }
}
