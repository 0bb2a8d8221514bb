// Stand-in for org.bukkit.configuration.file.FileConfiguration (a YAML configuration): loaded from and
// saved to a YAML file through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

	public void load(File file){
		try(Reader in = new FileReader(file)){
			Map<?, ?> yaml = new Yaml().load(in);
			if(yaml != null){
				putAll(yaml);
			}
		}catch(IOException e){
			// Wrapped unchecked here, whereas Bukkit's load declares IOException itself.
			throw new UncheckedIOException(e);
		}
	}

	public void save(String file) throws IOException{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = new FileWriter(file)){
			new Yaml(options).dump(toMap(), out);
		}
	}
}
