// Stand-in for Bukkit's Player: a name, a UUID and the permissions given at join; what reaches the player is printed
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements CommandSender {
	private final String name;
	private final UUID uuid;
	private final Set<String> permissions;
	private final PrintStream out;
	private InventoryView view;

	/** A player of an offline-mode server, whose UUID comes from the name; "*" gives every permission */
	public Player(String name, Collection<String> permissions, PrintStream out) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.permissions = new HashSet<String>(permissions);
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public boolean hasPermission(String perm) {
		return permissions.contains("*") || permissions.contains(perm);
	}

	public void sendMessage(String msg) {
		out.println("[to " + name + "] " + msg);
	}

	/** Plays nothing for a null sound */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		if(sound != null) {
			out.println("[sound for " + name + "] " + sound);
		}
	}

	public InventoryView openInventory(Inventory inv) {
		view = new InventoryView(inv);
		return view;
	}

	/** The open window, or null when none is */
	public InventoryView getOpenInventory() {
		return view;
	}

	public void closeInventory() {
		view = null;
	}

	public Location getLocation() {
		return new Location();
	}
}
