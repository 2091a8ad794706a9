/*
 * Lets a player with the flash.admin permission save their current location under the key
 * "mainlobby" through lm.setLocation, then confirms with mes11. Players without the permission get
 * mes7.
 */
package at.obravo.flash.cmds;

import at.obravo.flash.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_setmainlobby implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender s, Command c, String label, String[] args) {
        if (s instanceof Player) {
            Player p = (Player) s;
            // Arguments are rejected before the permission check, so even players without the
            // permission see this usage hint.
            if (args.length != 0) {
                p.sendMessage(Main.main.prefix + "/setmainlobby");
                return true;
            }

            if (p.hasPermission("flash.admin")) {
                Main.main.lm.setLocation("mainlobby", p.getLocation());
                p.sendMessage(Main.main.prefix + Main.main.mes11);
            } else {
                p.sendMessage(Main.main.prefix + Main.main.mes7);
            }
        }
        // Returns true always, so Bukkit's own usage text is never shown. Non-player senders get
        // no reply.
        return true;
    }
}
