/*
 * Test helpers reached through the test and try subcommands; test sends a colour-coded sample line
 * twice, the second time with each section sign replaced by /p/ so the raw codes show as plain
 * text.
 */
package ch.Ly4x.ExtendedCrafting.commands;

import java.util.ArrayList;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class testCommand {

    public static ArrayList<Map<String, Object>> list = new ArrayList<>();


    public static void test(Player user){
        anotherTestMethod(user);
    }

    public static void testZwei(Player user){
        testMethod(user);
    }

    public static void equalsTest(Player user){
        if (user.getInventory().getItemInMainHand() == null || user.getInventory().getItemInOffHand() == null) return;

        ItemStack mainHandItem = user.getInventory().getItemInMainHand();
        ItemStack offHandItem = user.getInventory().getItemInOffHand();

        user.sendMessage(mainHandItem + "");
        user.sendMessage(offHandItem + "");

        // ItemStack.equals compares type, amount and item meta, so two stacks of the same item
        // with different counts report as not the same.
        if (mainHandItem.equals(offHandItem)) {
            user.sendMessage("§aThey are the same items !");
        } else {
            user.sendMessage("§cThey are not the same items !");
        }
    }
    public static void testMethod(Player user){

    }

    public static void anotherTestMethod(Player user){
        String str = "§1Hello §2my §3Name §4is §5nemo";
        user.sendMessage(str);
        user.sendMessage(str.replace("§", "/p/"));
    }
}
