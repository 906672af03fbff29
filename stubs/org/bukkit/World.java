// Bukkit stand-in.
package org.bukkit;

public class World {
	String name;

	public World(String name) { this.name = name; }
	public String getName() { return name; }

	/**
	 * Prints instead of sending the effect to nearby players.
	 */
	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("[" + name + "] " + effect + " at " + location);
	}
}
