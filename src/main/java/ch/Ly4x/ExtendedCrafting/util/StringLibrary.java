/*
 * Shared string constants for the plugin: marker values for item localized names, inventory titles
 * for each grid size from 1x1 to 6x6, and confirmation prompt titles. Permission node names sit
 * alongside them. There are only static final fields and nothing is computed. The titles embed
 * Minecraft's § colour codes, which are part of the string, so any exact comparison against a
 * title must include them.
 */
package ch.Ly4x.ExtendedCrafting.util;

public class StringLibrary {

    /**
     * These three markers are plain identifiers without colour codes. They are named for
     * placeholder, product-holder and button items.
     */
    public static final String ItemLocalizedNamePlaceHolder = "LyECraftingPlaceHolder";
    public static final String ItemLocalizedNameProductHolder = "LyECraftingProductHolder";
    public static final String ItemLocalizedNameButton = "LyECraftingButton";

    //<editor-fold desc="InventoryTitles">
    public static final String ExtendedCraftingItemsInventory = "§3Extended Crafting Item's";
    /**
     * A § followed by a character switches text colour, so §3 and §1 give this title two colours
     * while the visible text stays "Extended Crafting Menu".
     */
    public static final String ExtendedCraftingMenuInventory = "§3Extended Crafting §1Menu";
    public static final String ExtendedCraftingSettingsInventory = "§3Extended Crafting §1Settings";
    public static final String ExtendedCraftingTimerInventory = "§3Settings §1Save Timer";
    /**
     * Each grid size has its own title. In §11x1 the §1 is a colour code and 1x1 is the size, so
     * the text is never eleven by one.
     */
    public static final String CraftingInventoryTitelOne = "§3Extended Crafting §11x1";
    public static final String CraftingInventoryTitelTwo = "§3Extended Crafting §12x2";
    public static final String CraftingInventoryTitelThree = "§3Extended Crafting §13x3";
    public static final String CraftingInventoryTitelFour = "§3Extended Crafting §14x4";
    public static final String CraftingInventoryTitelFive = "§3Extended Crafting §15x5";
    public static final String CraftingInventoryTitelSix = "§3Extended Crafting §16x6";

    /**
     * Titles for the recipe creation views, one per grid size, following the same colour-then-size
     * pattern as the crafting titles.
     */
    public static final String RecipeCreateInventoryTitelOne = "§3ECrafting Create Recipe §11x1";
    public static final String RecipeCreateInventoryTitelTwo = "§3ECrafting Create Recipe §12x2";
    public static final String RecipeCreateInventoryTitelThree = "§3ECrafting Create Recipe §13x3";
    public static final String RecipeCreateInventoryTitelFour = "§3ECrafting Create Recipe §14x4";
    public static final String RecipeCreateInventoryTitelFive = "§3ECrafting Create Recipe §15x5";
    public static final String RecipeCreateInventoryTitelSix = "§3ECrafting Create Recipe §16x6";

    /**
     * This title has no size suffix, unlike the per-size titles around it.
     */
    public static final String RecipeCreateListInventoryTitel = "§3Extended Crafting §1Recipe sizes";

    /**
     * Titles for the recipe book of each grid size. They differ from the recipe view titles
     * further down only by the words "Recipe book".
     */
    public static final String RecipesListInventoryTitelOne = "§3ECrafting Recipe book §11x1";
    public static final String RecipesListInventoryTitelTwo = "§3ECrafting Recipe book §12x2";
    public static final String RecipesListInventoryTitelThree = "§3ECrafting Recipe book §13x3";
    public static final String RecipesListInventoryTitelFour = "§3ECrafting Recipe book §14x4";
    public static final String RecipesListInventoryTitelFive = "§3ECrafting Recipe book §15x5";
    public static final String RecipesListInventoryTitelSix = "§3ECrafting Recipe book §16x6";

    /**
     * A single title with no size, holding the same §3 prefix as the other recipe book titles.
     */
    public static final String RecipesSizeListInventoryTitel = "§3ECrafting Recipe books";

    /**
     * The vanilla book and vanilla recipe titles use "Vanilla" in place of a size, in the same
     * colour slot as the sizes.
     */
    public static final String RecipeVanillaListInventoryTitel = "§3ECrafting Recipe book §1Vanilla";

    /**
     * Per-size titles for viewing a single recipe. Their text starts the same as the recipe book
     * titles, so a prefix comparison alone would not tell them apart.
     */
    public static final String RecipeInventoryTitelOne = "§3ECrafting Recipe §11x1";
    public static final String RecipeInventoryTitelTwo = "§3ECrafting Recipe §12x2";
    public static final String RecipeInventoryTitelThree = "§3ECrafting Recipe §13x3";
    public static final String RecipeInventoryTitelFour = "§3ECrafting Recipe §14x4";
    public static final String RecipeInventoryTitelFive = "§3ECrafting Recipe §15x5";
    public static final String RecipeInventoryTitelSix = "§3ECrafting Recipe §16x6";

    public static final String RecipeInventoryTitelVanilla = "§3ECrafting Recipe §1Vanilla";
    //</editor-fold>

    public static final String RecipeDeleteRequestTitel = "§cYou sure want to §4delete §cthe §3Recipe§c?";

    /**
     * Mixes §c and §4 colour codes around the key word, like the delete prompt above.
     */
    public static final String ReloadRequestTitel = "§cYou sure want to §4reload §cthe plugin?";

    /**
     * Permission node names, all lower case under the extendedcrafting prefix. The six numbered
     * nodes follow the grid sizes one to six.
     */
    public static final String ExtendedCraftingPermissionOp = "extendedcrafting.op";
    public static final String ExtendedCraftingPermissionDefault = "extendedcrafting.default";
    public static final String ExtendedCraftingPermissionUseAll = "extendedcrafting.use";
    public static final String ExtendedCraftingPermissionOne = "extendedcrafting.one";
    public static final String ExtendedCraftingPermissionTwo = "extendedcrafting.two";
    public static final String ExtendedCraftingPermissionThree = "extendedcrafting.three";
    public static final String ExtendedCraftingPermissionFour = "extendedcrafting.four";
    public static final String ExtendedCraftingPermissionFive = "extendedcrafting.five";
    public static final String ExtendedCraftingPermissionSix = "extendedcrafting.six";
}
