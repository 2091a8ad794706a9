// Stand-in for the Bukkit 1.12 API, not Bukkit itself: only the members that Flash calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends CommandSender {
    String getDisplayName();

    boolean hasPermission(String name);

    Server getServer();

    World getWorld();

    /** A copy: changing it does not move the player. */
    Location getLocation();

    boolean teleport(Location location);

    void setLevel(int level);

    void setExp(float exp);

    void setHealth(double health);

    void setFoodLevel(int value);

    void setBedSpawnLocation(Location location);

    void setGameMode(GameMode mode);

    boolean addPotionEffect(PotionEffect effect);

    void removePotionEffect(PotionEffectType type);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void setScoreboard(Scoreboard scoreboard);

    PlayerInventory getInventory();
}
