/*
 * Listens for player deaths, moves and interactions to run the Death Crystal. Each death location
 * is saved in info.yml under the player's UUID. Right-clicking with a crystal consumes it, starts
 * a ten-second countdown and schedules a teleport to that saved location. Moving horizontally
 * during the countdown is tracked in the moved map; it cancels both tasks and gives back a new
 * crystal. Task IDs for each player are kept in teleportTask and countdownTask, so a later use can
 * cancel the earlier tasks.
 */
package operations;

import config.ConfigurationFiles;

import death.DeathCrystal;

import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class DeathEvent implements Listener{
	DeathCrystal plugin;
	ConfigurationFiles conf ;
	FrostLord frost;
	/**
	 * Keyed by UUID string; only players with an entry are tracked, and onMove sets the value to
	 * true once X or Z changes.
	 */
	final HashMap<String, Boolean> moved =  new HashMap<String, Boolean>();
	final HashMap<Player, Integer> teleportTask = new HashMap<Player, Integer>(), countdownTask = new HashMap<Player, Integer>();
	public DeathEvent(){
		plugin = DeathCrystal.getInstance();
		conf = new ConfigurationFiles();
	}
	
	@EventHandler(priority = EventPriority.LOW)
	public void onDeath(PlayerDeathEvent e){
		Player player = e.getEntity();
		// stored as "world,x,y,z" under the player's UUID
		conf.infoConfig.set(player.getUniqueId().toString(),player.getLocation().getWorld().getName()+","+player.getLocation().getX()+","+player.getLocation().getY()+","+player.getLocation().getZ());
		// Written to disk at once, so the saved location is on file as soon as the death is
		// handled.
		conf.saveConfigFile();
	}
	
	@EventHandler(priority = EventPriority.LOW)
	public void onMove(PlayerMoveEvent event){	
		Player player =event.getPlayer();
		if(moved.containsKey(player.getUniqueId().toString())){
			// Only horizontal change counts, so a move that changes only Y or only the view
			// direction does not cancel the teleport.
			if(event.getTo().getX() != event.getFrom().getX()  || event.getTo().getZ() != event.getFrom().getZ()){
				moved.put(player.getUniqueId().toString(),true);
			}
		}
	}
	
	@EventHandler(priority = EventPriority.LOW)
	public void onPress(PlayerInteractEvent pie){
		final Player player = pie.getPlayer();
		EquipmentSlot hand = pie.getHand();
		if(hand!=null){
			// Proceeds only for the interaction event fired for the off hand.
			if (hand.equals(EquipmentSlot.OFF_HAND)) {
				if(player.getItemInHand()!=null && player.getItemInHand().getItemMeta()!=null){
					ItemStack item = player.getItemInHand();
					ItemMeta itemm = item.getItemMeta();
					if(itemm.getDisplayName()==null)return;
					if (pie.getAction().equals(Action.RIGHT_CLICK_BLOCK) || pie.getAction().equals(Action.RIGHT_CLICK_AIR)){
						if(item.getType().equals(Material.EMERALD) && itemm.getDisplayName().equals(ChatColor.AQUA+"Death Crystal") && item.containsEnchantment(Enchantment.LUCK)){
							player.sendMessage(ChatColor.GOLD+"Don't move.");
							// Cancels any earlier countdown and teleport for this player;
							// getOrDefault supplies 0 when no task was stored.
							Bukkit.getScheduler().cancelTask(countdownTask.getOrDefault(player, 0));
							Bukkit.getScheduler().cancelTask(teleportTask.getOrDefault(player, 0));
							pie.setCancelled(true);	
							int itemamount = item.getAmount();
							// A stack of one is cleared, while a larger stack loses one crystal,
							// so 3 becomes 2.
							if(itemamount ==1){
								player.setItemInHand(null);
							}else{
								item.setAmount(itemamount - 1);
							}
							final String currLocation = conf.infoConfig.getString(player.getUniqueId().toString());
							// A null value means no death has been saved under this UUID.
							if(currLocation !=null){
								// Setting this to false starts movement tracking in onMove and
								// clears any true left from an earlier use.
								moved.put(player.getUniqueId().toString(), false);
								// The 220-tick delay is 11 seconds at 20 ticks per second, which
								// is 20 ticks after the last countdown message at tick 200.
								teleportTask.put(player, plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
									@Override
									public void run() {
										// Parses the "world,x,y,z" string written by onDeath:
										// index 0 is the world name and indexes 1 to 3 are the
										// coordinates.
										String splitedLocation [] = currLocation.split(",");
										String world = splitedLocation[0];
										String x = splitedLocation[1];
										String y = splitedLocation[2];
										String z = splitedLocation[3];
										World realWorld = plugin.getServer().getWorld(world);
										Location loc = new Location(realWorld, 0, 0, 0);
										loc.setX(Double.parseDouble(x));
										loc.setY(Double.parseDouble(y));
										loc.setZ(Double.parseDouble(z));
										player.teleport(loc);
										player.sendMessage(ChatColor.GOLD+"You're teleported to your death position.");
										player.removePotionEffect(PotionEffectType.CONFUSION);
										Bukkit.getScheduler().cancelTask(teleportTask.get(player));
									}

									
								},220L));
								countdownTask.put(player, plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new BukkitRunnable(){
									// Messages run from 10 down to 1 at ticks 20 through 200;
									// after the message for 1, count reaches 0 and the task
									// cancels itself.
									int count = 10 ;
									@Override
									public void run() {
										player.sendMessage(ChatColor.BLUE+""+count+" seconds remaiming");
										count--;
										if(count==0){
											Bukkit.getScheduler().cancelTask(countdownTask.get(player));
										}
										// Checked once per second while the countdown runs. On
										// movement, both tasks are cancelled, nausea is removed
										// and a new crystal is built with the same name and
										// enchantment as the one the shop sells.
										if(moved.get(player.getUniqueId().toString())){
											Bukkit.getScheduler().cancelTask(countdownTask.get(player));
											Bukkit.getScheduler().cancelTask(teleportTask.get(player));
											player.sendMessage(ChatColor.RED+"You're moved !!!.");
											player.removePotionEffect(PotionEffectType.CONFUSION);
											ItemStack item = new ItemStack(Material.EMERALD);
											ItemMeta itemm = item.getItemMeta();
											itemm.setDisplayName(ChatColor.AQUA+"Death Crystal");
											item.setItemMeta(itemm);
											item.addUnsafeEnchantment(Enchantment.LUCK, 1);
											player.getInventory().addItem(item);
										}
									}},20L,20L));
								player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP , 1, 1);
								// Nausea lasts 400 ticks (20 seconds) at amplifier 1 and is
								// removed early by the teleport or by moving.
								player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION,400 , 1) , true);
								frost = new FrostLord(player);
							
							}else{
								player.sendMessage(ChatColor.AQUA+"You need to die atleast once !!!");
							}
						}
					}
				}
			}
		}
	}

}
