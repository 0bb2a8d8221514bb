// Stand-in for org.bukkit.map.MapRenderer: draws a map's picture on its canvas.
package org.bukkit.map;

import org.bukkit.entity.Player;

public abstract class MapRenderer {

	public abstract void render(MapView map, MapCanvas canvas, Player player);
}
