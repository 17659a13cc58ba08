// Stand-in server: not a game server. It loads one plugin, then reads console lines that act as
// the server and its players would, running one tick after each line. See the README for the lines.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDropItemEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads one plugin through its plugin.yml, then acts out each console line as a server event or
 * player action and runs one scheduler tick after it. Where it stands in for Minecraft's rules, it
 * often does less than the game does.
 */
public class StandInServer {

    private static final PrintStream STDOUT = new PrintStream(System.out, true, StandardCharsets.UTF_8);

    private final Server server = new Server();
    private final World world = server.getWorld();
    private final Location spawn = new Location(world, 0, 64, 0);
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final List<String> transcript = new ArrayList<>();
    private final CommandSender console = message -> System.out.println("console message: " + message);
    private JavaPlugin plugin;
    private String pluginName;

    /** Everything printed, by the plugin too, goes to standard output as UTF-8 and into the transcript. */
    public StandInServer() {
        System.setOut(new PrintStream(new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public void write(int b) {
                if (b != '\n') {
                    line.write(b);
                    return;
                }
                String text = line.toString(StandardCharsets.UTF_8);
                line.reset();
                transcript.add(text);
                STDOUT.println(text);
            }
        }, true, StandardCharsets.UTF_8));
        Bukkit.setServer(server);
        // Only these five vanilla recipes are registered, while a real server registers every
        // vanilla recipe. Each one is a single column of ingredients, one per row, lettered A, B,
        // C from the top.
        vanillaRecipe("oak_planks", new ItemStack(Material.OAK_PLANKS, 4), Material.OAK_LOG);
        vanillaRecipe("stick", new ItemStack(Material.STICK, 4), Material.OAK_PLANKS, Material.OAK_PLANKS);
        vanillaRecipe("torch", new ItemStack(Material.TORCH, 4), Material.COAL, Material.STICK);
        // In the game a crafting table needs a 2x2 square of four oak planks. Here it takes a
        // column of two planks.
        vanillaRecipe("crafting_table", new ItemStack(Material.CRAFTING_TABLE), Material.OAK_PLANKS, Material.OAK_PLANKS);
        vanillaRecipe("stone_button", new ItemStack(Material.STONE_BUTTON), Material.STONE);
    }

    private void vanillaRecipe(String key, ItemStack result, Material... column) {
        ShapedRecipe recipe = new ShapedRecipe(NamespacedKey.minecraft(key), result);
        String[] rows = new String[column.length];
        for (int i = 0; i < column.length; i++) {
            rows[i] = String.valueOf((char) ('A' + i));
            recipe.setIngredient((char) ('A' + i), column[i]);
        }
        server.addRecipe(recipe.shape(rows));
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            STDOUT.println("usage: java -jar bukkit-stand-in.jar PLUGIN.jar");
            System.exit(2);
        }
        StandInServer host = new StandInServer();
        host.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            host.run(line);
        }
        host.stop();
    }

    /** Reads plugin.yml through the loader, makes its main class and enables it. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalArgumentException("no plugin.yml");
            description = new Yaml().load(in);
        }
        pluginName = (String) description.get("name");
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        declared.forEach((name, info) -> commands.put(name.toLowerCase(),
                new PluginCommand(name, info == null ? null : (String) info.get("usage"))));
        Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of());
        permissions.forEach((node, info) -> permissionDefaults.put(node, String.valueOf(info.getOrDefault("default", "op"))));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, pluginName, commands);
        System.out.println("[Server] Enabling " + pluginName + " v" + description.get("version"));
        plugin.onEnable();
        System.out.println("[Server] " + pluginName + " enabled");
    }

    public void stop() {
        plugin.onDisable();
        System.out.println("[Server] " + pluginName + " disabled");
    }

    public Server getServer() {
        return server;
    }

    /** Acts out one console line, then runs a tick, and gives back what was printed meanwhile. */
    public List<String> run(String line) {
        int from = transcript.size();
        try {
            act(words(line));
        } catch (RuntimeException e) {
            System.out.println("[Server] " + e);
        }
        server.getScheduler().tick();
        return new ArrayList<>(transcript.subList(from, transcript.size()));
    }

    /** Splits on spaces, except within braces. */
    private static List<String> words(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        int depth = 0;
        for (char c : line.trim().toCharArray()) {
            if (c == ' ' && depth == 0) {
                if (word.length() > 0) words.add(word.toString());
                word.setLength(0);
                continue;
            }
            depth += c == '{' ? 1 : c == '}' ? -1 : 0;
            word.append(c);
        }
        if (word.length() > 0) words.add(word.toString());
        return words;
    }

    private void act(List<String> w) {
        if (w.isEmpty()) return;
        String verb = w.get(0);
        if (w.size() > 1 && w.get(1).startsWith("/")) {
            command(verb.equals("console") ? console : player(verb), w.get(1).substring(1), w.subList(2, w.size()));
            return;
        }
        switch (verb) {
            case "join" -> join(w);
            case "give" -> {
                Inventory inventory = player(w.get(1)).getInventory();
                if (inventory.firstEmpty() < 0) throw new IllegalStateException("no free slot");
                inventory.setItem(inventory.firstEmpty(), ItemText.parse(w.get(2)));
            }
            case "click" -> click(player(w.get(1)), Integer.parseInt(w.get(2)));
            case "close" -> player(w.get(1)).closeInventory();
            case "use" -> use(player(w.get(1)), w);
            case "place" -> place(player(w.get(1)), block(w));
            case "break" -> {
                player(w.get(1));
                breakBlock(block(w));
            }
            case "kill" -> kill(w);
            case "tick" -> {
                for (int i = Integer.parseInt(w.get(1)); i > 0; i--) server.getScheduler().tick();
            }
            case "show" -> show(player(w.get(1)));
            case "recipes" -> {
                for (var it = server.recipeIterator(); it.hasNext(); ) {
                    Recipe recipe = it.next();
                    System.out.println("recipe " + ((ShapedRecipe) recipe).getKey() + ": " + recipe.getResult());
                }
            }
            default -> throw new IllegalArgumentException("unknown line: " + String.join(" ", w));
        }
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    private Block block(List<String> w) {
        return world.getBlockAt(Integer.parseInt(w.get(2)), Integer.parseInt(w.get(3)), Integer.parseInt(w.get(4)));
    }

    /** join NAME [op] [NODE...]; a node written -NODE is taken away. */
    private void join(List<String> w) {
        boolean op = w.size() > 2 && w.get(2).equals("op");
        Map<String, Boolean> nodes = new LinkedHashMap<>();
        for (String node : w.subList(op ? 3 : 2, w.size())) {
            if (node.startsWith("-")) nodes.put(node.substring(1), false);
            else nodes.put(node, true);
        }
        Player player = new Player(w.get(1), op, nodes, permissionDefaults, spawn);
        server.addPlayer(player);
        System.out.println(player.getName() + " joined");
        server.getPluginManager().callEvent(new PlayerJoinEvent(player));
    }

    private void command(CommandSender sender, String label, List<String> args) {
        PluginCommand command = commands.get(label.toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        command.execute(sender, label, args.toArray(new String[0]));
    }

    /** Raw slots: the top inventory first, then the player's 36. Unless cancelled, cursor and slot swap. */
    private void click(Player player, int rawSlot) {
        InventoryView view = player.getOpenInventory();
        Inventory top = view.getTopInventory();
        Inventory clicked = rawSlot < top.getSize() ? top : player.getInventory();
        int slot = rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
        if (rawSlot < 0 || slot >= clicked.getSize()) throw new IllegalArgumentException("no slot " + rawSlot);
        InventoryClickEvent event = new InventoryClickEvent(view, rawSlot, clicked, slot);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        ItemStack cursor = player.getItemOnCursor();
        ItemStack here = clicked.getItem(slot);
        // Merging adds the cursor amount to the slot with no cap, so 40 on the cursor and 40 in
        // the slot give 80. The game fills only up to the item's max stack size, 64 for most
        // items, and leaves the rest on the cursor.
        if (cursor != null && cursor.isSimilar(here)) {
            here.setAmount(here.getAmount() + cursor.getAmount());
            player.setItemOnCursor(null);
        } else {
            clicked.setItem(slot, cursor);
            player.setItemOnCursor(here);
        }
    }

    /** Right-clicking a crafting table that nobody cancelled opens the vanilla one. */
    private void use(Player player, List<String> w) {
        boolean air = w.get(2).equals("air");
        Block block = air ? null : block(w);
        Action action = air ? Action.RIGHT_CLICK_AIR : w.size() > 5 && w.get(5).equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
        // The item in hand is always inventory slot 0 here, while Bukkit reports the player's
        // currently held hotbar slot.
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, player.getInventory().getItem(0), block);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled() && action == Action.RIGHT_CLICK_BLOCK && block.getType() == Material.CRAFTING_TABLE) {
            player.openInventory(new Inventory(10, "Crafting"));
        }
    }

    private void place(Player player, Block block) {
        // The placed item is slot 0, not the held hotbar slot as in Bukkit. Its amount is lowered
        // without emptying the slot at zero.
        ItemStack hand = player.getInventory().getItem(0);
        if (hand == null) throw new IllegalStateException("nothing in hand");
        Block below = world.getBlockAt(block.getX(), block.getY() - 1, block.getZ());
        PlayerInteractEvent interact = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, hand, below);
        server.getPluginManager().callEvent(interact);
        if (interact.isCancelled()) return;
        BlockPlaceEvent event = new BlockPlaceEvent(block, hand);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        block.setType(hand.getType());
        hand.setAmount(hand.getAmount() - 1);
        System.out.println(player.getName() + " placed " + block.getType() + " at " + block.getLocation());
    }

    /** Unless cancelled, the block turns to air and drops one item of what it is by then. */
    private void breakBlock(Block block) {
        BlockBreakEvent event = new BlockBreakEvent(block);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        List<Item> items = new ArrayList<>();
        // Every non-air block drops exactly one item of its own type, whatever tool is used. In
        // the game drops come from the block's loot rules, so stone drops cobblestone, and drops
        // nothing when broken without a pickaxe.
        if (block.getType() != Material.AIR) items.add(new Item(block.getLocation(), new ItemStack(block.getType())));
        block.setType(Material.AIR);
        server.getPluginManager().callEvent(new BlockDropItemEvent(items));
        for (Item item : items) {
            world.dropItem(item.getLocation(), item.getItemStack());
        }
    }

    private void kill(List<String> w) {
        Entity entity = new Entity(EntityType.valueOf(w.get(1)), spawn);
        List<ItemStack> drops = new ArrayList<>();
        for (String text : w.subList(2, w.size())) {
            drops.add(ItemText.parse(text));
        }
        server.getPluginManager().callEvent(new EntityDeathEvent(entity, drops));
        for (ItemStack drop : drops) {
            world.dropItem(spawn, drop);
        }
    }

    private void show(Player player) {
        String name = player.getName();
        InventoryView view = player.getOpenInventory();
        System.out.println(name + " view: " + view.getTitle());
        for (int i = 0; i < view.getTopInventory().getSize(); i++) {
            if (view.getTopInventory().getItem(i) != null) System.out.println(name + " slot " + i + ": " + view.getTopInventory().getItem(i));
        }
        if (player.getItemOnCursor() != null) System.out.println(name + " cursor: " + player.getItemOnCursor());
        for (int i = 0; i < 36; i++) {
            if (player.getInventory().getItem(i) != null) System.out.println(name + " inventory " + i + ": " + player.getInventory().getItem(i));
        }
        List<String> keys = new ArrayList<>();
        player.getDiscoveredRecipes().forEach(key -> keys.add(key.toString()));
        System.out.println(name + " recipes: " + String.join(" ", keys));
    }
}
