/*
 * Tracks race progress by watching player movement. A player in the game who stands on a gold
 * block while at Checkpoint0 advances to Checkpoint1, and one on an emerald block while at
 * Checkpoint1 advances to Checkpoint2. Each advance updates the shared checkpoint table, moves the
 * world spawn to that spot and plays a sound. It then rebuilds the sidebar for everyone in the
 * game, listing each player with their checkpoint number.
 */
package at.obravo.flash.checkpoints;

import at.obravo.flash.Gamestate;
import at.obravo.flash.Main;
import at.obravo.flash.eCheckpoint;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class CheckpointListener implements Listener {
	
	public Gamestate state;
	public ArrayList<Player> playing;
	public int Checkpoint = 0;
	
	
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
    	
        Player p = e.getPlayer();
        
        // The block one below the player's position, i.e. the one under their feet; only gold and
        // emerald blocks there matter.
        Block b = p.getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock();
        
        eCheckpoint playerCheckpoint = Main.main.checkpoint.get(p.getName());
        
        if (((b.getType() == Material.GOLD_BLOCK) || (b.getType() == Material.EMERALD_BLOCK)) && (Main.main.playing.contains(p))) {
			
			// Checkpoint 1
			if ((b.getType() == Material.GOLD_BLOCK) && (playerCheckpoint == eCheckpoint.Checkpoint0))
		    {
				
				Main.main.checkpoint.put(p.getName(), eCheckpoint.Checkpoint1);
				playerCheckpoint = eCheckpoint.Checkpoint1;
				
		        World world = p.getWorld();
		        Location loc = p.getLocation();
		        // Moves the world's spawn, shared by every player in that world, to the block the
		        // player stands in.
		        world.setSpawnLocation(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
			    p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 3, 0.5f);
				
			    
				for (Player play : Main.main.playing)
				{
					sendScoreboard(play, 1);
					play.sendMessage(Main.main.prefix + "§6" + p.getName() + Main.main.mes18);
				}
		   }
			
			// Checkpoint 2
			if ((b.getType() == Material.EMERALD_BLOCK) && (playerCheckpoint == eCheckpoint.Checkpoint1))
		    {
				
				Main.main.checkpoint.put(p.getName(), eCheckpoint.Checkpoint2);
				playerCheckpoint = eCheckpoint.Checkpoint2;
				
		        World world = p.getWorld();
		        Location loc = p.getLocation();
		        world.setSpawnLocation(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
			    p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 3, 0.5f);
				
				for (Player play : Main.main.playing)
				{
					sendScoreboard(play, 1);
					play.sendMessage(Main.main.prefix + "§6" + p.getName() + Main.main.mes19);
					
				}
                return;
		    }
		}
    }
    

	public void updateScoreboard(Player player)
	{
		sendScoreboard(player, Checkpoint);
	}
	
	/**
	 * Builds one new scoreboard and hands the same object to every player in the game, so all of
	 * them see the same sidebar. Header lines use scores 13 to 10 and player rows use 0 to 2,
	 * which keeps the header above the rows in the descending sidebar.
	 */
	public void sendScoreboard(Player player, int Checkpoint)
	{
		ScoreboardManager sm = Bukkit.getScoreboardManager();
		Scoreboard board = sm.getNewScoreboard();
		Objective score = board.registerNewObjective("eee", "fff");
		score.setDisplayName(Main.main.prefix);
		score.setDisplaySlot(DisplaySlot.SIDEBAR);
		score.getScore("§e§lServer IP:").setScore(13);
		score.getScore(Main.main.serverip).setScore(12);
		score.getScore(" ").setScore(11);
		score.getScore("§e§lCheckpoints:").setScore(10);
		
		
		
		for (Player play : Main.main.playing)
		{
			eCheckpoint playerCheckpoint = Main.main.checkpoint.get(play.getName());
			
			// A player's row score equals their checkpoint index; for example, a player who has
			// stepped on gold shows 1.
			switch(playerCheckpoint)
			{
				case Checkpoint0:
					score.getScore(play.getName()).setScore(0);
					break;
			 	case Checkpoint1:
			 		score.getScore(play.getName()).setScore(1);
			 		break;
			 	case Checkpoint2:
			 		score.getScore(play.getName()).setScore(2);
			 		break;
			}

			play.setScoreboard(board);
		}
	}
}
