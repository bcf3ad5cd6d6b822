/*
 * Plug-in entry point: on enable it writes the default config if it is absent, builds the config,
 * item and GUI managers in that order into static fields, registers the chat and GUI listeners and
 * binds the cc command. The static getters hand these objects to the rest of the plug-in and give
 * null until onEnable has run.
 */
package com.lormetra.chatcolor;

import com.lormetra.chatcolor.chat.ChatEvent;
import com.lormetra.chatcolor.commands.Commands;
import com.lormetra.chatcolor.config.Config;
import com.lormetra.chatcolor.gui.GuiEvents;
import com.lormetra.chatcolor.gui.GuiManager;
import com.lormetra.chatcolor.item.ItemManager;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class MClass extends JavaPlugin {

	private static MClass instance;
	private static Config cfg;
	private static ItemManager imng;
	private static GuiManager gmng;
	
	@Override
	public void onEnable() {
		instance = this;
		saveDefaultConfig();
		//Each manager reads the ones before it from here
		cfg = new Config();
		imng = new ItemManager();
		gmng = new GuiManager();
		getServer().getPluginManager().registerEvents(new ChatEvent(), this);
		getServer().getPluginManager().registerEvents(new GuiEvents(), this);
		// getCommand gives null when plugin.yml declares no cc command, so that declaration is
		// required here.
		getCommand("cc").setExecutor(new Commands());
	}
	
	public static MClass get() {
		return instance;
	}
	
	public static Config getCfg() {
		return cfg;
	}
	
	public static ItemManager getItemManager() {
		return imng;
	}
	
	public static GuiManager getGuiManager() {
		return gmng;
	}
	
	public File getConfigFile() {
		return new File(getDataFolder(), "config.yml");
	}
	
	public File getDataFile() {
		return new File(getDataFolder(), "data.yml");
	}
}
