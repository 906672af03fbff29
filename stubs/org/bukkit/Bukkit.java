// Bukkit stand-in.
package org.bukkit;

public final class Bukkit {
	static Server server;

	public static Server getScheduler() { return server; }
	public static Server getPluginManager() { return server; }
}
