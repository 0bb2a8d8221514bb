// Stand-in for org.bukkit.block.Block: one block of the stand-in world, with its material and data value.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {

	final Location location;
	Material type = Material.AIR;
	byte data;

	public Block(Location location){
		this.location = location;
	}

	public Location getLocation(){
		return location;
	}

	public Material getType(){
		return type;
	}

	// As in Bukkit, a new material starts with data value 0.
	public void setType(Material type){
		this.type = type;
		this.data = 0;
	}

	public byte getData(){
		return data;
	}

	public void setData(byte data){
		this.data = data;
	}
}
