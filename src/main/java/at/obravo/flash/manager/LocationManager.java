/*
 * Stores named positions in locations.yml under the flat keys NAME.world, NAME.x, NAME.y, NAME.z,
 * NAME.yaw and NAME.pitch, and builds a Location back from them. Map spawns use the names spawn.1,
 * spawn.2 and so on. setLocation writes the whole file after every change, and mapTeleport pairs
 * the round's players with those spawns.
 */
package at.obravo.flash.manager;

import at.obravo.flash.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * locations.yml: the lobby, the mainlobby and the numbered map spawns.
 */
public class LocationManager {

	private File file = new File(Main.main.getDataFolder(), "locations.yml");
	private YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	public void saveCfg() {
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setLocation(String name, Location loc) {
		cfg.set(name + ".world", loc.getWorld().getName());
		cfg.set(name + ".x", loc.getX());
		cfg.set(name + ".y", loc.getY());
		cfg.set(name + ".z", loc.getZ());
		cfg.set(name + ".yaw", loc.getYaw());
		cfg.set(name + ".pitch", loc.getPitch());
		saveCfg();
	}

	public Location getLocation(String name) {
		// The world is looked up by its stored name, and yaw and pitch come back as doubles that
		// are narrowed to float.
		return new Location(Bukkit.getWorld(cfg.getString(name + ".world")), cfg.getDouble(name + ".x"),
				cfg.getDouble(name + ".y"), cfg.getDouble(name + ".z"), (float) cfg.getDouble(name + ".yaw"),
				(float) cfg.getDouble(name + ".pitch"));
	}

	public void setSpawn(int number, Location loc) {
		setLocation("spawn." + number, loc);
	}

	/**
	 * The first player of Main.main.playing goes to spawn 1, the second to spawn 2, and so on.
	 */
	public void mapTeleport() {
		for (int i = 0; i < Main.main.playing.size(); i++) {
			// Index i uses spawn i+1, so with Alice and then Bob in playing the tests see them at
			// 100 70 0 and at 100 70 10.
			Main.main.playing.get(i).teleport(getLocation("spawn." + (i + 1)));
		}
	}
}
