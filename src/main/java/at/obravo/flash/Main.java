/*
 * Plugin entry point that keeps the game's shared state as public fields on one static instance.
 * That state includes the player list, each player's checkpoint by name, the game state, the
 * managers, the countdown and the message texts. onEnable resets this state, creates and saves the
 * managers, then wires up the commands and listeners, which read and change it through Main.main.
 * onDisable sends any remaining players back to the main lobby.
 */
package at.obravo.flash;

import at.obravo.flash.checkpoints.CheckpointListener;
import at.obravo.flash.cmds.CMD_flash;
import at.obravo.flash.cmds.CMD_setlobby;
import at.obravo.flash.cmds.CMD_setmainlobby;
import at.obravo.flash.cmds.CMD_setspawn;
import at.obravo.flash.countdowns.Countdown;
import at.obravo.flash.listener.ChatListener;
import at.obravo.flash.listener.DeathListener;
import at.obravo.flash.listener.FinishListener;
import at.obravo.flash.listener.InstantResetListener;
import at.obravo.flash.listener.QuitListener;
import at.obravo.flash.listener.WaterListener;
import at.obravo.flash.manager.ConfigManager;
import at.obravo.flash.manager.LocationManager;
import at.obravo.flash.manager.MessagesManager;

import java.util.ArrayList;
import java.util.Hashtable;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin {
	
	/**
	 * Static handle to the running instance, assigned in onEnable; commands and listeners reach
	 * all shared state through it.
	 */
	public static Main main;
	public Gamestate state;

	/**
	 * Players currently in the game; joining adds to it, leaving removes from it, and its size is
	 * checked against min and max.
	 */
	public ArrayList<Player> playing;
	
	public ArrayList<Player> check1;
	public ArrayList<Player> check2;
	
	/**
	 * Checkpoint progress keyed by player name rather than by Player object; the checkpoint
	 * listener reads it and advances it.
	 */
	public Hashtable<String, eCheckpoint> checkpoint = new Hashtable<String, eCheckpoint>();
	
	
	public ConfigManager fm;
	public LocationManager lm;
	public MessagesManager mm;
	public Countdown cd;
	
	// Default Messages
	public String prefix = "§6>> §eFlash §6: §7";
	public String serverip = "server.example";
	public String mes1 =  "§cDu befindest dich schon in dem Spiel!";
	public String mes2 =  "§cDas Spiel wurde bereits gestartet!";
	public String mes3 =  "§cDas Spiel ist voll!";
	public String mes4 =  "hat das Spiel betreten!";
	public String mes5 =  "hat das Spiel verlassen!";
	public String mes6 =  "§aFlash wurde neugestartet!";
	public String mes7 =  "§cDafür hast du keine Rechte!";
	public String mes8 =  "§aDu hast das Spiel gestartet!";
	public String mes9 =  "§eBitte verwende:";
	public String mes10 =  "Du hast die Lobby erfolgreich gesetzt!";
	public String mes11 =  "Du hast die HauptLobby erfolgreich gesetzt!";
	public String mes12 =  "Du hast einen Spawn erfolgreich gesetzt!";
	public String mes15 =  "Das Spiel startet!";
	public String mes16 =  "Du hast es zum Ziel geschafft!";
	public String mes17 =  "§ahat gewonnen!";
	public String mes18 =  " §ahat den 1. Checkpoint erreicht!";
	public String mes19 =  " §ahat den 2. Checkpoint erreicht!";
	
	/**
	 * Bounds used by the join command: the lobby countdown starts once the list reaches min, and
	 * joining is refused once it holds max.
	 */
	public int min = 2;
	public int max = 10;
	public int lobby = 60;
	public int ingame = 10000;
	public int restart = 15;

	
	@Override
	public void onEnable() {
		// Assigned first so that code run later in this method finds Main.main set.
		main = this;
		System.out.println("Flash by FlashDev wurde erfolgreich geladen!");
		state = Gamestate.LOBBY;
		// New empty lists on every enable, so a disable followed by an enable, as reload and the
		// last leave do, drops all players from the game.
		playing = new ArrayList<Player>();
		check1 = new ArrayList<Player>();
		check2 = new ArrayList<Player>();
	
		
		fm = new ConfigManager();
		lm = new LocationManager();
		mm = new MessagesManager();
		
		fm.saveCfg();
		fm.register();
		lm.saveCfg();
		mm.saveCfg();
		mm.register();
		cd = new Countdown();
		
		
		/*
		 * CMDs
		 */
		getCommand("setlobby").setExecutor(new CMD_setlobby());
		getCommand("setspawn").setExecutor(new CMD_setspawn());
		getCommand("setmainlobby").setExecutor(new CMD_setmainlobby());
		getCommand("flash").setExecutor(new CMD_flash());
		
		
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new ChatListener(), this);
		pm.registerEvents(new DeathListener(), this);
		pm.registerEvents(new FinishListener(), this);
		pm.registerEvents(new WaterListener(), this);
		pm.registerEvents(new QuitListener(), this);
		pm.registerEvents(new CheckpointListener(), this);
		pm.registerEvents(new InstantResetListener(), this);

	}

	/**
	 * Number of players in the game; the leave command uses it to detect that the last player has
	 * gone.
	 */
	public int CountCurrentPlayer()
	{
		return playing.size();
	}
	
	@Override
	public void onDisable() {

		/*
		 * Disable function
		 */
		for(Player play : playing)
		{
			//Stops Lobby cd
			Bukkit.getScheduler().cancelTask(Countdown.lobbycd);
			//Stops Game cd
			Bukkit.getScheduler().cancelTask(Countdown.gamecd);
			
			// Each player still listed is sent to the location stored as mainlobby and loses speed
			// and weakness before the plugin stops.
			play.teleport(main.lm.getLocation("mainlobby"));
			play.removePotionEffect(PotionEffectType.SPEED);
			play.removePotionEffect(PotionEffectType.WEAKNESS);
			System.out.println("Flash wurde erfolgreich deaktiviert!");
		}
	}

}
