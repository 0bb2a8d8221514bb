package me.pelmeRia.MapPainter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps one PlayerSelection per online player and handles painting and selecting corners.
 */
public class Listeners implements Listener {
	
	List<PlayerSelection> selections = new ArrayList<PlayerSelection>();
	Configs configs;
	
	public Listeners(Configs conf){
		this.configs = conf;
	}
	
    // paints with wool inside the selection and sets the selection corners with the brush
	@EventHandler
	public void onClickEvent(PlayerInteractEvent e){
		Player player = e.getPlayer();
		ItemStack item = player.getItemInHand();
		UUID uuid = player.getUniqueId();
		// Right-clicking with wool recolours the targeted wool block only inside the player's
		// selection. Only then is the event cancelled, so no wool gets placed.
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(player.hasPermission("mappainter.paint")){
			if(item.getType() == Material.WOOL){
				// Looks at most 64 blocks along the line of sight. With a null set, only air
				// counts as transparent.
				Block block = player.getTargetBlock(null, 64);
				for(PlayerSelection s: selections){
					if(uuid == s.getUUID()){
					if(s.isInSelection(block.getLocation())){
						if(block.getType() == Material.WOOL && block.getData() != item.getData().getData()){ //Wenn es nicht die gleiche wolle ist
								// Outside creative mode, the replaced block comes back to the
								// player when recoverWool is set.
								if((boolean) configs.get("recoverWool") && player.getGameMode() != GameMode.CREATIVE){
									player.getInventory().addItem(new ItemStack(block.getType(), 1, block.getData()));
								}
								block.setData(item.getData().getData());
								
								// Outside creative mode with useWool set, each recolour uses up
								// one wool, and the last item is removed from the inventory.
								if((boolean) configs.get("useWool") && player.getGameMode() != GameMode.CREATIVE){
								if(item.getAmount() > 1){
										item.setAmount(item.getAmount()-1);
									}else{
										player.getInventory().removeItem(item);
									}
								}
							}
							e.setCancelled(true);
						}}}}}else if(item.getType() == Material.WOOL){
						// Players without mappainter.paint get this when right-clicking with wool, so
						// the brush still sets the end corner below.
						player.sendMessage("You can't do this!");
						return;
					}
		}
		// right clicked block
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
			// Right-clicking with the brush sets the end corner and left-clicking sets the
			// beginning. Only wool blocks can be corners.
			if(item.getType() == Material.STICK && item.hasItemMeta() && item.getItemMeta().hasLore()){
				if(player.hasPermission("mappainter.select")){
				ItemMeta im = item.getItemMeta();
				if(im.getLore().contains("An essential tool for painting")){
					Block block = e.getClickedBlock();
					if(block.getType() == Material.WOOL){
						for(PlayerSelection s : selections){
							if(uuid == s.getUUID()){
								s.setEndLoc(block.getLocation());
								player.sendMessage(ChatColor.GREEN + "End Position set: " + ChatColor.BLUE + block.getLocation().getBlockX() + "; " + block.getLocation().getBlockY() + "; " + block.getLocation().getBlockZ());
								e.setCancelled(true);
							}}}}
				}else{
					player.sendMessage("You can't do this!");
					return;
				}}}
		
		// left clicked block
		if(e.getAction() == Action.LEFT_CLICK_BLOCK){
			if(item.getType() == Material.STICK && item.hasItemMeta() && item.getItemMeta().hasLore()){
				if(player.hasPermission("mappainter.select")){
				ItemMeta im = item.getItemMeta();
				if(im.getLore().contains("An essential tool for painting")){
					Block block = e.getClickedBlock();
					if(block.getType() == Material.WOOL){
						for(PlayerSelection s : selections){
							if(uuid == s.getUUID()){
								s.setBegLoc(block.getLocation());
								player.sendMessage(ChatColor.GREEN + "Beginning Position set: " + ChatColor.BLUE + block.getLocation().getBlockX() + "; " + block.getLocation().getBlockY() + "; " + block.getLocation().getBlockZ());
								e.setCancelled(true);
							}}} else {
								// Left-clicking a non-wool block with the brush leaves the event
								// uncancelled, so it is handled as usual.
								return;
								}}}else{
										player.sendMessage("You can't do this!");
										return;
									}}}}
	
	
	// rebuilds the selections for all online players once a player joins
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		// The list is rebuilt, but players who were already online keep their corners.
		List<PlayerSelection> old = selections;
		selections = new ArrayList<PlayerSelection>();
		for(Player p : Bukkit.getServer().getOnlinePlayers()){
			PlayerSelection selection = new PlayerSelection(p.getUniqueId(), e.getPlayer());
			for(PlayerSelection s : old){
				if(p.getUniqueId() == s.getUUID()){
					selection = s;
				}
			}
			selections.add(selection);
		}		
	}	
}
