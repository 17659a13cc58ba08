// Stand-in for the Bukkit server API: the materials the plugin names, and a few for the stand-in world and its recipes.
package org.bukkit;

public enum Material {
    AIR, DIRT, STONE, OAK_LOG, OAK_PLANKS, STICK, COAL, TORCH, CRAFTING_TABLE, GOLD_INGOT, IRON_INGOT,
    REDSTONE, LAPIS_LAZULI, DIAMOND, EMERALD, DIAMOND_SWORD, ROTTEN_FLESH, BONE, BLACK_STAINED_GLASS_PANE,
    BARRIER, WRITABLE_BOOK, WRITTEN_BOOK, BOOK, RED_BED, LEVER, CLOCK, PAPER, STONE_BUTTON
}
