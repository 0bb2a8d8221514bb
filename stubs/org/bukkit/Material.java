// Stand-in for org.bukkit.Material: the materials the plug-in and the stand-in console use.
package org.bukkit;

public enum Material {
	AIR, STONE, WOOL, STICK, MAP
}
