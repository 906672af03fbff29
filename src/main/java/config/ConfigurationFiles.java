/*
 * Keeps a YAML file named info.yml in the plugin's data folder and exposes its parsed contents
 * through infoConfig for other classes to read and write. When the file is absent, the bundled
 * resource of the same name is copied there first. The constructor creates the file and then loads
 * it, saveConfigFile writes changes back, and reloadConfig replaces infoConfig with a fresh parse
 * of the file.
 */
package config;

import death.DeathCrystal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigurationFiles {
	
	DeathCrystal plugin;
	File info;
	public FileConfiguration infoConfig ;
	String infoName = "info.yml";
	OutputStream out; 
	
	/**
	 * Needs DeathCrystal.getInstance() to be set already, so it can only be built after onEnable
	 * has stored the instance.
	 */
	public ConfigurationFiles (){
		this.plugin = DeathCrystal.getInstance();
		info = new File(plugin.getDataFolder(),infoName);
		createFile(info,infoName);
		infoConfig = new YamlConfiguration();
		loadConfig();
	}
	public void createFile(File file , String name){
		if(!file.exists()){
			plugin.getDataFolder().mkdir();
		    copy(file, plugin.getResource(name));
		}
	}
	public void reloadConfig(){
		if(info == null) info = new File(plugin.getDataFolder(),infoName);
		createFile(info,infoName);
		infoConfig = YamlConfiguration.loadConfiguration(info);
	}
	public void saveConfigFile(){
		try {
			infoConfig.save(info);
		} catch (IOException e) {
			plugin.getLogger().info("File or file configuration have error.");
		}
	}
	public void loadConfig(){
		try {
			infoConfig.load(info);
		} catch (IOException | InvalidConfigurationException e) {
			plugin.getLogger().info("File or file configuration have error.");
		}
	}
	/**
	 * Copies the stream in 1024-byte chunks, stopping when read no longer returns a positive
	 * count.
	 */
	public void copy(File file ,InputStream in){
		byte [] b = new byte[1024];
		try {
			out = new FileOutputStream(file);
			int len ;
			while((len=in.read(b))>0){
				out.write(b, 0, len);
				
			}
		} catch (IOException io) {
			plugin.getLogger().info("File is not found.");
		}
	}
	
}
