// Stand-in for org.bukkit.inventory.PlayerInventory: 36 slots, the first nine the hotbar, one of them held.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	final ItemStack[] contents = new ItemStack[36];
	int held;

	public ItemStack[] getContents(){
		return contents;
	}

	public void setHeldItemSlot(int slot){
		held = slot;
	}

	// The live stack in the held slot, or an air stack when the slot is empty.
	public ItemStack getItemInHand(){
		return contents[held] != null ? contents[held] : new ItemStack(Material.AIR);
	}

	// Fills similar stacks up to 64, then puts the rest into the first empty slot.
	public void addItem(ItemStack... items){
		// Returns nothing, whereas Bukkit returns the stacks that did not fit.
		for(ItemStack item : items){
			for(ItemStack stack : contents){
				if(stack != null && stack.isSimilar(item)){
					int moved = Math.max(0, Math.min(item.amount, 64 - stack.amount));
					stack.amount += moved;
					item.amount -= moved;
				}
			}
			for(int i = 0; i < contents.length && item.amount > 0; i++){
				if(contents[i] == null){
					contents[i] = item;
					break;
				}
			}
		}
	}

	// Takes the amount of each item away from similar stacks; a stack that reaches 0 leaves its slot.
	public void removeItem(ItemStack... items){
		for(ItemStack item : items){
			int left = item.amount;
			for(int i = 0; i < contents.length && left > 0; i++){
				if(contents[i] != null && contents[i].isSimilar(item)){
					int taken = Math.min(left, contents[i].amount);
					left -= taken;
					contents[i].amount -= taken;
					if(contents[i].amount == 0){
						contents[i] = null;
					}
				}
			}
		}
	}
}
