/*
 * On each player move, checks the block under the player's feet. A diamond block reached by a
 * player in Main.main.playing ends the round. The sound plays and, for every participant, the
 * sidebar is cleared and the player is sent to the main lobby and told the winner's name. The
 * player then loses the ingame tag, Speed, Weakness and inventory, and is dropped from the list.
 * Finally the "Flash" plugin is disabled and re-enabled, resetting the round.
 */
package at.obravo.flash.listener;

import at.obravo.flash.Gamestate;
import at.obravo.flash.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class FinishListener implements Listener{
	
	public Gamestate state;
	public ArrayList<Player> playing;
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// One block below the feet is the block being stood on. getLocation returns a copy, so
		// subtract does not move the player.
		Block b = p.getLocation().subtract(0.0, 1.0, 0.0).getBlock();
		
		if(b.getType() == Material.DIAMOND_BLOCK) {
			// Spectators and anyone outside the round can stand on diamond without ending it.
			if(Main.main.playing.contains(p)) {
				p.sendMessage(Main.main.prefix + Main.main.mes16);
				
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute @a[tag=flash_ingame] ~ ~ ~ playsound minecraft:ui.toast.challenge_complete master @a[tag=flash_ingame]");
				
				// A copy, because each player is removed from the list inside the loop.
				for(Player playing : new ArrayList<Player>(Main.main.playing)) {
					clearScoreboard(playing);
					playing.teleport(Main.main.lm.getLocation("mainlobby"));
					
					playing.sendMessage(Main.main.prefix + "§6" + p.getName() + " " + Main.main.mes17);
					
					// This targets @a, so the tag is removed from everyone on the first pass of
					// the loop.
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "scoreboard players tag @a remove flash_ingame");
					playing.sendMessage(Main.main.prefix + Main.main.mes6);
					playing.removePotionEffect(PotionEffectType.SPEED);
					playing.removePotionEffect(PotionEffectType.WEAKNESS);
					playing.getInventory().clear();
					
					// After the loop, Main.main.playing is empty.
					Main.main.playing.remove(playing);
				}
				
				Plugin plugin = p.getServer().getPluginManager().getPlugin("Flash");
						
				p.getServer().getPluginManager().disablePlugin(plugin);
				p.getServer().getPluginManager().enablePlugin(plugin);
			}
		}
	}
	
	
	/**
	 * Gives this player an empty scoreboard, then gives the players still in the list a board
	 * whose sidebar objective has no scores.
	 */
	public void clearScoreboard(Player player) {
		ScoreboardManager sm = Bukkit.getScoreboardManager();
		Scoreboard board = sm.getNewScoreboard();
		Objective score = board.registerNewObjective("ccc", "ddd");	   
		score.setDisplaySlot(DisplaySlot.SIDEBAR);
		player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		
		for(Player playing: Main.main.playing) {
			playing.setScoreboard(board);
		}
	}
}
