// Stand-in for Bukkit's JavaPlugin: what the stand-in server gives the plug-in it loads
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private Logger logger;
	private final Map<String, Command> commands = new HashMap<String, Command>();

	/** Called by the server that loads this plug-in, before onEnable */
	public final void init(Server server, File dataFolder, Logger logger, Collection<String> commandNames) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.logger = logger;
		for(String name : commandNames) {
			commands.put(name.toLowerCase(), new Command(name));
		}
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	/** The command of this name from plugin.yml, or null */
	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Copies the plug-in's config.yml into its data folder, unless one is there */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if(!file.exists()) {
			dataFolder.mkdirs();
			try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				Files.copy(in, file.toPath());
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
