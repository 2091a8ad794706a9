// Stand-in for the Bukkit 1.12 API, not Bukkit itself: only the members that Flash calls.
package org.bukkit;

public enum Sound {
    BLOCK_CHEST_CLOSE, ENTITY_PLAYER_LEVELUP, ITEM_ARMOR_EQUIP_LEATHER
}
