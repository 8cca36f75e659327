package me.gartero.Strike;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps one YAML file in the plug-in's data folder, such as Database.yml, where the strikes are
 * stored.
 */
public class YAML {
	private File file;
	private FileConfiguration config;
	
	public YAML(Main instance, String name) {
		file = new File(instance.getDataFolder(), name);
		config = YamlConfiguration.loadConfiguration(file);
	}
	public FileConfiguration getConfig() {
		return config;
	}
	public void saveConfig() {
		try {
			config.save(file);
		} catch(IOException e) {
			e.printStackTrace();
		}
	}

}
