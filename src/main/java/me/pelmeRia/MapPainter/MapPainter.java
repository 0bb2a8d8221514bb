/*
 * Plugin entry point. onEnable sets up Configs before anything reads it, registers the Listeners,
 * and gives each of the two commands its own Commands executor sharing the same listeners and
 * configs. It then seeds selections for players already online, since the join handler only
 * rebuilds the list when someone joins. Finally it reattaches a MapRendering to every map id saved
 * under "maps".
 */
package me.pelmeRia.MapPainter;

import java.util.ArrayList;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.plugin.java.JavaPlugin;

public class MapPainter extends JavaPlugin {
	
	Logger log = Logger.getLogger("minecraft");
	
	public void onEnable(){
	Configs configs = new Configs(this);
	configs.setUp();
	Listeners listeners = new Listeners(configs);
	getServer().getPluginManager().registerEvents(listeners, this);
	
	getCommand("getbrush").setExecutor(new Commands(listeners, configs, this));
	getCommand("convert").setExecutor(new Commands(listeners, configs, this));
	
	listeners.selections = new ArrayList<PlayerSelection>();
	for(Player p : getServer().getOnlinePlayers()){
		listeners.selections.add(new PlayerSelection(p.getUniqueId(), p));
	}
	
	Set<String> maps = configs.getConfig().getConfigurationSection("maps").getKeys(false);
	for(String s: maps){
		// Keys are map ids written by convert, parsed to short for Bukkit.getMap; a key that isn't
		// a number throws here.
		short id = Short.parseShort(s);
		MapView map = Bukkit.getMap(id);
		if(map == null){
			// The stale entry is removed only in memory and stays in the file until something
			// calls save, such as the next convert.
			configs.set("maps." + s, null);
		}else{
		// As in convert, the server's renderers are removed so only the saved image is drawn.
		for (MapRenderer r : map.getRenderers()) {
			  map.removeRenderer(r);
			}
		map.addRenderer(new MapRendering(id + ""));
		}
		}
	
	log.info("[MapPainter] MapPainter has been enabled!");
	}
		
	public void onDisable(){
		log.info("[MapPainter] MapPainter has been disabled!");
	}
	
}
