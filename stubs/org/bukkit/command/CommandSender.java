// Bukkit stand-in.
package org.bukkit.command;

import net.md_5.bungee.api.ChatColor;

public class CommandSender {
	String name;

	public CommandSender(String name) { this.name = name; }
	public String getName() { return name; }

	public void sendMessage(String message) {
		// Prints with colour codes stripped instead of sending coloured chat.
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}
}
