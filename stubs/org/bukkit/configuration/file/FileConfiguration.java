// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.error.YAMLException;

public class FileConfiguration {
	Map<Object, Object> values = new LinkedHashMap<>();

	/**
	 * Paths are flat keys here; Bukkit splits them at dots into nested sections.
	 */
	public void set(String path, Object value) { values.put(path, value); }
	public String getString(String path) { return Objects.toString(values.get(path), null); }

	public void save(File file) throws IOException {
		try (Writer out = new FileWriter(file)) {
			new Yaml().dump(values, out);
		}
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		try (Reader in = new FileReader(file)) {
			Map<Object, Object> read = new Yaml().load(in);
			values = read == null ? new LinkedHashMap<>() : read;
		} catch (YAMLException | ClassCastException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
	}
}
