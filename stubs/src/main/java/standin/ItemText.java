// Stand-in server: writes and reads an item as one word, MATERIAL[*AMOUNT][{name=..;loc=..;lore=..|..;ench=KEY:LEVEL,..;unbreakable}].
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class ItemText {

    private static final Pattern ITEM = Pattern.compile("([A-Z_]+)(?:\\*(\\d+))?(?:\\{(.*)\\})?");

    private ItemText() {
    }

    public static String format(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        List<String> fields = new ArrayList<>();
        if (meta.hasDisplayName()) fields.add("name=" + meta.getDisplayName());
        if (meta.hasLocalizedName()) fields.add("loc=" + meta.getLocalizedName());
        if (meta.hasLore()) fields.add("lore=" + String.join("|", meta.getLore()));
        if (meta.hasEnchants()) {
            List<String> enchants = new ArrayList<>();
            for (Map.Entry<Enchantment, Integer> e : meta.getEnchants().entrySet()) {
                enchants.add(e.getKey().getKey().getKey() + ":" + e.getValue());
            }
            fields.add("ench=" + String.join(",", enchants));
        }
        if (meta.isUnbreakable()) fields.add("unbreakable");
        return item.getType() + (item.getAmount() == 1 ? "" : "*" + item.getAmount())
                + (fields.isEmpty() ? "" : "{" + String.join(";", fields) + "}");
    }

    public static ItemStack parse(String text) {
        Matcher m = ITEM.matcher(text);
        if (!m.matches()) throw new IllegalArgumentException("not an item: " + text);
        ItemStack item = new ItemStack(Material.valueOf(m.group(1)), m.group(2) == null ? 1 : Integer.parseInt(m.group(2)));
        if (m.group(3) == null) return item;
        ItemMeta meta = item.getItemMeta();
        for (String field : m.group(3).split(";")) {
            String[] kv = field.split("=", 2);
            switch (kv[0].trim()) {
                case "name" -> meta.setDisplayName(kv[1]);
                case "loc" -> meta.setLocalizedName(kv[1]);
                case "lore" -> meta.setLore(Arrays.asList(kv[1].split("\\|")));
                case "ench" -> {
                    for (String e : kv[1].split(",")) {
                        String[] keyLevel = e.split(":");
                        Enchantment enchantment = Enchantment.getByKey(NamespacedKey.minecraft(keyLevel[0]));
                        if (enchantment == null) throw new IllegalArgumentException("no enchantment " + keyLevel[0]);
                        meta.addEnchant(enchantment, Integer.parseInt(keyLevel[1]), true);
                    }
                }
                case "unbreakable" -> meta.setUnbreakable(true);
                default -> throw new IllegalArgumentException("no item field " + kv[0]);
            }
        }
        item.setItemMeta(meta);
        return item;
    }
}
