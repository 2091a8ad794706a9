// Stand-in for the Bukkit 1.12 API, not Bukkit itself: only the members that Flash calls.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent {
    private final Action action;
    private final Material material;

    /** material: what the player holds. */
    public PlayerInteractEvent(Player who, Action action, Material material) {
        super(who);
        this.action = action;
        this.material = material;
    }

    public Action getAction() {
        return action;
    }

    public Material getMaterial() {
        return material;
    }
}
