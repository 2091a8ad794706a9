// Stand-in for the Bukkit 1.12 API, not Bukkit itself: only the members that Flash calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    ScoreboardManager getScoreboardManager();

    ConsoleCommandSender getConsoleSender();

    boolean dispatchCommand(CommandSender sender, String commandLine);

    int broadcastMessage(String message);

    World getWorld(String name);
}
