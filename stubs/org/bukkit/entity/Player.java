// Bukkit stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.*;

public class Player extends CommandSender {
	Location location;
	List<ItemStack> contents = new ArrayList<>(Collections.nCopies(36, null));

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes()); }
	public Location getLocation() { return location.clone(); }
	public void setLocation(Location location) { this.location = location.clone(); }

	public void teleport(Location location) {
		setLocation(location);
		sendMessage("* teleported to " + location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("* hears " + sound); }
	public void addPotionEffect(PotionEffect effect, boolean force) { sendMessage("* gets " + effect.getType()); }
	public void removePotionEffect(PotionEffectType type) { sendMessage("* loses " + type); }
	public Player getInventory() { return this; }
	/**
	 * Always slot 0, whereas Bukkit uses the selected hotbar slot.
	 */
	public ItemStack getItemInHand() { return contents.get(0); }
	public void setItemInHand(ItemStack item) { contents.set(0, item); }

	/**
	 * Takes the first empty slot without stacking onto matching items, unlike Bukkit's addItem.
	 */
	public void addItem(ItemStack item) { contents.set(contents.indexOf(null), item); }

	public String toString() {
		return Arrays.toString(contents.stream().filter(Objects::nonNull).toArray()) + " at " + location;
	}
}
