// Stand-in for the Bukkit server API: a few enchantments, each with its key and highest level.
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public final class Enchantment {

    private static final Map<NamespacedKey, Enchantment> BY_KEY = new LinkedHashMap<>();

    static {
        register("sharpness", 5);
        register("unbreaking", 3);
        register("efficiency", 5);
        register("fortune", 3);
        register("looting", 3);
        register("protection", 4);
        register("mending", 1);
    }

    private final NamespacedKey key;
    private final int maxLevel;

    private Enchantment(NamespacedKey key, int maxLevel) {
        this.key = key;
        this.maxLevel = maxLevel;
    }

    private static void register(String key, int maxLevel) {
        BY_KEY.put(NamespacedKey.minecraft(key), new Enchantment(NamespacedKey.minecraft(key), maxLevel));
    }

    /**
     * Only the seven keys registered above resolve; any other gives null, where Bukkit knows every
     * vanilla enchantment.
     */
    public static Enchantment getByKey(NamespacedKey key) {
        return BY_KEY.get(key);
    }

    public NamespacedKey getKey() {
        return key;
    }

    public int getMaxLevel() {
        return maxLevel;
    }
}
