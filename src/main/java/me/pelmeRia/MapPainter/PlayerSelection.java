package me.pelmeRia.MapPainter;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Holds one player's two selection corners, which stay null until the brush sets them in
 * Listeners. isInSelection is false until both are set. After that it does an inclusive box test
 * on block coordinates, so the order of the corners doesn't matter.
 */
public class PlayerSelection{
	
	Location begLoc, endLoc;
	UUID uuid;
	Player player;
	
	public PlayerSelection(UUID uuid, Location loc1, Location loc2, Player player){
		this.begLoc = loc1;
		this.endLoc = loc2;
		this.uuid = uuid;
		this.player = player;
	}
	
	public PlayerSelection(UUID uuid, Player player){
		this.uuid = uuid;
		this.player = player;
	}
	
	public void setBegLoc(Location loc){
		this.begLoc = loc;
	}
	
	public void setEndLoc(Location loc){
		this.endLoc = loc;
	}
	
	public boolean isInSelection(Location loc){
		if(begLoc == null){return false;}
		if(endLoc == null){return false;}
		int x = loc.getBlockX();
		int y = loc.getBlockY();
		int z = loc.getBlockZ();		
		int x1 = Math.min(begLoc.getBlockX(), endLoc.getBlockX());
		int y1 = Math.min(begLoc.getBlockY(), endLoc.getBlockY());
		int z1 = Math.min(begLoc.getBlockZ(), endLoc.getBlockZ());
		int x2 = Math.max(begLoc.getBlockX(), endLoc.getBlockX());
		int y2 = Math.max(begLoc.getBlockY(), endLoc.getBlockY());
		int z2 = Math.max(begLoc.getBlockZ(), endLoc.getBlockZ());
		// For example, corners (5,64,2) and (3,60,2) give x 3..5, y 60..64 and z 2..2, so (4,62,2)
		// is inside and (4,62,3) is not. Only coordinates are compared, not worlds.
		if((x >= x1 && x <= x2) && (y >= y1 && y <= y2) && (z >= z1 && z<= z2)){
			return true;
		}
		return false;
	}
	
	public UUID getUUID(){
		return this.uuid;
	}
	
	
}
