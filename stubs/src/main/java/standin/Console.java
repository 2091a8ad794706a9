// Stand-in for a Minecraft server, not a server: it loads the plugin that plugin.yml names, turns
// typed lines into players, commands, moves, chat, clicks, respawns and ticks, and prints what
// players receive. Vanilla commands are printed, not run.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Console implements Server, PluginManager, BukkitScheduler, ScoreboardManager, ConsoleCommandSender {
    private final PrintStream out;
    private final Overworld world = new Overworld();
    private final JavaPlugin plugin;
    private final Map<String, OnlinePlayer> players = new LinkedHashMap<String, OnlinePlayer>();
    private final Set<String> ops = new HashSet<String>();
    private final List<Handler> handlers = new ArrayList<Handler>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
    private int nextTaskId = 1;
    private long currentTick;

    public static void main(String[] args) throws Exception {
        new Console(new File("."), System.out)
                .run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Loads the plugin that plugin.yml on the classpath names, with plugins/NAME under serverFolder, and enables it. */
    public Console(File serverFolder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(description, serverFolder);
        enablePlugin(plugin);
    }

    /** Takes lines until "stop" or the end of the input, then disables the plugin. */
    public void run(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            line(line);
        }
        disablePlugin(plugin);
    }

    public void line(String line) {
        String[] w = line.trim().split(" +");
        try {
            if (w[0].startsWith("/")) {
                dispatchCommand(this, line.trim().substring(1));
            } else if (w[0].equals("join")) {
                if (!players.containsKey(w[1])) {
                    players.put(w[1], new OnlinePlayer(w[1]));
                }
                callEvent(new PlayerJoinEvent(players.get(w[1])));
            } else if (w[0].equals("op")) {
                ops.add(w[1]);
            } else if (w[0].equals("setblock")) {
                world.blocks.put(w[1] + " " + w[2] + " " + w[3], Material.valueOf(w[4].toUpperCase()));
            } else if (w[0].equals("wait")) {
                for (int i = 0; i < Double.parseDouble(w[1]) * 20; i++) {
                    tick();
                }
            } else if (players.containsKey(w[0])) {
                player(players.get(w[0]), w, line.trim().substring(w[0].length()).trim());
            } else if (!w[0].isEmpty()) {
                out.println("unknown line or player not online: " + line);
            }
        } catch (RuntimeException e) {
            e.printStackTrace(out);
        }
    }

    private void player(OnlinePlayer p, String[] w, String rest) {
        if (rest.startsWith("/")) {
            dispatchCommand(p, rest.substring(1));
        } else if (w[1].equals("move")) {
            p.location = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
            callEvent(new PlayerMoveEvent(p));
        } else if (w[1].equals("chat")) {
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, rest.substring(4).trim());
            callEvent(chat);
            if (!chat.isCancelled()) {
                out.println("<" + p.name + "> " + chat.getMessage());
            }
        } else if (w[1].equals("use")) {
            callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, Material.valueOf(w[2].toUpperCase())));
        } else if (w[1].equals("respawn")) {
            callEvent(new PlayerRespawnEvent(p));
        } else if (w[1].equals("info")) {
            p.info();
        } else {
            out.println("unknown line: " + p.name + " " + rest);
        }
    }

    private void tick() {
        currentTick++;
        // A task may cancel itself or restart the plugin while it runs.
        for (Task task : new ArrayList<Task>(tasks.values())) {
            if (tasks.containsValue(task) && task.next <= currentTick) {
                task.next += task.period;
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    e.printStackTrace(out);
                }
            }
        }
    }

    private static String plain(String text) {
        return text.replaceAll("§.", "");
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public void sendMessage(String message) {
        out.println("[CONSOLE] " + plain(message));
    }

    /** Runs a command of the plugin; any other command line is printed, not run. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = plugin.getCommand(words[0]);
        // A name the plugin does not own returns true here without being run; Bukkit would run a
        // vanilla command, or report an unknown one and return false.
        if (command == null) {
            out.println("(" + sender.getName() + ") /" + commandLine);
            return true;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    @Override
    public int broadcastMessage(String message) {
        out.println("[broadcast] " + plain(message));
        return players.size();
    }

    @Override
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                handlers.add(new Handler(owner, listener, method));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        // A handler may restart the plugin: the listeners it unregisters are not called after it.
        for (Handler handler : new ArrayList<Handler>(handlers)) {
            // Handlers run in registration order, and the annotation's priority and
            // ignoreCancelled are not read, unlike Bukkit, which orders handlers by priority and
            // skips ignoreCancelled handlers for cancelled events.
            if (handlers.contains(handler) && handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException e) {
                    e.getCause().printStackTrace(out);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugin.getName().equals(name) ? plugin : null;
    }

    @Override
    public void disablePlugin(Plugin owner) {
        try {
            owner.onDisable();
        } catch (RuntimeException e) {
            e.printStackTrace(out);
        }
        handlers.removeIf(handler -> handler.plugin == owner);
        tasks.values().removeIf(task -> task.plugin == owner);
    }

    @Override
    public void enablePlugin(Plugin owner) {
        owner.onEnable();
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin owner, Runnable runnable, long delay, long period) {
        tasks.put(nextTaskId, new Task(owner, runnable, currentTick + delay, period));
        return nextTaskId++;
    }

    @Override
    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    @Override
    public Scoreboard getNewScoreboard() {
        return new Board();
    }

    private static final class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }

    private static final class Task {
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long next;

        Task(Plugin plugin, Runnable runnable, long next, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    /** The one world: blocks are AIR where none was set. */
    private static final class Overworld implements World {
        final Map<String, Material> blocks = new HashMap<String, Material>();
        private int spawnX;
        private int spawnY = 64;
        private int spawnZ;

        @Override
        public String getName() {
            return "world";
        }

        @Override
        public Block getBlockAt(int x, int y, int z) {
            return () -> blocks.getOrDefault(x + " " + y + " " + z, Material.AIR);
        }

        @Override
        public Location getSpawnLocation() {
            return new Location(this, spawnX, spawnY, spawnZ);
        }

        @Override
        public boolean setSpawnLocation(int x, int y, int z) {
            spawnX = x;
            spawnY = y;
            spawnZ = z;
            return true;
        }
    }

    /** A scoreboard keeps its objectives; the one in the sidebar slot is what the player sees. */
    private static final class Board implements Scoreboard {
        final List<Sidebar> objectives = new ArrayList<Sidebar>();

        @Override
        public Objective registerNewObjective(String name, String criteria) {
            // A name already registered is added again here, unlike Bukkit, which throws
            // IllegalArgumentException for a duplicate objective name.
            Sidebar objective = new Sidebar(name);
            objectives.add(objective);
            return objective;
        }
    }

    private static final class Sidebar implements Objective {
        final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();
        String displayName;
        DisplaySlot slot;

        Sidebar(String name) {
            displayName = name;
        }

        @Override
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public void setDisplaySlot(DisplaySlot slot) {
            // Setting SIDEBAR here leaves other objectives in that slot, so info prints each of
            // them; in Bukkit a slot holds one objective and taking it clears the previous one.
            this.slot = slot;
        }

        @Override
        public Score getScore(String entry) {
            return score -> scores.put(entry, score);
        }
    }

    private final class OnlinePlayer implements Player {
        final String name;
        Location location = world.getSpawnLocation();
        GameMode gameMode = GameMode.SURVIVAL;
        double health = 20;
        int food = 20;
        int level;
        float exp;
        Location bedSpawn;
        final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
        Board scoreboard;

        OnlinePlayer(String name) {
            this.name = name;
        }

        void info() {
            out.println("[" + name + "] at " + coordinates(location) + ", " + gameMode + ", health " + health
                    + ", food " + food + ", level " + level + ", exp " + exp
                    + ", bed spawn " + (bedSpawn == null ? "none" : coordinates(bedSpawn)));
            StringBuilder line = new StringBuilder("[" + name + "] effects:");
            for (PotionEffect effect : effects.values()) {
                line.append(' ').append(effect.getType().getName()).append(' ').append(effect.getAmplifier());
            }
            out.println(line);
            for (Sidebar objective : scoreboard == null ? new ArrayList<Sidebar>() : scoreboard.objectives) {
                if (objective.slot == DisplaySlot.SIDEBAR) {
                    out.println("[" + name + "] sidebar " + plain(objective.displayName));
                    List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(objective.scores.entrySet());
                    entries.sort((a, b) -> b.getValue() - a.getValue());
                    for (Map.Entry<String, Integer> entry : entries) {
                        out.println("[" + name + "]   " + entry.getValue() + " " + plain(entry.getKey()));
                    }
                }
            }
        }

        private String coordinates(Location l) {
            return l.getX() + " " + l.getY() + " " + l.getZ();
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + plain(message));
        }

        @Override
        public boolean hasPermission(String permission) {
            // The permission argument is ignored: an op has every permission and anyone else has
            // none, unlike Bukkit, where a permission's default can also grant it to non-ops.
            return ops.contains(name);
        }

        @Override
        public Server getServer() {
            return Console.this;
        }

        @Override
        public World getWorld() {
            return location.getWorld();
        }

        @Override
        public Location getLocation() {
            return location.clone();
        }

        @Override
        public boolean teleport(Location target) {
            if (target.getWorld() == null) {
                throw new IllegalArgumentException("location has no world");
            }
            location = target.clone();
            out.println("[" + name + "] teleported to " + coordinates(location));
            return true;
        }

        @Override
        public void setLevel(int level) {
            this.level = level;
        }

        @Override
        public void setExp(float exp) {
            this.exp = exp;
        }

        @Override
        public void setHealth(double health) {
            // No range check here; Bukkit throws IllegalArgumentException for health below 0 or
            // above the maximum.
            this.health = health;
        }

        @Override
        public void setFoodLevel(int value) {
            food = value;
        }

        @Override
        public void setBedSpawnLocation(Location bedSpawn) {
            this.bedSpawn = bedSpawn;
        }

        @Override
        public void setGameMode(GameMode mode) {
            gameMode = mode;
        }

        @Override
        public boolean addPotionEffect(PotionEffect effect) {
            // An effect of a type the player already has is replaced and true is returned; in
            // Bukkit 1.12 this call without force returns false and keeps the old effect.
            effects.put(effect.getType(), effect);
            return true;
        }

        @Override
        public void removePotionEffect(PotionEffectType type) {
            effects.remove(type);
        }

        /** A console plays no sound. */
        @Override
        public void playSound(Location at, Sound sound, float volume, float pitch) {
        }

        @Override
        public void setScoreboard(Scoreboard board) {
            scoreboard = (Board) board;
        }

        /** Holds no items: the item commands (replaceitem, clear) are printed, not run. */
        @Override
        public PlayerInventory getInventory() {
            return () -> {
            };
        }
    }
}
