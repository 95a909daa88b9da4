package ru.galmemex.ispd.admin.managers;

public class ConfigManager {

	public ConfigManager() {
	}

	/**
	 * Returns the same value for every name; the argument is never read.
	 */
	public String getPropery(String name) {
		return "";
	}
}
