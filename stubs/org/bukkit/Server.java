// Stand-in for a Minecraft server running Bukkit: one world with its players and maps, and the plug-in
// that plugin.yml names, driven by console lines from standard input (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final List<Player> players = new ArrayList<Player>();
	final List<MapView> maps = new ArrayList<MapView>();
	final World world = new World();
	final PluginManager pluginManager = new PluginManager();
	final CommandSender console = new CommandSender("CONSOLE");
	JavaPlugin plugin;

	public Server() throws Exception{
		// Each new Server replaces the previous one in Bukkit, whereas Bukkit itself refuses to
		// set its server a second time.
		Bukkit.server = this;
		new File("plugins").mkdirs();
		enable();
	}

	public static void main(String[] args) throws Exception{
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");){
			try{
				server.run(line.trim());
			}catch(Exception e){
				System.out.println("Error: " + e);
			}
		}
		server.pluginManager.disablePlugin(server.plugin);
	}

	// Creates the main class that plugin.yml names and enables it.
	void enable() throws Exception{
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, description);
		plugin.onEnable();
	}

	public List<Player> getOnlinePlayers(){
		return players;
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	// Map ids are handed out as 0, 1, 2, ...
	public MapView createMap(World world){
		MapView map = new MapView((short) maps.size());
		maps.add(map);
		return map;
	}

	MapView getMap(short id){
		return id >= 0 && id < maps.size() ? maps.get(id) : null;
	}

	/**
	 * Returns nothing and answers an unknown command itself, whereas Bukkit's dispatchCommand
	 * returns false when no command is found.
	 */
	public void dispatchCommand(CommandSender sender, String commandLine){
		String[] args = commandLine.split(" +");
		Command command = plugin.getCommand(args[0]);
		if(command == null){
			sender.sendMessage("Unknown command.");
		}else{
			command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
		}
	}

	Player player(String name){
		for(Player player : players){
			if(player.getName().equals(name)){
				return player;
			}
		}
		return null;
	}

	Block block(String[] words, int from){
		return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	// Runs one console line (see README).
	public void run(String line) throws Exception{
		int command = line.indexOf(": /");
		if(command > 0){
			String name = line.substring(0, command);
			dispatchCommand(name.equals("console") ? console : player(name), line.substring(command + 3));
			return;
		}
		String[] words = line.split(" +");
		Player player = words.length > 1 ? player(words[1]) : null;
		switch(words[0]){
		case "join":
			player = new Player(words[1], world);
			players.add(player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "op":
			player.setOp(true);
			break;
		case "mode":
			player.setGameMode(GameMode.valueOf(words[2].toUpperCase()));
			break;
		case "give":
			// Console form: give <player> <material> [data] [amount], with data defaulting to 0
			// and amount to 1.
			player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]), words.length > 4 ? Integer.parseInt(words[4]) : 1, words.length > 3 ? Short.parseShort(words[3]) : 0));
			break;
		case "hold":
			player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
			break;
		case "inv":
			ItemStack[] items = player.getInventory().getContents();
			for(int i = 0; i < items.length; i++){
				if(items[i] != null){
					ItemMeta meta = items[i].getItemMeta();
					System.out.println(i + " " + items[i].getType() + " " + items[i].getDurability() + " " + items[i].getAmount() + " " + meta.getDisplayName() + " " + meta.getLore());
				}
			}
			break;
		case "set":
			block(words, 1).setType(Material.valueOf(words[4]));
			block(words, 1).setData(words.length > 5 ? Byte.parseByte(words[5]) : 0);
			break;
		case "block":
			System.out.println(block(words, 1).getType() + " " + block(words, 1).getData());
			break;
		case "look":
			double[] numbers = Arrays.stream(words, 2, 8).mapToDouble(Double::parseDouble).toArray();
			player.look(Arrays.copyOfRange(numbers, 0, 3), Arrays.copyOfRange(numbers, 3, 6));
			break;
		case "left":
		case "right":
			Block clicked = words.length > 2 ? block(words, 2) : null;
			// A right click with no coordinates is a click at air; a left click always counts as
			// at a block.
			PlayerInteractEvent event = new PlayerInteractEvent(player, words[0].equals("left") ? Action.LEFT_CLICK_BLOCK : clicked != null ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR, clicked);
			pluginManager.callEvent(event);
			System.out.println(event.isCancelled() ? "cancelled" : "not cancelled");
			break;
		case "render":
			MapView map = getMap(Short.parseShort(words[1]));
			MapCanvas canvas = new MapCanvas();
			for(MapRenderer renderer : map.getRenderers()){
				renderer.render(map, canvas, null);
			}
			ImageIO.write(canvas.getPicture(), "png", new File(words[2]));
			break;
		case "reload":
			// Disables the plug-in, then enable() makes a new instance, whose getConfig reads
			// config.yml again.
			pluginManager.disablePlugin(plugin);
			enable();
			break;
		default:
			System.out.println("Unknown console line: " + line);
		}
	}
}
