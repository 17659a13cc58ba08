/*
 * Manages the plugin's config settings. isConfigExisting adds any missing key with its default
 * value and then saves. getSetting and setSetting read or change one key by its path.
 */
package ch.Ly4x.ExtendedCrafting.util.saveAndLoad;

import ch.Ly4x.ExtendedCrafting.Main;

import org.bukkit.configuration.file.FileConfiguration;

public class SettingsConfig {

	public static void isConfigExisting() {
		FileConfiguration config = Main.getPlugin().getConfig();
		
		// Only absent keys are set, so a value already in the file, such as a timer of 15, is
		// kept.
		if (!config.contains("save_timer_in_minutes")) {
			config.set("save_timer_in_minutes", 10);
		}
		
		if (!config.contains("console_save_message")) {
			config.set("console_save_message", true);
		}
		
		if (!config.contains("1x1_Default_Recipe")) {
			config.set("1x1_Default_Recipe", true);
		}
		
		if (!config.contains("2x2_Default_Recipe")) {
			config.set("2x2_Default_Recipe", true);
		}
		
		if (!config.contains("3x3_Default_Recipe")) {
			config.set("3x3_Default_Recipe", true);
		}
		
		if (!config.contains("4x4_Default_Recipe")) {
			config.set("4x4_Default_Recipe", true);
		}
		
		if (!config.contains("5x5_Default_Recipe")) {
			config.set("5x5_Default_Recipe", true);
		}
		
		if (!config.contains("6x6_Default_Recipe")) {
			config.set("6x6_Default_Recipe", true);
		}
		
		if (!config.contains("Gui_Opener_Recipe")) {
			config.set("Gui_Opener_Recipe", true);
		}
		
		Main.getPlugin().saveConfig();
	}
	
	/**
	 * Returns an untyped value that the caller must cast to the type it expects.
	 */
	public static Object getSetting(String setting) {
		FileConfiguration config = Main.getPlugin().getConfig();
		return config.get(setting);
	}
	
	public static void setSetting(String setting, Object input) {
		FileConfiguration config = Main.getPlugin().getConfig();
		// The change is saved to disk right away, not only held in memory.
		config.set(setting, input);
		Main.getPlugin().saveConfig();
	}
}
