package ch.Ly4x.ExtendedCrafting.util;

/**
 * The six grid sizes, in order. getTranslation gives the side length, 1 to 6, which is also the
 * gridSize stored in a Recipe.
 */
public enum RecipeType {
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),
    SIX(6);

    private final int translation;

    RecipeType(int translation) {
        this.translation = translation;
    }

    public int getTranslation() {
        return translation;
    }
}
