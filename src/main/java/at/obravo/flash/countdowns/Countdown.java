/*
 * Runs the three timed phases of a round as repeating synchronous Bukkit tasks that fire every 20
 * ticks: a lobby countdown, an in-game effect loop and a restart countdown. The lobby task counts
 * down `lobby`, announcing selected seconds. At zero it builds the sidebar, teleports players to
 * the map, switches Main.main.state to INGAME and starts the in-game task. The restart task counts
 * down Main.main.restart, sends players to the main lobby and disables then re-enables the "Flash"
 * plugin. Each start method sets its own boolean first, so repeated calls never schedule a second
 * task.
 */
package at.obravo.flash.countdowns;

import at.obravo.flash.Gamestate;
import at.obravo.flash.Main;
import at.obravo.flash.eCheckpoint;
import at.obravo.flash.manager.ConfigManager;
import at.obravo.flash.manager.LocationManager;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Countdown {
	public boolean lobbystarted = false;
	public boolean restartstarted = false;
	public boolean ingamestarted = false;
	
	public ArrayList<Player> playing;
	
	/**
	 * Scheduler task ids, stored so each repeating task can stop itself with cancelTask.
	 */
	public static int lobbycd;
	public static int gamecd;
	public int restartcd;
	
	/**
	 * Copied from Main.main when this object is built, so Main.main must already be set. The lobby
	 * task counts down this copy, not the one on Main.
	 */
	public int lobby = Main.main.lobby;
	public int Checkpoint = 0;
	
	public Main main;
	public Gamestate state;
	
	public String prefix = "§7[§bFlash§7] §3";
	
	public ConfigManager fm;
	public LocationManager lm;
	
	public Countdown cd;
	
	public int min = 2;
	public int max = 10;
	
	/**
	 * 10*60000000 is 600,000,000, which still fits in an int.
	 */
	public int ingame = 10*60000000;
	public int restart = 15;
	public int game = Main.main.ingame;
	
	public void startLobbyCD() {
		  if(lobbystarted == false) {
			  lobbystarted = true;
			  lobbycd = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.main, new Runnable() {

				@Override
				public void run() {
		    		  if(lobby >= 1) {
		    			    // && binds tighter than ||, so this matches 60, 30, 15, 10 and 1 to 5.
		    			    // For example, 20 prints nothing and 3 prints a message.
		    			    if(lobby == 60 || lobby == 30 || lobby == 15 || lobby == 10|| lobby <= 5 && lobby >= 1) {
		    			    	// At one second the message uses the singular form, and command
		    			    	// block output is also switched off.
		    			    	if(lobby == 1) {
		    			    		for(Player playing: Main.main.playing) {
				    			    	playing.sendMessage(Main.main.prefix + "Das Spiel startet in §6" + lobby + " §7Sekunde!");
				    			    	Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute @a[tag=flash_ingame] ~ ~ ~ /playsound minecraft:block.note.bass master @a[tag=flash_ingame] ~ ~ ~ 1 1");
				    			    	Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute @a[tag=flash_ingame] ~ ~ ~ /gamerule commandBlockOutput false");
		    			    		}
		    			    	}else {
			    			    	for(Player playing: Main.main.playing) {
		    			    			playing.sendMessage(Main.main.prefix + "Das Spiel startet in §6" + lobby + " §7Sekunden!");
		    			    			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute @a[tag=flash_ingame] ~ ~ ~ /playsound minecraft:block.note.bass master @a[tag=flash_ingame] ~ ~ ~ 1 1");
		    			    			// Hunger and health are refilled on every announced second
		    			    			// except the last.
		    			    			playing.setFoodLevel(20);
		    			    			playing.setHealth(20);
			    			    	}
		    			    		
		    			    	}
		    			    }
		    		  }else if(lobby == 0) {
		    			  for(Player playing: Main.main.playing) {
		    				  // Called once per player, and each call rebuilds the sidebar for the
		    				  // whole list.
		    				  sendScoreboard(playing, Checkpoint, Main.main.CountCurrentPlayer());
		    				  Main.main.lm.mapTeleport();
		    				  
		    				  playing.sendMessage(Main.main.prefix + Main.main.mes15);
		    				  
		    				  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "replaceitem entity @a[tag=flash_ingame] slot.hotbar.4 dye 1 1 {display:{Name:\"Instant-Respawn\"}}");
		    				  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute @a[tag=flash_ingame] ~ ~ ~ /playsound minecraft:entity.player.levelup master @a[tag=flash_ingame] ~ ~ ~ 1 2");
		    				  
		    				  // Because startIngameCD checks ingamestarted, only the first pass
		    				  // through this loop starts the in-game task.
		    				  Main.main.state = Gamestate.INGAME;
		    				  Main.main.cd.startIngameCD();
		    				  
		    				  // Stops later runs. The lobby-- below still runs once more in this
		    				  // same run.
		    				  Bukkit.getScheduler().cancelTask(lobbycd);
		    				  
		    				  // Every player starts the map at the first checkpoint.
		    				  Main.main.checkpoint.put(playing.getName(), eCheckpoint.Checkpoint0);
		    			  }
	    			  }
		    		  // The decrement comes after the checks, so the first run, with no delay,
		    		  // announces the starting value. From 60 the zero branch fires on the 61st
		    		  // run, about a minute later.
		    		  lobby--;
				}
		  }, 0, 20);
	}
	  
}

	public void startRestartCD() {
		// Set before the guard, so even a repeated call marks the game as restarting.
		Main.main.state = Gamestate.RESTARTING;
		if(restartstarted == false) {
			restartstarted = true;
			restartcd = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.main, new Runnable() {

				@Override
				public void run() {
					if(Main.main.restart >= 1) {
						// The same schedule as the lobby, but without 10: it fires at 60, 30, 15
						// and 1 to 5.
						if(Main.main.restart == 60 || Main.main.restart == 30 || Main.main.restart == 15 || Main.main.restart <= 5 && Main.main.restart >= 1) {
							Bukkit.broadcastMessage(Main.main.prefix + "§cDas Spiel wird in §6" + Main.main.restart + " §cSekunden neugestartet!");
						}
					}else if(Main.main.restart == 0) {
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "clear @a[tag=flash_ingame]");
						
						Bukkit.broadcastMessage("RESTART STARTED!");
						for(Player play : Main.main.playing) {
							play.teleport(Main.main.lm.getLocation("mainlobby"));
							play.sendMessage("play.sendmessage erfolgreich!");
						}
						System.out.println("Flash wurde erfolgreich neugeladen!");
						
						state = Gamestate.LOBBY;
						
						// The config is saved and registered before the plugin is reloaded below.
						Main.main.fm.saveCfg();
						Main.main.fm.register();
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "scoreboard players tag @a remove flash_ingame");

						
						Plugin plugin = Bukkit.getPluginManager().getPlugin("Flash");
						
						// Disabling and re-enabling reloads the plugin from its
						// onDisable/onEnable.
						Bukkit.getPluginManager().disablePlugin(plugin);
						Bukkit.getPluginManager().enablePlugin(plugin);
						
						
						Bukkit.getScheduler().cancelTask(restartcd);
						// The restart has reloaded Main.main.restart for the next countdown.
						return;
						
						
					}
					
					// This is only reached while restart is not zero, because the zero branch
					// returns. With restart at 15, the zero branch runs on the 16th run.
					Main.main.restart--;

				}

			}, 0, 20);
		}
		
	}


	public void startIngameCD() {
		Main.main.state = Gamestate.INGAME;
		if(ingamestarted == false) {
			ingamestarted = true;
			gamecd = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.main, new Runnable() {

				@Override
				public void run() {
					// No task id check stops this loop. Once ingame drops below 1, each run simply
					// returns.
					if(Main.main.ingame >= 1) {
						if(Main.main.ingame >= 1) {
							for(Player play: Main.main.playing) {
								// Amplifier 9 gives Speed level 10, and 2*60000000 ticks is
								// 120,000,000. The effects are reapplied every second while the
								// task runs.
								play.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 2*60000000, 9, true));
								play.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 2*60000000, 100, true));
								play.setFoodLevel(20);
								// Adventure mode stops players from breaking or placing blocks on
								// the map.
								play.setGameMode(GameMode.ADVENTURE);
							}	
						}
					}else {
						return;
					}
				}
				
			}, 0, 20);
		}
	}
	
	  /**
	   * Uses the shared Checkpoint field, which stays 0 unless something else changes it.
	   */
	  public void updateScoreboard(Player player) {
		  sendScoreboard(player, Checkpoint, Main.main.CountCurrentPlayer());
	  }
	  
	  /**
	   * Builds one fresh board and assigns it to every player in Main.main.playing.
	   */
	  public void sendScoreboard(Player player, int Checkpoint, int CountCurrentPlayer) {
			ScoreboardManager sm = Bukkit.getScoreboardManager();
			Scoreboard board = sm.getNewScoreboard();
			Objective score = board.registerNewObjective("eee", "fff");
			score.setDisplayName(Main.main.prefix);
			score.setDisplaySlot(DisplaySlot.SIDEBAR);
			
			// The sidebar sorts by score from high to low, so 13 down to 10 keep these header
			// lines above the player names, which are all scored 0.
			score.getScore("§e§lServer IP:").setScore(13);
			score.getScore(Main.main.serverip).setScore(12);
			// Sidebar entries must be unique strings, so a single space serves as a blank line.
			score.getScore(" ").setScore(11);
			score.getScore("§e§lCheckpoints:").setScore(10);
			
			for(Player play: Main.main.playing) {
				score.getScore(play.getName()).setScore(0);
			}

			for(Player playing: Main.main.playing) {
				playing.setScoreboard(board);
			}
		}
}
