/*
 * Keeps messages.yml and Main's texts in step. saveCfg loads the file, fills each key it lacks
 * from Main's current text and writes it back, and register then copies every key into Main.
 * register reads the configuration that only saveCfg assigns, so saveCfg must come first. Keys
 * already in the file win over Main's, so a file holding only mes4 changes just that message at
 * the next start and gets every other key added.
 */
package at.obravo.flash.manager;

import at.obravo.flash.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * messages.yml: the prefix, the server IP of the sidebar and the messages of Main.
 */
public class MessagesManager {

	private File file = new File(Main.main.getDataFolder(), "messages.yml");
	private YamlConfiguration cfg;

	/**
	 * Reads the file, adds Main's current texts for keys it lacks and saves it.
	 */
	public void saveCfg() {
		cfg = YamlConfiguration.loadConfiguration(file);
		// Each key here needs the same key in register, or an edited text is saved to the file but
		// never reaches Main.
		if (!cfg.contains("prefix")) cfg.set("prefix", Main.main.prefix);
		if (!cfg.contains("serverip")) cfg.set("serverip", Main.main.serverip);
		if (!cfg.contains("mes1")) cfg.set("mes1", Main.main.mes1);
		if (!cfg.contains("mes2")) cfg.set("mes2", Main.main.mes2);
		if (!cfg.contains("mes3")) cfg.set("mes3", Main.main.mes3);
		if (!cfg.contains("mes4")) cfg.set("mes4", Main.main.mes4);
		if (!cfg.contains("mes5")) cfg.set("mes5", Main.main.mes5);
		if (!cfg.contains("mes6")) cfg.set("mes6", Main.main.mes6);
		if (!cfg.contains("mes7")) cfg.set("mes7", Main.main.mes7);
		if (!cfg.contains("mes8")) cfg.set("mes8", Main.main.mes8);
		if (!cfg.contains("mes9")) cfg.set("mes9", Main.main.mes9);
		if (!cfg.contains("mes10")) cfg.set("mes10", Main.main.mes10);
		if (!cfg.contains("mes11")) cfg.set("mes11", Main.main.mes11);
		if (!cfg.contains("mes12")) cfg.set("mes12", Main.main.mes12);
		if (!cfg.contains("mes15")) cfg.set("mes15", Main.main.mes15);
		if (!cfg.contains("mes16")) cfg.set("mes16", Main.main.mes16);
		if (!cfg.contains("mes17")) cfg.set("mes17", Main.main.mes17);
		if (!cfg.contains("mes18")) cfg.set("mes18", Main.main.mes18);
		if (!cfg.contains("mes19")) cfg.set("mes19", Main.main.mes19);
		try {
			// A failed save is only printed, and register still reads the values held in memory.
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void register() {
		Main.main.prefix = cfg.getString("prefix");
		Main.main.serverip = cfg.getString("serverip");
		Main.main.mes1 = cfg.getString("mes1");
		Main.main.mes2 = cfg.getString("mes2");
		Main.main.mes3 = cfg.getString("mes3");
		Main.main.mes4 = cfg.getString("mes4");
		Main.main.mes5 = cfg.getString("mes5");
		Main.main.mes6 = cfg.getString("mes6");
		Main.main.mes7 = cfg.getString("mes7");
		Main.main.mes8 = cfg.getString("mes8");
		Main.main.mes9 = cfg.getString("mes9");
		Main.main.mes10 = cfg.getString("mes10");
		Main.main.mes11 = cfg.getString("mes11");
		Main.main.mes12 = cfg.getString("mes12");
		Main.main.mes15 = cfg.getString("mes15");
		Main.main.mes16 = cfg.getString("mes16");
		Main.main.mes17 = cfg.getString("mes17");
		Main.main.mes18 = cfg.getString("mes18");
		Main.main.mes19 = cfg.getString("mes19");
	}
}
