/*
 * On respawn in the INGAME state, sends players still in the playing set to their world's spawn
 * and gives them a long speed effect.
 */
package at.obravo.flash.listener;

import at.obravo.flash.Gamestate;
import at.obravo.flash.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DeathListener implements Listener {

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		Player pdeath = e.getPlayer();
		if (Main.main.state == Gamestate.INGAME) {
			if (Main.main.playing.contains(pdeath)) {
				pdeath.teleport(pdeath.getWorld().getSpawnLocation());
				// Duration is in ticks: 12 * 1000000 = 12,000,000 ticks; amplifier 7 means Speed
				// level 8.
				pdeath.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 12 * 1000000, 7));

			}
		}
	}
}
