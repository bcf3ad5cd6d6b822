package com.lormetra.chatcolor.gui;

import com.lormetra.chatcolor.MClass;
import com.lormetra.chatcolor.item.Item;
import com.lormetra.chatcolor.item.ItemManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GuiManager {

	private ItemManager imng = MClass.getItemManager();
	private List<Gui> guis = new ArrayList<Gui>();
	private Inventory preInv;
	
	public GuiManager() {
		createPresetInventory();
	}

	/**
	 * The standard preset inventory
	 */
	public void createPresetInventory() {
		// Layout of the 45 slots: colors from slot 0, formats from 36, deselect at 43 and save at
		// 44. With 16 colors and 5 formats, slots 0-15 and 36-40 are used.
		Inventory inv = Bukkit.createInventory(null, 5 * 9, MClass.getCfg().getMenuName());
		
		int x = 0;
		for(Item citem : imng.getColorItems()) {
			inv.setItem(x++, citem.getNormalItem());
		}
		
		x = 36;
		for(Item fitem : imng.getFormatItems()) {
			inv.setItem(x++, fitem.getNormalItem());
		}
		
		x = 43;
		inv.setItem(x++, imng.getDeselectItem().getNormalItem());
		inv.setItem(x++, imng.getSaveItem().getNormalItem());
		
		//Fill every empty slot with the background item
		for(int n = 0; n < inv.getSize(); n++) {
			// An empty slot gives null, so this line throws and the catch places the background
			// item. Filled slots are left as they are.
			try {
				boolean hasName = inv.getItem(n).getItemMeta().getDisplayName() instanceof String;
			} catch(Exception exc) {
				inv.setItem(n, imng.getBackgroundItem().getNormalItem());
			}
		}
		
		preInv = inv;
	}
	
	/**
	 * Get the gui of player p
	 * Returns null if player does not exist in the manager
	 */
	public Gui getPlayerGui(Player p) {
		for(Gui g : guis) {
			if(g.getOwnerUUID().equals(p.getUniqueId())) {
				return g;
			}
		}
		return null;
	}
	
	/**
	 * Return the preseted inventory which is the basic 
	 * template for the Gui
	 */
	public Inventory getPresetInventory() {
		return preInv;
	}
	
	/**
	 * Create a gui for this player
	 * @param p - Player to create gui for
	 */
	public void createNewGui(Player p) {
		Gui g = new Gui(p);
		// The saved selection is loaded before the Gui is registered.
		g.loadInfoFromConfig();
		guis.add(g);
	}
	
	/**
	 * Get the position of item in inventory
	 * @param i - The inventory to check
	 * @param is - The item stack to find
	 * @return slot of item in inventory, or -1 if not found
	 */
	public int getItemPosition(Inventory i, ItemStack is) {
		// Returns the first slot equal to is. ItemStack equality compares meta, so normal and
		// selected variants are told apart.
		for(int x = 0; x < i.getSize(); x++) {
			if(i.contains(is)) {
				if(i.getItem(x) != null) {
					if(i.getItem(x).equals(is)) {
						return x;
					}
				}
			}
		}
		return -1;
	}
}
