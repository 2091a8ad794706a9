/*
 * Replaces chat from players in the playing set with a server-wide broadcast carrying the plugin
 * prefix and cancels the original event.
 */
package at.obravo.flash.listener;

import at.obravo.flash.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (Main.main.playing.contains(p)) {
			Bukkit.broadcastMessage(Main.main.prefix + "§a" + p.getDisplayName() + "§7: §7" + e.getMessage());
			// Cancelling stops the normal chat line, so the message appears only once.
			e.setCancelled(true);
		}
	}
}
