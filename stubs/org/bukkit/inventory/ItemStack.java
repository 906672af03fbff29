// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.*;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	Material type;
	int amount = 1;
	ItemMeta meta = new ItemMeta();
	Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);

	public ItemStack(Material type) { this.type = type; }
	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	/**
	 * Returns the stored meta itself, whereas Bukkit returns a copy that needs setItemMeta.
	 */
	public ItemMeta getItemMeta() { return meta; }
	public void setItemMeta(ItemMeta meta) { this.meta = meta; }
	public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
	public boolean containsEnchantment(Enchantment enchantment) { return enchantments.containsKey(enchantment); }

	public String toString() { return amount + " " + type + " " + ChatColor.stripColor(meta.getDisplayName()) + " " + enchantments; }
}
