package com.syvivio.dev.cluescrolls.common.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads and writes a plugin's YAML files in its data folder. Comments are kept in the YAML under
 * placeholder keys "<prefix>_COMMENT_<n>" and written back out as "#" lines.
 */
public class ConfigFileStore {
	private final Plugin plugin;

	public ConfigFileStore(Plugin plugin) {
		this.plugin = plugin;
	}

	public String getPrefix() {
		return plugin.getName();
	}

	/** Copies the bundled resource to the data folder as fileName, unless that file already exists. */
	public void copyDefault(String resource, String fileName) {
		File file = new File(plugin.getDataFolder(), fileName);
		if (file.exists()) {
			return;
		}
		try (InputStream in = plugin.getResource(resource)) {
			if (in == null) {
				plugin.getLogger().warning("Missing default resource " + resource);
				return;
			}
			file.getParentFile().mkdirs();
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ConfigFile getConfig(String fileName) {
		return new ConfigFile(plugin.getResource(fileName), new File(plugin.getDataFolder(), fileName), 0, (JavaPlugin) plugin);
	}

	/** Writes each line as a "#" comment, replacing the file. */
	public void writeLines(File file, String[] lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			out.append("# ").append(line).append('\n');
		}
		write(out.toString(), file);
	}

	/** Writes the YAML text, turning the comment placeholder keys into "#" lines. */
	public void writeToFile(String yaml, File file) {
		Pattern comment = Pattern.compile("^(\\s*)" + Pattern.quote(getPrefix()) + "_COMMENT_\\d+: (['\"]?)(.*)\\2$");
		StringBuilder out = new StringBuilder();
		for (String line : yaml.split("\n", -1)) {
			Matcher m = comment.matcher(line);
			out.append(m.matches() ? m.group(1) + "#" + m.group(3).replace("''", "'") : line).append('\n');
		}
		write(out.substring(0, out.length() - 1), file);
	}

	private static void write(String text, File file) {
		try {
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
