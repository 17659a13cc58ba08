/*
 * Executor for the ECraft command: only players holding either extendedcrafting permission get
 * through, a call with exactly one argument is dispatched on that argument, and any other call
 * opens the main menu.
 */
package ch.Ly4x.ExtendedCrafting.commands;

import ch.Ly4x.ExtendedCrafting.inventories.MenuInventories;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders are ignored; returning true keeps Bukkit from
        // showing the usage text.
        if (!(sender instanceof Player user)) return true;
        if (!user.hasPermission("extendedcrafting.op") && !user.hasPermission("extendedcrafting.default")) {
            user.sendMessage("§cYou don't have permission to run this command!");
            return false;
        }

        if (args.length != 1) {
            MenuInventories.eCraftMenu(user);
            return true;
        }

        switch (args[0]) {
            case "test" -> testCommand.test(user);
            case "try" -> testCommand.testZwei(user);
            default -> MenuInventories.eCraftMenu(user);
        }
        return true;
    }

}
