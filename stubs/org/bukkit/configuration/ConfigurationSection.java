// Stand-in for org.bukkit.configuration.ConfigurationSection: values under string keys, nested sections
// reached by paths such as "maps.1".
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public Object get(String path){
		int dot = path.indexOf('.');
		if(dot < 0){
			return values.get(path);
		}
		ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
		return section == null ? null : section.get(path.substring(dot + 1));
	}

	// A null value removes the key.
	public void set(String path, Object value){
		int dot = path.indexOf('.');
		if(dot >= 0){
			String key = path.substring(0, dot);
			if(getConfigurationSection(key) == null){
				values.put(key, new ConfigurationSection());
			}
			getConfigurationSection(key).set(path.substring(dot + 1), value);
		}else if(value == null){
			values.remove(path);
		}else{
			values.put(path, value);
		}
	}

	public ConfigurationSection getConfigurationSection(String path){
		Object section = get(path);
		return section instanceof ConfigurationSection ? (ConfigurationSection) section : null;
	}

	// A copy of this section's own keys.
	public Set<String> getKeys(boolean deep){
		// The deep flag is ignored here; Bukkit also lists nested paths when it is true.
		return new LinkedHashSet<String>(values.keySet());
	}

	// Takes in what YAML gave: keys become strings, nested maps sections.
	protected void putAll(Map<?, ?> yaml){
		for(Map.Entry<?, ?> entry : yaml.entrySet()){
			Object value = entry.getValue();
			if(value instanceof Map){
				ConfigurationSection section = new ConfigurationSection();
				section.putAll((Map<?, ?>) value);
				value = section;
			}
			values.put(String.valueOf(entry.getKey()), value);
		}
	}

	// Plain nested maps for YAML.
	protected Map<String, Object> toMap(){
		Map<String, Object> yaml = new LinkedHashMap<String, Object>();
		for(Map.Entry<String, Object> entry : values.entrySet()){
			Object value = entry.getValue();
			yaml.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
		}
		return yaml;
	}
}
