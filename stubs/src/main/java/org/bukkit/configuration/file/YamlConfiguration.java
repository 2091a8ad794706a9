// Stand-in for the Bukkit 1.12 API, not Bukkit itself: only the members that Flash calls.
// Keys are kept flat ("lobby.x"); SnakeYAML reads and writes the file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    /** An empty configuration when the file does not exist yet. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Map<?, ?> loaded = new Yaml().load(in);
                if (loaded != null) {
                    for (Map.Entry<?, ?> e : loaded.entrySet()) {
                        config.values.put(String.valueOf(e.getKey()), e.getValue());
                    }
                }
            } catch (IOException e) {
                // Throws here, while Bukkit's loadConfiguration logs a read error and returns the
                // empty configuration.
                throw new IllegalArgumentException("Cannot load " + file, e);
            }
        }
        return config;
    }

    public boolean contains(String path) {
        return values.containsKey(path);
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : String.valueOf(value);
    }

    public int getInt(String path) {
        Object value = values.get(path);
        // A value that is not a Number gives 0 here, even a numeric string such as "3", which
        // Bukkit parses to 3.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /** Creates the folders the file needs. */
    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, out);
        }
    }
}
