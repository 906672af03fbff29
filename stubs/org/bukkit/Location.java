// Bukkit stand-in.
package org.bukkit;

public class Location {
	World world;
	double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public void setX(double x) { this.x = x; }
	public void setY(double y) { this.y = y; }
	public void setZ(double z) { this.z = z; }

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z) { return add(-x, -y, -z); }
	public Location clone() { return new Location(world, x, y, z); }
	/**
	 * Bukkit's toString differs; this prints world name and one-decimal coordinates.
	 */
	public String toString() { return String.format("%s %.1f %.1f %.1f", world.getName(), x, y, z); }
}
