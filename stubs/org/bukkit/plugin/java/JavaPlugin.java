// Stand-in for org.bukkit.plugin.java.JavaPlugin: a plug-in's main class, set up by the stand-in Server
// from plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	Server server;
	String name;
	final Map<String, Command> commands = new HashMap<String, Command>();
	FileConfiguration config;

	@SuppressWarnings("unchecked")
	public void init(Server server, Map<String, Object> description){
		this.server = server;
		name = (String) description.get("name");
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
		for(Map.Entry<String, Map<String, String>> command : commands.entrySet()){
			this.commands.put(command.getKey(), new Command(command.getKey(), command.getValue().get("usage")));
		}
	}

	public Server getServer(){
		return server;
	}

	public String getName(){
		return name;
	}

	public Command getCommand(String name){
		return commands.get(name.toLowerCase());
	}

	// Loaded from plugins/<name>/config.yml on first use, when that file exists.
	public FileConfiguration getConfig(){
		// Unlike Bukkit, this sets no defaults from a config.yml inside the plug-in jar.
		if(config == null){
			config = new FileConfiguration();
			File file = new File("plugins/" + name + "/config.yml");
			if(file.exists()){
				config.load(file);
			}
		}
		return config;
	}

	public void onEnable(){
	}

	public void onDisable(){
	}
}
