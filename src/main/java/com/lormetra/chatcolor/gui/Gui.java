package com.lormetra.chatcolor.gui;

import com.lormetra.chatcolor.MClass;
import com.lormetra.chatcolor.config.Config;
import com.lormetra.chatcolor.item.Item;
import com.lormetra.chatcolor.item.ItemManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Per-player copy of the chat color menu. It holds the player's selected color and formats and
 * writes each change to the config under the player's name.
 */
public class Gui {
	
	private GuiManager gmng = MClass.getGuiManager();
	private ItemManager imng = MClass.getItemManager();
	private Config cfg = MClass.getCfg();
	
	private Inventory inv;
	private UUID uuid;
	private ChatColor sltColor;
	private ArrayList<ChatColor> sltFormats = new ArrayList<ChatColor>();
	
	public Gui(Player p) {
		uuid = p.getUniqueId();
		//Use a copy of the preset inventory of the manager
		Inventory preInv = gmng.getPresetInventory();
		// A new inventory is filled slot by slot, so this player's item swaps never change the
		// shared preset held by the manager.
		inv = Bukkit.createInventory(null, preInv.getSize(), preInv.getTitle());
		for(int n = 0; n < preInv.getSize(); n++) {
			inv.setItem(n, preInv.getItem(n));
		}
		// Permission variants are applied here from the owner's permissions at construction time.
		setNoPermItems();
	}
	
	/**
	 * Returns the selected color
	 */
	public ChatColor getColor() {
		return sltColor;
	}
	
	/**
	 * Returns the selected formats
	 */
	public List<ChatColor> getFormats() {
		return sltFormats;
	}
	
	/**
	 * Returns the inventory of this player
	 */
	public Inventory getInventory() {
		return inv;
	}
	
	/**
	 * Returns the owner UUID of this inventory 
	 */
	public UUID getOwnerUUID() {
		return uuid;
	}
	
	/**
	 * Sets the color of this inventory to c and also
	 * sets the color for the config
	 * @param c - The color to set to
	 */
	public void setColor(ChatColor c) {
		sltColor = c;
		// The config is keyed by the online player's name, so the owner must be online when these
		// setters run. A null color is written to the config too.
		cfg.setColorOf(MClass.get().getServer().getPlayer(uuid).getName(), c);
	}
	
	/**
	 * Load information from the configuration
	 */
	public void loadInfoFromConfig() {
		String name = MClass.get().getServer().getPlayer(uuid).getName();
		// The list is reset first, so formats from an earlier load are dropped when the config has
		// none. A missing color leaves the current selection as it is.
		sltFormats = new ArrayList<ChatColor>();
		if(cfg.getFormatsOf(name) != null) {
			sltFormats = cfg.getFormatsOf(name);
		}
		if(cfg.getColor(name) != null) {
			sltColor = cfg.getColor(name);
		}
	}
	
	/**
	 * Add a chatcolor format f to this inventory
	 * @param f - The format to add
	 */
	public void addFormat(ChatColor f) {
		// Duplicates are ignored, and the config is written only when the list changes.
		if(!sltFormats.contains(f)) {
			sltFormats.add(f);
			cfg.setFormatsOf(MClass.get().getServer().getPlayer(uuid).getName(), sltFormats);
		}
	}
	
	/**
	 * Removes a chatcolor from this inventory
	 */
	public void removeFormat(ChatColor f) {
		if(sltFormats.contains(f)) {
			sltFormats.remove(f);
			cfg.setFormatsOf(MClass.get().getServer().getPlayer(uuid).getName(), sltFormats);
		}
	}
	
	/**
	 * Removes all formats from this inventory
	 */
	public void removeAllFormats() {
		sltFormats = new ArrayList<ChatColor>();
		cfg.setFormatsOf(MClass.get().getServer().getPlayer(uuid).getName(), sltFormats);
	}
	
	/**
	 * Sets the no permission items for this inventory
	 */
	public void setNoPermItems() {
		Player p = MClass.get().getServer().getPlayer(uuid);
		List<Item> citems = imng.getColorItems();
		List<Item> fitems = imng.getFormatItems();
		for(Item citem : citems) {
			int nmPos = gmng.getItemPosition(inv, citem.getNormalItem());
			int npPos = gmng.getItemPosition(inv, citem.getNoPermItem());
			
			// Without permission, the normal slot (or else the selected slot) becomes the
			// no-permission variant. With permission, a no-permission slot goes back to normal.
			// Only the first matching slot is changed.
			if(!p.hasPermission(citem.getPermission())) {
				int sltPos = gmng.getItemPosition(inv, citem.getSelectedItem());
				if(nmPos != -1) {
					inv.setItem(nmPos, citem.getNoPermItem());
				} else if(sltPos != -1) {
					inv.setItem(sltPos, citem.getNoPermItem());
				}
			} else {
				if(npPos != -1) {
					inv.setItem(npPos, citem.getNormalItem());
				}
			}
		}
		
		// Formats follow the same swap rules as colors.
		for(Item fitem : fitems) {
			int nmPos = gmng.getItemPosition(inv, fitem.getNormalItem());
			int npPos = gmng.getItemPosition(inv, fitem.getNoPermItem());
			
			if(!p.hasPermission(fitem.getPermission())) {
				int sltPos = gmng.getItemPosition(inv, fitem.getSelectedItem());
				if(nmPos != -1) {
					inv.setItem(nmPos, fitem.getNoPermItem());
				} else if(sltPos != -1) {
					inv.setItem(sltPos, fitem.getNoPermItem());
				}
			} else {
				if(npPos != -1) {
					inv.setItem(npPos, fitem.getNormalItem());
				}
			}
		}
	}
}
