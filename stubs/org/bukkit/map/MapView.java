// Stand-in for org.bukkit.map.MapView: a map id and its renderers.
package org.bukkit.map;

import java.util.ArrayList;
import java.util.List;

public class MapView {

	final short id;
	final List<MapRenderer> renderers = new ArrayList<MapRenderer>();

	public MapView(short id){
		this.id = id;
	}

	public short getId(){
		return id;
	}

	// A copy, so that renderers can be removed while looping over it.
	public List<MapRenderer> getRenderers(){
		return new ArrayList<MapRenderer>(renderers);
	}

	public void addRenderer(MapRenderer renderer){
		renderers.add(renderer);
	}

	public void removeRenderer(MapRenderer renderer){
		renderers.remove(renderer);
	}
}
