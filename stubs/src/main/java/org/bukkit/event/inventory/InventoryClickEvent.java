// Stand-in for Bukkit's InventoryClickEvent: a player clicked a slot of an open window
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final Player who;
	private final Inventory clicked;
	private final ItemStack current;
	private boolean cancelled;

	public InventoryClickEvent(Player who, Inventory clicked, ItemStack current) {
		this.who = who;
		this.clicked = clicked;
		this.current = current;
	}

	/**
	 * Unlike Bukkit, which returns a HumanEntity, this stub returns a Player.
	 */
	public Player getWhoClicked() {
		return who;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
