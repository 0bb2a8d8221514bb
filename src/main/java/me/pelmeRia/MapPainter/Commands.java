/*
 * Handles the player-only commands getbrush and convert, which share the selection list of the
 * Listeners instance and the Configs wrapper passed in. getbrush hands out a stick whose lore line
 * is what the brush checks in Listeners match on. convert creates a map view, has a Converter turn
 * the player's selected wool into a PNG named after the map id, attaches a MapRendering that draws
 * that PNG, and records the id and name under "maps." so the plugin can reattach the renderer when
 * it is next enabled.
 */
package me.pelmeRia.MapPainter;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.plugin.java.JavaPlugin;

public class Commands implements CommandExecutor {

	Listeners listeners;
	Configs configs;
	JavaPlugin pl;
	
	public Commands(Listeners l, Configs conf, JavaPlugin pl){
		this.listeners = l;
		this.pl = pl;
		this.configs = conf;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {	
		
		// Both commands read the sender's selection or inventory, so console senders are turned
		// away before any command name is checked.
		if(!(sender instanceof Player)){
			sender.sendMessage("Only in-game players can use this command!");
			return true;
		}
		Player player = (Player) sender;
		// getBrush command
		if(cmd.getName().equalsIgnoreCase("getbrush")){		
			if(!player.hasPermission("mappainter.getbrush")){
				player.sendMessage(ChatColor.RED + "You don't have the permission, to use this command!");
				return true;}
			ItemStack item = new ItemStack(Material.STICK);
			List<String> lores = new ArrayList<String>();
			// The brush is recognised only by this exact lore text in Listeners, so changing it
			// here alone leaves the handed-out sticks unusable for selecting.
			lores.add("An essential tool for painting");
			ItemMeta im = item.getItemMeta();
			im.setDisplayName("PaintBrush");
			im.setLore(lores);
			item.setItemMeta(im);
			player.getInventory().addItem(item);
			player.sendMessage("You got a paintbrush!");
			return true;		
			}
			
		// Convert command
		else if(cmd.getName().equalsIgnoreCase("convert")){
			if(!player.hasPermission("mappainter.convert")){
				player.sendMessage(ChatColor.RED + "You don't have the permission, to use this command!");
				return true;}
			for(PlayerSelection s: listeners.selections){
				if(player.getUniqueId() == s.getUUID()){			 	
					if(args.length != 1){
						return false;
					}			
					// The map is created first because its id names both the PNG file and the
					// config entry.
					MapView mv = Bukkit.getServer().createMap(player.getWorld());
					// Removing the server's existing renderers keeps it from drawing the world
					// over the picture.
					for (MapRenderer r: mv.getRenderers()) {
						  mv.removeRenderer(r);
						}
					// With this item constructor the map id is passed as the item's data value,
					// which ties the item to this map view.
					ItemStack map = new ItemStack(Material.MAP, 1, mv.getId());
					// MapRendering reads from plugins/MapPainter/images, so the two paths match
					// only while the plugin's name is MapPainter.
					if(!new Converter().convert(s, "plugins/" + pl.getName() + "/images", mv.getId() + "", player, configs)){
						player.sendMessage(ChatColor.RED + "Your selection isn't valid!");
						return true;
					}
					mv.addRenderer(new MapRendering("" + mv.getId()));
					ItemMeta im = map.getItemMeta();
					List<String> lores = new ArrayList<String>();
					lores.add("By: " + player.getName());
					im.setLore(lores);
					im.setDisplayName(args[0]);
					map.setItemMeta(im);
					// Saved right away so the plugin can find this map id and reattach its
					// renderer on the next enable.
					configs.set("maps." + mv.getId(), args[0]);
					configs.save();
					player.getInventory().addItem(map);
					player.sendMessage(ChatColor.GREEN + "Succesfully converted pixelart into painting!");	
				}
			}
			// A player with no matching selection entry reaches here with no message.
			return true;
			}
		else{
		return false;
		}
		}
}
