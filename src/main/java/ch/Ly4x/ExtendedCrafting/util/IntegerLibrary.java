package ch.Ly4x.ExtendedCrafting.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Slot layout of the 54-slot menus, nine columns by six rows. The grid sits at the top left;
 * column 7 holds the buttons (16, 25, 34), the Back book (7) and the product (43).
 */
public class IntegerLibrary {

    /**
     * Slots of the 27-slot vanilla recipe view that are neither its 3x3 grid (0-2, 9-11, 18-20),
     * nor the result (13), nor Back (16).
     */
    public static final List<Integer> vanillaPlaceHolder = List.of(3, 4, 5, 6, 7, 8, 12, 14, 15, 17, 21, 22, 23, 24, 25, 26);

    /**
     * The N by N grid, row by row. For TWO this gives 0, 1, 9, 10.
     */
    public static ArrayList<Integer> getGridSlotList(RecipeType size) {
        ArrayList<Integer> slots = new ArrayList<>();
        for (int row = 0; row < size.getTranslation(); row++) {
            for (int column = 0; column < size.getTranslation(); column++) {
                slots.add(row * 9 + column);
            }
        }
        return slots;
    }

    /**
     * Every slot of the 54 that is not in the grid, except 43, where the product goes.
     */
    public static ArrayList<Integer> getPlaceHolderList(RecipeType size) {
        ArrayList<Integer> grid = getGridSlotList(size);
        ArrayList<Integer> slots = new ArrayList<>();
        for (int slot = 0; slot < 54; slot++) {
            if (slot != 43 && !grid.contains(slot)) {
                slots.add(slot);
            }
        }
        return slots;
    }

    /**
     * Pitch of a note block's note: note 12 is pitch 1.0, and each note is a semitone, so note 0
     * gives 0.5 and note 24 gives 2.0.
     */
    public static float getNoteBlockPitch(int note) {
        return (float) Math.pow(2, (note - 12) / 12.0);
    }
}
