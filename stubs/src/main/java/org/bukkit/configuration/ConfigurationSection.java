// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class ConfigurationSection {
	private final String path;
	private final Map<String, Object> values;

	public ConfigurationSection(String path, Map<String, Object> values) {
		this.path = path;
		this.values = values;
	}

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public boolean isSet(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List) {
			for (Object value : (List<?>) get(path)) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	public double getDouble(String path, double def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection(this.path.isEmpty() ? path : this.path + "." + path, (Map<String, Object>) value) : null;
	}

	/**
	 * The deep flag is ignored here; in Bukkit, true also returns the nested paths.
	 */
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	public String getCurrentPath() {
		return path;
	}
}
