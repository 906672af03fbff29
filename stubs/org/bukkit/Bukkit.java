// Bukkit stand-in.
package org.bukkit;

public class Bukkit {
	static Server server;

	/**
	 * Bukkit returns a BukkitScheduler here, not the server.
	 */
	public static Server getScheduler() { return server; }
	public static Server getPluginManager() { return server; }
}
