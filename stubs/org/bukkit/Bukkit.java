// Stand-in for org.bukkit.Bukkit: static access to the one running stand-in Server.
package org.bukkit;

import org.bukkit.map.MapView;

public final class Bukkit {

	static Server server;

	public static Server getServer(){
		return server;
	}

	public static MapView getMap(short id){
		return server.getMap(id);
	}
}
