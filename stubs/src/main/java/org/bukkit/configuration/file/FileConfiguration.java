// Stand-in for Bukkit's FileConfiguration: nested settings read and set by dotted paths, saved as YAML
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	protected Map<Object, Object> root = new LinkedHashMap<Object, Object>();

	/** The value at a dotted path, or null */
	private Object get(String path) {
		Object v = root;
		for(String key : path.split("\\.")) {
			if(!(v instanceof Map)) {
				return null;
			}
			v = ((Map<?, ?>) v).get(key);
		}
		return v;
	}

	public String getString(String path) {
		Object v = get(path);
		return v == null ? null : v.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/** The list at a path as strings; empty when there is none */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object v = get(path);
		if(v instanceof List) {
			for(Object o : (List<?>) v) {
				list.add(String.valueOf(o));
			}
		}
		return list;
	}

	/** Sets a value, making the sections on its path */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<Object, Object> section = root;
		for(int n = 0; n < keys.length - 1; n++) {
			Object next = section.get(keys[n]);
			if(!(next instanceof Map)) {
				next = new LinkedHashMap<Object, Object>();
				section.put(keys[n], next);
			}
			section = (Map<Object, Object>) next;
		}
		section.put(keys[keys.length - 1], value);
	}

	/** Writes the settings as YAML, making missing folders */
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, w);
		}
	}
}
