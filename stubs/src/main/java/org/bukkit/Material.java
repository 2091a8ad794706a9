// Stand-in for the Bukkit 1.12 API, not Bukkit itself: only the members that Flash calls.
package org.bukkit;

public enum Material {
    AIR, WATER, STATIONARY_WATER, GOLD_BLOCK, EMERALD_BLOCK, DIAMOND_BLOCK, INK_SACK
}
