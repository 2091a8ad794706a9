// Stand-in for the Bukkit 1.12 API, not Bukkit itself: only the members that Flash calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private String name;
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

    /** The server's loading step: description is plugin.yml, the data folder is plugins/NAME. */
    @SuppressWarnings("unchecked")
    public final void init(Map<String, Object> description, File serverFolder) {
        name = (String) description.get("name");
        dataFolder = new File(serverFolder, "plugins/" + name);
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> c : declared.entrySet()) {
            Object usage = c.getValue() == null ? null : c.getValue().get("usage");
            commands.put(c.getKey(), new PluginCommand(c.getKey(), (String) usage));
        }
    }

    @Override
    public final String getName() {
        return name;
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    /** The command that plugin.yml declares under this name, else null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
