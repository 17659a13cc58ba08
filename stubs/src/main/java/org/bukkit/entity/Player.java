// Stand-in for the Bukkit server API: a player, whose messages, sounds and views are printed one a line.
package org.bukkit.entity;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {

    private final String name;
    private final boolean op;
    private final Map<String, Boolean> permissions;
    private final Map<String, String> defaults;
    private final PlayerInventory inventory = new PlayerInventory();
    private final InventoryView ownView = new InventoryView(this, new Inventory(5, "Crafting"));
    private final Set<NamespacedKey> discovered = new LinkedHashSet<>();
    private InventoryView view = ownView;
    private ItemStack cursor;

    /**
     * A node given here decides; otherwise its default ("true", "false", "op" or "not op");
     * a node with no default is for ops.
     */
    public Player(String name, boolean op, Map<String, Boolean> permissions, Map<String, String> defaults, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.op = op;
        this.permissions = permissions;
        this.defaults = defaults;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String node) {
        if (permissions.containsKey(node)) return permissions.get(node);
        String value = defaults.getOrDefault(node, "op");
        return value.equals("true") || value.equals("op") && op || value.equals("not op") && !op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(name + " message: " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println(name + " sound: " + sound + " " + volume + " " + pitch);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** With no menu open, the player's own view, titled "Crafting". */
    public InventoryView getOpenInventory() {
        return view;
    }

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item;
    }

    /** A menu that is open is closed first, as closeInventory does. */
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        view = new InventoryView(this, inventory);
        System.out.println(name + " opens: " + view.getTitle());
        return view;
    }

    /** The cursor goes back into the player's inventory. */
    public void closeInventory() {
        if (view == ownView) return;
        InventoryView closed = view;
        view = ownView;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed));
        if (cursor != null) inventory.addItem(cursor);
        cursor = null;
        System.out.println(name + " closes: " + closed.getTitle());
    }

    /** Only a recipe the server has can be discovered, and only once. */
    public boolean discoverRecipe(NamespacedKey key) {
        return Bukkit.getRecipe(key) != null && discovered.add(key);
    }

    public Set<NamespacedKey> getDiscoveredRecipes() {
        return discovered;
    }
}
