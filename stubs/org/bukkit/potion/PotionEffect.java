// Bukkit stand-in.
package org.bukkit.potion;

public class PotionEffect {
	PotionEffectType type;

	/**
	 * Duration and amplifier are ignored.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier) { this.type = type; }
	public PotionEffectType getType() { return type; }
}
