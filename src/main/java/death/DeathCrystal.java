/*
 * Bukkit plugin entry point. On enable it stores the singleton, builds the config wrapper and the
 * death/teleport listener, and looks up a Vault economy provider, disabling itself if there is
 * none. The deathcrystal command charges a player the price and gives them a named, enchanted
 * emerald that DeathEvent recognises as a Death Crystal.
 */
package death;

import config.ConfigurationFiles;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import operations.DeathEvent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class DeathCrystal extends JavaPlugin{
	
	private static DeathCrystal instance;
	ConfigurationFiles conf;
	DeathEvent de;
	public Economy economy;
	public double price = 2500;
	
	private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }
        // Returns false when no provider is registered, which leaves economy null.
        return (economy != null);
    }
	
	public void onEnable(){
		// This must come first, because the ConfigurationFiles and DeathEvent constructors call
		// getInstance(), which returns null until this assignment.
		instance = this;
		conf = new ConfigurationFiles();
		de = new DeathEvent();
		getServer().getPluginManager().registerEvents(de, this);
		if (!setupEconomy() ) {
            Bukkit.getPluginManager().disablePlugin(this);
        }
		getServer().getLogger().info("Death Crystal plugin enabled.");
	}
	
	public void onDisable(){
		getServer().getLogger().info("Death Crystal plugin disabled.");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Re-reads info.yml on every command, and reloadConfig then swaps infoConfig for a new
		// parse.
		conf.loadConfig();
		conf.reloadConfig();
		if (sender instanceof Player && cmd.getName().equalsIgnoreCase("deathcrystal")) {
		    Player player = (Player) sender;
		    // Checks the balance by player name against price. For example, with price 2500 and a
		    // balance of 2400, the else branch sends the message that the player lacks the money.
		    if(economy.getBalance(player.getName())>=price ){
		    	EconomyResponse er = economy.withdrawPlayer(player.getName(),price);
		    	if(er.transactionSuccess()){
		    		ItemStack item = new ItemStack(Material.EMERALD);
		    		ItemMeta itemm = item.getItemMeta();
		    		itemm.setDisplayName(ChatColor.AQUA+"Death Crystal");
		    		item.setItemMeta(itemm);
		    		// The material, the exact aqua name and the LUCK enchantment are the three
		    		// checks that DeathEvent.onPress uses to recognise a crystal.
		    		item.addUnsafeEnchantment(Enchantment.LUCK, 1);
		    		player.getInventory().addItem(item);
		    		player.sendMessage(ChatColor.AQUA+"You bought 1 death crystal !!!");
		    	}else{
		    		player.sendMessage(ChatColor.AQUA+"You don't have money to buy death crystal !!!");
		    	}
		    }else{
		    	player.sendMessage(ChatColor.AQUA+"You don't have money to buy death crystal !!! $2500");
		    }
		}
		// Returns true for every command and sender, so Bukkit never prints the usage message.
		return true;
	}
	
	public static DeathCrystal getInstance(){
		return instance;
	}

}
