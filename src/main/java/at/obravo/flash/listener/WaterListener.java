package at.obravo.flash.listener;

import at.obravo.flash.Gamestate;
import at.obravo.flash.Main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class WaterListener implements Listener {

	/**
	 * Only while INGAME and for players in the round, feet in water send the player back to the
	 * world spawn, the last checkpoint.
	 */
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Material m = p.getLocation().getBlock().getType();
		if (Main.main.state == Gamestate.INGAME && Main.main.playing.contains(p)) {
			if (m == Material.WATER || m == Material.STATIONARY_WATER) {
				p.teleport(p.getWorld().getSpawnLocation());
			}
		}
	}
}
