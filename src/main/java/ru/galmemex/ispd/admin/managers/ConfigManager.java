package ru.galmemex.ispd.admin.managers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigManager {

	private Properties props = new Properties();

	/**
	 * Читает настройки из ispd.properties в classpath.
	 */
	public ConfigManager() {
		try (InputStream in = ConfigManager.class.getResourceAsStream("/ispd.properties")) {
			props.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" for a name that the settings file does not hold.
	 */
	public String getProperty(String name) {
		return props.getProperty(name, "");
	}
}
