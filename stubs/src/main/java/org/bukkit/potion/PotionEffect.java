// Stand-in for the Bukkit 1.12 API, not Bukkit itself: only the members that Flash calls.
package org.bukkit.potion;

/** Keeps the type and level that the console shows; duration and ambient are not kept. */
public class PotionEffect {
    private final PotionEffectType type;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
        this.type = type;
        this.amplifier = amplifier;
    }

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this(type, duration, amplifier, false);
    }

    public PotionEffectType getType() {
        return type;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
