// Stand-in for org.bukkit.event.player.PlayerInteractEvent: a click, at a block or at air.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent {

	final Player player;
	final Action action;
	final Block clicked;
	boolean cancelled;

	public PlayerInteractEvent(Player player, Action action, Block clicked){
		this.player = player;
		this.action = action;
		this.clicked = clicked;
	}

	public Player getPlayer(){
		return player;
	}

	public Action getAction(){
		return action;
	}

	public Block getClickedBlock(){
		return clicked;
	}

	public boolean isCancelled(){
		return cancelled;
	}

	/**
	 * Only sets a flag; Bukkit's setCancelled also denies block and item use.
	 */
	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
