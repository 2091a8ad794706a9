/*
 * On join, clears the player's scoreboard, removes their flash_ingame tag and their Speed and
 * Weakness effects, and drops them from Main.main.playing. This keeps leftovers from an earlier
 * round from carrying over.
 */
package at.obravo.flash.listener;

import at.obravo.flash.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class QuitListener implements Listener{
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		clearScoreboard(p);
		// Unlike the @a commands elsewhere, this names only the joining player.
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "scoreboard players tag " + p.getName() + " remove flash_ingame");
		p.removePotionEffect(PotionEffectType.SPEED);
		p.removePotionEffect(PotionEffectType.WEAKNESS);
		// If the player is not in the list, remove just returns false.
		Main.main.playing.remove(p);
	}

	/**
	 * Gives the joining player an empty scoreboard, and gives the remaining players a board whose
	 * sidebar objective has no scores.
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
