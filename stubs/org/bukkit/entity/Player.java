// Stand-in for org.bukkit.entity.Player: an online player with an inventory, a game mode and a line of
// sight set from the console. An op has every permission, any other player none.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

	final UUID uuid = UUID.randomUUID();
	final World world;
	final PlayerInventory inventory = new PlayerInventory();
	GameMode gameMode = GameMode.SURVIVAL;
	boolean op;
	double[] eye = {0, 0, 0}, sight = {0, 0, 1};

	public Player(String name, World world){
		super(name);
		this.world = world;
	}

	public UUID getUniqueId(){
		return uuid;
	}

	public World getWorld(){
		return world;
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	public ItemStack getItemInHand(){
		return inventory.getItemInHand();
	}

	public GameMode getGameMode(){
		return gameMode;
	}

	public void setGameMode(GameMode gameMode){
		this.gameMode = gameMode;
	}

	public void setOp(boolean op){
		this.op = op;
	}

	public boolean hasPermission(String name){
		return op;
	}

	public void look(double[] eye, double[] sight){
		this.eye = eye;
		this.sight = sight;
	}

	// Walks the line of sight from the eye for at most maxDistance blocks and gives the first block that
	// is not air, or the last one reached. Only air counts as transparent.
	public Block getTargetBlock(Set<Material> transparent, int maxDistance){
		// The transparent argument is ignored, so only air is passed through; Bukkit treats the
		// given set as transparent, with null meaning air only.
		double length = Math.sqrt(sight[0] * sight[0] + sight[1] * sight[1] + sight[2] * sight[2]);
		Block block = null;
		for(double t = 0; t <= maxDistance; t += 0.01){
			block = world.getBlockAt((int) Math.floor(eye[0] + sight[0] * t / length), (int) Math.floor(eye[1] + sight[1] * t / length), (int) Math.floor(eye[2] + sight[2] * t / length));
			if(block.getType() != Material.AIR){
				return block;
			}
		}
		return block;
	}
}
