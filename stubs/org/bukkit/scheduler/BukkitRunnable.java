// Bukkit stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	int taskId;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) { taskId = Bukkit.getScheduler().schedule(this, delay, period); }
	/**
	 * Before scheduling this cancels id 0, a no-op, whereas Bukkit throws IllegalStateException.
	 */
	public void cancel() { Bukkit.getScheduler().cancelTask(taskId); }
}
