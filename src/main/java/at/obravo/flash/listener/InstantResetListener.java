/*
 * When a player in Main.main.playing right-clicks air or a block while holding an ink sack, they
 * are sent back to the world spawn. They also get a brief Jump effect and a leather-equip sound.
 */
package at.obravo.flash.listener;

import at.obravo.flash.Main;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class InstantResetListener implements Listener{
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
      	
		// Matches any ink sack; the item's name and dye colour are not checked.
		if(e.getMaterial() == Material.INK_SACK) {
		      if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
		        	if(Main.main.playing.contains(p)) {
		        		// The effect lasts only 3 ticks, with amplifier 250.
		        		p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 3, 250, true));
		        		p.teleport(p.getWorld().getSpawnLocation());
		        		p.playSound(p.getLocation(), Sound.ITEM_ARMOR_EQUIP_LEATHER, 1, 1.1F);
		        	}   
		      }
		}
	}

}
