// Stand-in for Bukkit's World: it prints each effect it plays.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) { this.name = name; }
	public String getName() { return name; }

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("[" + name + "] " + effect + " at " + location);
	}
}
