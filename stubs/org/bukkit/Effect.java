// Bukkit stand-in.
package org.bukkit;

public enum Effect {
	SNOW_SHOVEL
}
