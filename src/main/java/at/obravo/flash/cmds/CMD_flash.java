/*
 * Handles the /flash command for players. join adds them to the game, leave removes them, reload
 * restarts the plugin, start changes the lobby countdown, and help or any other input shows usage.
 * Joining and leaving change Main.main.playing and use console commands to tag players and clear
 * inventories. When the last player leaves, the plugin is disabled and enabled again, which resets
 * all game state in Main.onEnable. Senders that are not players get only an error.
 */
package at.obravo.flash.cmds;

import at.obravo.flash.Gamestate;
import at.obravo.flash.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class CMD_flash implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) 
	{
		
		/*
		 * CMD /flash <join/leave/reload/start/help>
		 */
		
		if (label.equalsIgnoreCase("flash")) 
		{
			// Only players are handled, since every subcommand teleports, messages or changes the
			// sender as a player.
			if ((cs instanceof Player)) 
			{
				Player p = (Player) cs;

				// /flash
				if (args.length == 0) 
				{
					sendHelp(p);
				}
				else if (args.length == 1) 
				{
					// Size before joining, used for the max check; it is read again after the
					// player is added.
					int AnzahlCurrentPlayer = Main.main.playing.size();
					
					// /flash join
					if (args[0].equalsIgnoreCase("join")) 
					{
						// Check if Player is already in game
						if (Main.main.playing.contains(p)) 
						{
							p.sendMessage(Main.main.prefix + Main.main.mes1);
						}
						// Check game state
						else if (Main.main.state == Gamestate.INGAME) 
						{
							p.sendMessage(Main.main.prefix + Main.main.mes2);
						}
						else 
						{
							// Check if max players is reached
							if (AnzahlCurrentPlayer < Main.main.max) 
							{
								// Tag player as in game
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "scoreboard players tag " + p.getName() + " add flash_ingame");
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gamerule sendCommandFeedback false");
								
								// Teleport player and clear inv
								p.teleport(Main.main.lm.getLocation("lobby"));
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "clear " + p.getName());
								
								// Set things
								Main.main.playing.add(p);
								AnzahlCurrentPlayer = Main.main.playing.size();
								p.setLevel(0);
								p.setExp(0);
								p.setHealth(20.0D);
								p.setFoodLevel(20);
								// Taken right after the teleport, so the bed spawn becomes the
								// lobby location.
								p.setBedSpawnLocation(p.getLocation());
								p.setGameMode(GameMode.ADVENTURE);
								
								// Send join message to players
								for (Player play : Main.main.playing) 
								{
									play.sendMessage(Main.main.prefix + p.getName() + " " + Main.main.mes4);
								}
								
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gamemode 2 @a[tag=flash_ingame]");
								
								// Add weakness
								p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 120000000, 100, true));
								
			
								// Start Lobby CD 
								if (AnzahlCurrentPlayer >= Main.main.min) 
								{
									Main.main.cd.startLobbyCD();
								}
								// Send Missing Players
								else 
								{
									int countMissingPlayer = Main.main.min - AnzahlCurrentPlayer;
									
									for (Player play : Main.main.playing) 
									{
										play.sendMessage(Main.main.prefix + "§cEs werden zum Starten noch §6" + countMissingPlayer + " §cSpieler benötigt!");
									}
								}
								
								
								
							}
							else 
							{
								p.sendMessage(Main.main.prefix + Main.main.mes3);
							}
						}
					}
					// /flash leave
					else if (args[0].equalsIgnoreCase("leave") && Main.main.playing.contains(p)) 
					{
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "scoreboard players tag " + p.getName() + " remove flash_ingame");
						p.teleport(Main.main.lm.getLocation("mainlobby"));
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "clear " + p.getName());
						p.playSound(p.getLocation(), Sound.BLOCK_CHEST_CLOSE, 1.0F, 1.0F);
						
						// Send Leave Message
						for (Player play : Main.main.playing) 
						{
							clearScoreboard(play);
							play.sendMessage(Main.main.prefix + p.getName() + " " + Main.main.mes5);
						}
						
						// Reset Speed
						p.removePotionEffect(PotionEffectType.SPEED);
						p.removePotionEffect(PotionEffectType.WEAKNESS);
						Main.main.playing.remove(p);
						
						// Reset Plugin
						if (Main.main.CountCurrentPlayer() <= 0) 
						{
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "clear @a[tag=flash_ingame]");
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "scoreboard players tag @a remove flash_ingame");
							
							PluginManager pm = Bukkit.getPluginManager();
							Plugin plugin = pm.getPlugin("Flash");
							pm.disablePlugin(plugin);
							pm.enablePlugin(plugin);
						}
					}
					// /flash reload
					else if (args[0].equalsIgnoreCase("reload")) 
					{
						if (p.hasPermission("flash.admin")) 
						{
							p.playSound(p.getLocation(), Sound.BLOCK_CHEST_CLOSE, 1.0F, 1.0F);
							Plugin plugin = p.getServer().getPluginManager().getPlugin("Flash");
							
							// Disabling runs onDisable, which sends players to the main lobby, and
							// enabling runs onEnable, which empties the player list.
							p.getServer().getPluginManager().disablePlugin(plugin);
							p.getServer().getPluginManager().enablePlugin(plugin);
							p.sendMessage(Main.main.prefix + Main.main.mes6);
						}
						else 
						{
							p.sendMessage(Main.main.prefix + Main.main.mes7);
						}
					}
					// /flash start
					else if (args[0].equalsIgnoreCase("start")) 
					{
						if (p.hasPermission("flash.start")) 
						{
							// Overwrites the countdown's lobby field with 5; the confirmation is
							// sent whether or not a countdown is running.
							Main.main.cd.lobby = 5;
							p.sendMessage(Main.main.prefix + Main.main.mes8);
						}
						else 
						{
							p.sendMessage(Main.main.prefix + Main.main.mes7);
						}
					}
					// /flash help
					else if (args[0].equalsIgnoreCase("help")) 
					{
						p.playSound(p.getLocation(), Sound.BLOCK_CHEST_CLOSE, 1.0F, 1.0F);
						p.sendMessage("§8[]==================[ §bFlash §8]==================[]");
						p.sendMessage(Main.main.prefix + Main.main.mes9);
						p.sendMessage(Main.main.prefix + "§6/flash join");
						p.sendMessage(Main.main.prefix + "§6/flash leave");
						p.sendMessage(Main.main.prefix + "§6/flash help");
						p.sendMessage(Main.main.prefix + "§6/flash reload");
						p.sendMessage(Main.main.prefix + "§6/flash start");
						p.sendMessage(Main.main.prefix + "§6/setlobby");
						p.sendMessage(Main.main.prefix + "§6/setmainlobby");
						p.sendMessage(Main.main.prefix + "§6/setspawn <NUMBER>");
						p.sendMessage("§8[]==================[ §bFlash §8]==================[]");
					}
					else 
					{
						sendHelp(p);
					}
				}
				else 
				{
					sendHelp(p);
				}
			}
			else 
			{
				cs.sendMessage("§cYou are not a player! error-code:#001");
			}
			
			// A true return keeps Bukkit from adding the command's usage text.
			return true;
			
		}
		// Any other label ends here with false, so Bukkit shows the usage text.
		return false;
	}
	
	private void sendHelp(Player p)
	{
		p.playSound(p.getLocation(), Sound.BLOCK_CHEST_CLOSE, 1.0F, 1.0F);
		p.sendMessage("§8[]==================[ §bFlash §8]==================[]");
		p.sendMessage(Main.main.prefix + Main.main.mes9);
		p.sendMessage(Main.main.prefix + "§6/flash join");
		p.sendMessage(Main.main.prefix + "§6/flash leave");
		p.sendMessage(Main.main.prefix + "§6/flash help");
		p.sendMessage(Main.main.prefix + "§6/flash reload");
		p.sendMessage(Main.main.prefix + "§6/flash start");
		p.sendMessage(Main.main.prefix + "§6/setlobby");
		p.sendMessage(Main.main.prefix + "§6/setmainlobby");
		p.sendMessage(Main.main.prefix + "§6/setspawn <ZAHL>");
		p.sendMessage("§8[]==================[ §bFlash §8]==================[]");
	}
	
	/**
	 * Gives the player a fresh empty scoreboard, then gives every player in the game a shared
	 * board whose sidebar objective has no scores. It is called for each player in the leave loop,
	 * so everyone ends on the board from the last call.
	 */
	public void clearScoreboard(Player player)
	{
		ScoreboardManager sm = Bukkit.getScoreboardManager();
		Scoreboard board = sm.getNewScoreboard();
		Objective score = board.registerNewObjective("ccc", "ddd");
		score.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		// Reset scoreboard
		player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		
		for (Player playing : Main.main.playing )
		{
			playing.setScoreboard(board);
		}
		
	}
}
