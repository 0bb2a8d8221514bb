/*
 * Wraps the plugin's YAML config. setUp must run first: on a first run it creates
 * plugins/<name>/config.yml and writes defaults, including a placeholder maps entry so the "maps"
 * section exists when the plugin reads it on enable. If the file already exists, no defaults are
 * written.
 */
package me.pelmeRia.MapPainter;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class Configs {


	Plugin plugin;
	File file; 
	
	public Configs(Plugin plugin){
		this.plugin = plugin;
	}
	
	public void setUp(){
		file = new File("plugins/" + plugin.getName() + "/config.yml");

		if(!file.exists()){
			
			try{
				new File("plugins/" + plugin.getName()).mkdir();
				file.createNewFile();
			} catch (IOException e){ e.printStackTrace(); }
			
			plugin.getConfig().set("removeBlocks", true);
			plugin.getConfig().set("useWool", true);
			plugin.getConfig().set("recoverWool", true);
			plugin.getConfig().set("maps.1", "name");
			
			// The defaults are only in memory until this save writes them to the file.
			save();
			
		}
	}
	
	public void set(String path, Object obj){
		plugin.getConfig().set(path, obj);
	}
	
	public Object get(String path){
		return plugin.getConfig().get(path);
	}
	
	public void save(){
		try {
			plugin.getConfig().save("plugins/" + plugin.getName() + "/config.yml");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public FileConfiguration getConfig(){
		return plugin.getConfig();
	}
	
}
