// Stand-in for Bukkit's YamlConfiguration: settings loaded from a YAML file
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** The settings of a YAML file; empty when the file is missing */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		if(file.isFile()) {
			try(Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Object o = new Yaml().load(r);
				if(o instanceof Map) {
					c.root.putAll((Map<Object, Object>) o);
				}
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return c;
	}
}
