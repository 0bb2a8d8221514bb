// Stand-in for org.bukkit.event.block.Action: the clicks the stand-in console makes.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_BLOCK, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
