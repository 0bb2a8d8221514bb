// Stand-in for org.bukkit.inventory.ItemStack: a stack of one material and data value, with its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {

	final Material type;
	int amount;
	final short durability;
	ItemMeta meta;

	public ItemStack(Material type){
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability){
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType(){
		return type;
	}

	public int getAmount(){
		return amount;
	}

	public void setAmount(int amount){
		this.amount = amount;
	}

	public short getDurability(){
		return durability;
	}

	public MaterialData getData(){
		return new MaterialData((byte) durability);
	}

	public boolean hasItemMeta(){
		return meta != null;
	}

	public ItemMeta getItemMeta(){
		// The stored meta itself is returned here, whereas Bukkit returns a copy.
		return meta != null ? meta : new ItemMeta();
	}

	public void setItemMeta(ItemMeta meta){
		this.meta = meta;
	}

	// Stacks of the same material, data value and meta.
	public boolean isSimilar(ItemStack other){
		return type == other.type && durability == other.durability && meta == other.meta;
	}
}
