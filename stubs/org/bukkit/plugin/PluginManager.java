// Stand-in for org.bukkit.plugin.PluginManager: hands events to the registered listeners' @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();

	public void registerEvents(Listener listener, Plugin plugin){
		listeners.put(listener, plugin);
	}

	public void callEvent(Object event) throws ReflectiveOperationException{
		for(Listener listener : new ArrayList<Listener>(listeners.keySet())){
			for(Method method : listener.getClass().getMethods()){
				// Handlers run in registration order here, whereas Bukkit orders them by
				// EventPriority.
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)){
					method.invoke(listener, event);
				}
			}
		}
	}

	// Disables the plug-in and drops its listeners.
	public void disablePlugin(Plugin plugin){
		plugin.onDisable();
		listeners.values().removeIf(p -> p == plugin);
	}
}
