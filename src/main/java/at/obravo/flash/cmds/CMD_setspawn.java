/*
 * Lets a player with the flash.admin permission store their current location as a numbered spawn
 * through lm.setSpawn, then confirms with mes12. The number comes from the single required
 * argument.
 */
package at.obravo.flash.cmds;

import at.obravo.flash.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_setspawn implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender s, Command c, String label, String[] args) {
        if (s instanceof Player) {
            Player p = (Player) s;
            // Exactly one argument is required. Both "/setspawn" and "/setspawn 1 2" get this
            // usage hint.
            if (args.length != 1) {
                p.sendMessage(Main.main.prefix + "/setspawn <Number>");
                return true;
            }
            try {
                if (p.hasPermission("flash.admin")) {
                    // Parsing happens only after the permission check. An admin typing "/setspawn
                    // abc" reaches the catch below, while a player without the permission gets
                    // mes7 whatever the argument.
                    int number = Integer.parseInt(args[0]);
                    Main.main.lm.setSpawn(number, p.getLocation());
                    p.sendMessage(Main.main.prefix + Main.main.mes12);
                } else {
                    p.sendMessage(Main.main.prefix + Main.main.mes7);
                }
            } catch (NumberFormatException ex) {
                p.sendMessage(Main.main.prefix + "§cIt must be a number!");
            }
        }
        // Always returns true, so Bukkit never adds its usage text.
        return true;
    }
}
