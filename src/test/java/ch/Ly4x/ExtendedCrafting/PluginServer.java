package ch.Ly4x.ExtendedCrafting;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.Ly4x.ExtendedCrafting.inventories.CreateRecipeInventory;
import ch.Ly4x.ExtendedCrafting.listeners.inventoryClick.RecipeCreating;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/**
 * Runs the plugin, from its plugin.yml, in the stand-in server, in the tests' working folder
 * (target/test-server). Each test starts on a fresh folder.
 */
abstract class PluginServer {

    static final Path FOLDER = Path.of("plugins", "ExtendedCrafting");
    static final int[] NO_TOGGLES = {};

    StandInServer host;

    @BeforeEach
    void freshStart() throws Exception {
        if (Files.exists(Path.of("plugins"))) {
            try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        start();
    }

    @AfterEach
    void stop() {
        if (host != null) host.stop();
        host = null;
    }

    /** A server loads the plugin's classes anew, so its static lists start empty. */
    void start() throws Exception {
        Main.ecbList.clear();
        RecipeCreating.recipeListOne = new ArrayList<>();
        RecipeCreating.recipeListTwo = new ArrayList<>();
        RecipeCreating.recipeListThree = new ArrayList<>();
        RecipeCreating.recipeListFour = new ArrayList<>();
        RecipeCreating.recipeListFive = new ArrayList<>();
        RecipeCreating.recipeListSix = new ArrayList<>();
        CreateRecipeInventory.recipeEditMap.clear();
        host = new StandInServer();
        host.load(PluginServer.class.getClassLoader());
    }

    void restart() throws Exception {
        stop();
        start();
    }

    /** Runs the console lines and gives back what they printed. */
    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            host.run(line).forEach(printed -> out.append(printed).append('\n'));
        }
        return out.toString();
    }

    String file(String name) throws IOException {
        return Files.readString(FOLDER.resolve(name));
    }

    /**
     * An op makes a recipe on the creation screen of the size in slot sizeSlot: each ingredient
     * given and put on its grid slot, then the product on 43, then the toggles, then Create.
     */
    String createRecipe(int sizeSlot, String product, int[] toggles, Object... slotsAndItems) {
        StringBuilder out = new StringBuilder(run("op /ecraft", "click op 5", "click op " + sizeSlot));
        for (int i = 0; i < slotsAndItems.length; i += 2) {
            out.append(run("give op " + slotsAndItems[i + 1], "click op 54", "click op " + slotsAndItems[i]));
        }
        if (product != null) out.append(run("give op " + product, "click op 54", "click op 43"));
        for (int toggle : toggles) {
            out.append(run("click op " + toggle));
        }
        return out.append(run("click op 34")).toString();
    }

    static void assertHas(String out, String... expected) {
        for (String line : expected) {
            assertTrue(out.contains(line), () -> "missing: " + line + "\nin:\n" + out);
        }
    }

    static void assertLacks(String out, String... unexpected) {
        for (String line : unexpected) {
            assertFalse(out.contains(line), () -> "unexpected: " + line + "\nin:\n" + out);
        }
    }
}
