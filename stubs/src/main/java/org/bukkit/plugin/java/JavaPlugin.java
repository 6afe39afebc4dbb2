// Bukkit API stand-in
package org.bukkit.plugin.java;

import java.io.*;
import java.util.Properties;

import lombok.Getter;

@Getter
public class JavaPlugin
{
	Config config = new Config();
	public File dataFolder;

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public static class Config extends Properties
	{
		public void addDefault(String key, Object value)
		{
			putIfAbsent(key, "" + value);
		}

		public Config options()
		{
			return this;
		}

		// Defaults are always saved
		public void copyDefaults(boolean copyDefaults)
		{
		}

		public boolean getBoolean(String key)
		{
			return Boolean.parseBoolean(getProperty(key));
		}

		/**
		 * Writes flat key: value lines in no set order, not nested YAML as Bukkit does.
		 */
		public void save(File file) throws IOException
		{
			file.getParentFile().mkdirs();
			try (PrintWriter out = new PrintWriter(file))
			{
				forEach((key, value) -> out.println(key + ": " + value));
			}
		}
	}
}
