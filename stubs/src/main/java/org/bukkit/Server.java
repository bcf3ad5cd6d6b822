/*
 * Stand-in for a Minecraft server hosting one Bukkit plug-in, and no more than that host's part.
 * It reads the plug-in's plugin.yml, creates its main class with plugins/<name>/ as data folder and
 * enables it; then each line on standard input is one action (see USAGE). It prints what reaches
 * the players: messages, sounds, the window each has open (every slot when it opens, changed slots
 * after), whether a click was cancelled, and each chat line as the other players see it.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface that the server software implements, whereas this is a concrete
 * class that also runs the read loop in main.
 */
public class Server {
	public static final String USAGE = "Lines: join NAME [PERMISSION...] (* for all) | cmd NAME|console /COMMAND [ARGS]"
			+ " | click NAME SLOT (past the window's slots: the player's own inventory) | chat NAME MESSAGE";
	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<UUID, Player> players = new LinkedHashMap<UUID, Player>();
	private final Map<UUID, Inventory> shown = new HashMap<UUID, Inventory>();
	private final Map<UUID, ItemStack[]> shownItems = new HashMap<UUID, ItemStack[]>();
	private final CommandSender console = new CommandSender() {
	};
	private JavaPlugin plugin;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		System.setOut(out);
		Server server = new Server(new File("."), out);
		server.enable();
		out.println(USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			server.line(line);
		}
	}

	/** Loads and enables the plug-in that plugin.yml names */
	@SuppressWarnings("unchecked")
	public void enable() throws Exception {
		Map<String, Object> desc;
		try(InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			desc = new Yaml().load(in);
		}
		String name = String.valueOf(desc.get("name"));
		plugin = (JavaPlugin) Class.forName(String.valueOf(desc.get("main"))).getDeclaredConstructor().newInstance();
		Map<String, Object> commands = (Map<String, Object>) desc.get("commands");
		plugin.init(this, new File(folder, "plugins/" + name), logger(name),
				commands == null ? Collections.<String>emptySet() : commands.keySet());
		out.println("Enabling " + name + " v" + desc.get("version"));
		plugin.onEnable();
	}

	/** Takes one action, then shows what changed in the players' windows */
	public void line(String line) {
		String[] w = line.trim().split(" +", 3);
		try {
			if(w[0].equals("join") && w.length > 1) {
				List<String> perms = w.length > 2 ? Arrays.asList(w[2].split(" +")) : Collections.<String>emptyList();
				Player p = new Player(w[1], perms, out);
				players.put(p.getUniqueId(), p);
				out.println(p.getName() + " joined the game");
				pluginManager.callEvent(new PlayerJoinEvent(p));
			} else if(w[0].equals("cmd") && w.length > 2) {
				command(w[1].equals("console") ? console : player(w[1]), w[2].replaceFirst("^/", "").split(" +"));
			} else if(w[0].equals("click") && w.length > 2) {
				click(player(w[1]), Integer.parseInt(w[2]));
			} else if(w[0].equals("chat") && w.length > 2) {
				// The event runs on this thread, and the line is printed whatever the listeners
				// did, built only from the name and the event's message; Bukkit fires this event
				// asynchronously, skips cancelled ones and uses the event's format and recipients.
				AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(player(w[1]), w[2]);
				pluginManager.callEvent(e);
				out.println("<" + e.getPlayer().getName() + "> " + e.getMessage());
			} else if(!w[0].isEmpty()) {
				out.println(USAGE);
			}
		} catch(IllegalArgumentException e) {
			out.println(e.getMessage());
		} catch(RuntimeException e) {
			e.printStackTrace(out);
		}
		showWindows();
	}

	public Player getPlayer(UUID id) {
		return players.get(id);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	private Player player(String name) {
		for(Player p : players.values()) {
			if(p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		throw new IllegalArgumentException("No player " + name + " is online");
	}

	private void command(CommandSender sender, String[] words) {
		// Only the plug-in's own plugin.yml commands are found here, matched case-insensitively
		// without aliases, while Bukkit dispatches through its command map.
		Command c = plugin.getCommand(words[0]);
		if(c == null) {
			out.println("Unknown command: /" + words[0]);
			return;
		}
		try {
			c.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch(RuntimeException e) {
			// Bukkit wraps a failing executor in a CommandException instead, and this wrapper
			// leads to a printed stack trace rather than a message.
			throw new IllegalStateException("Unhandled exception executing /" + words[0], e);
		}
	}

	private void click(Player p, int slot) {
		if(p.getOpenInventory() == null) {
			out.println(p.getName() + " has no window open");
			return;
		}
		Inventory top = p.getOpenInventory().getTopInventory();
		//Slots past the window's are the player's own inventory, which is empty here
		Inventory inv = slot < top.getSize() ? top : new Inventory(36, p.getName());
		InventoryClickEvent e = new InventoryClickEvent(p, inv, inv.getItem(inv == top ? slot : slot - top.getSize()));
		pluginManager.callEvent(e);
		out.println(p.getName() + "'s click on slot " + slot + (e.isCancelled() ? " was cancelled" : " went through"));
	}

	private void showWindows() {
		for(Player p : players.values()) {
			UUID id = p.getUniqueId();
			Inventory was = shown.get(id);
			Inventory now = p.getOpenInventory() == null ? null : p.getOpenInventory().getTopInventory();
			if(was != null && now != was) {
				out.println(p.getName() + "'s window closed");
			}
			shown.put(id, now);
			if(now == null) {
				continue;
			}
			if(now != was) {
				out.println(p.getName() + " sees the window \"" + now.getTitle() + "\":");
			}
			ItemStack[] old = shownItems.get(id);
			ItemStack[] items = new ItemStack[now.getSize()];
			for(int n = 0; n < items.length; n++) {
				items[n] = now.getItem(n);
				if(now != was || !Objects.equals(old[n], items[n])) {
					out.println(slot(n, items[n]));
				}
			}
			shownItems.put(id, items);
		}
	}

	private static String slot(int n, ItemStack i) {
		if(i == null) {
			return String.format("%4d empty", n);
		}
		return String.format("%4d %s:%d %s%s", n, i.getType(), i.getDurability(), i.getItemMeta().getDisplayName(),
				i.getItemMeta().hasEnchants() ? " (enchanted)" : "");
	}

	private Logger logger(final String name) {
		Logger log = Logger.getAnonymousLogger();
		log.setUseParentHandlers(false);
		log.addHandler(new Handler() {
			@Override
			public void publish(LogRecord r) {
				out.println("[" + r.getLevel() + "] [" + name + "] " + r.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		return log;
	}
}
