/*
 * Immutable pairing of a Block with a grid size: both values are set once in the constructor and
 * are only read afterwards.
 */
package ch.Ly4x.ExtendedCrafting.objects;

import org.bukkit.block.Block;

public class ExtendedCraftingBlock {

    private Block block;
    private int gridSize;

    public ExtendedCraftingBlock(Block block, int gridSize) {
        this.block = block;
        this.gridSize = gridSize;
    }

    public Block getBlock() {
        return block;
    }

    public int getGridSize() {
        return gridSize;
    }
}
