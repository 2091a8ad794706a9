/*
 * Keeps config.yml and Main's player counts and countdown lengths in step. saveCfg loads the file,
 * fills each key it lacks from Main's current field and writes it back, then register copies the
 * five values into Main. register reads the configuration that only saveCfg assigns, so saveCfg
 * must run first.
 */
package at.obravo.flash.manager;

import at.obravo.flash.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * config.yml: player counts and countdown lengths.
 */
public class ConfigManager {

	private File file = new File(Main.main.getDataFolder(), "config.yml");
	private YamlConfiguration cfg;

	/**
	 * Reads the file, adds Main's current values for keys it lacks and saves it.
	 */
	public void saveCfg() {
		cfg = YamlConfiguration.loadConfiguration(file);
		if (!cfg.contains("min")) cfg.set("min", Main.main.min);
		if (!cfg.contains("max")) cfg.set("max", Main.main.max);
		if (!cfg.contains("lobby")) cfg.set("lobby", Main.main.lobby);
		if (!cfg.contains("ingame")) cfg.set("ingame", Main.main.ingame);
		if (!cfg.contains("restart")) cfg.set("restart", Main.main.restart);
		// A failed save is only printed, and register still reads the values set above from
		// memory.
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void register() {
		Main.main.min = cfg.getInt("min");
		Main.main.max = cfg.getInt("max");
		Main.main.lobby = cfg.getInt("lobby");
		Main.main.ingame = cfg.getInt("ingame");
		Main.main.restart = cfg.getInt("restart");
	}
}
