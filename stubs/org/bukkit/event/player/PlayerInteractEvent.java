// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerInteractEvent {
	Player player;
	Action action;
	EquipmentSlot hand;
	boolean cancelled;

	public PlayerInteractEvent(Player player, Action action, EquipmentSlot hand) {
		this.player = player;
		this.action = action;
		this.hand = hand;
	}

	public Player getPlayer() { return player; }
	public Action getAction() { return action; }
	public EquipmentSlot getHand() { return hand; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
