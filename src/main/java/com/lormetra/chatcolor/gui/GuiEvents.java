package com.lormetra.chatcolor.gui;

import com.lormetra.chatcolor.MClass;
import com.lormetra.chatcolor.config.Config;
import com.lormetra.chatcolor.item.Item;
import com.lormetra.chatcolor.item.ItemManager;
import com.lormetra.chatcolor.item.ItemType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;

/**
 * Turns clicks on a player's menu items into selections, resets and saving.
 */
public class GuiEvents implements Listener {
	
	private GuiManager gmng = MClass.getGuiManager();
	private ItemManager imng = MClass.getItemManager();
	private Config cfg = MClass.getCfg();
	
	/**
	 * Create a new Gui for the player if he does not have one yet
	 * @param e - The join event
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Guis are found by UUID and kept, so a player who rejoins gets the same inventory and
		// selection.
		if(gmng.getPlayerGui(e.getPlayer()) == null) {
			gmng.createNewGui(e.getPlayer());
			System.out.println("Creating new gui for " + e.getPlayer().getName());
		}
	}
	
	
	/**
	 * Switch the selection, normal and noperm items 
	 * @param e - The click event
	 */
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		Inventory inv = e.getClickedInventory();
		
		//Check if the clicked inventory is the top inventory
		if(p.getOpenInventory().getTopInventory() != inv) {
			return;
		}
		//Check if the player is in the manager and get his gui
		if(gmng.getPlayerGui(p) == null) {
			return;
		}
		
		Gui g = gmng.getPlayerGui(p);
		//Check if the inventory is the gui inventory
		if(!g.getInventory().equals(inv)) {
			return;
		}
		//Set the action to canceled
		e.setCancelled(true);
		//Get the class item and the position of the item in the inventory
		Item i = imng.getItemOf(e.getCurrentItem());
		int pos = gmng.getItemPosition(inv, e.getCurrentItem());
		if(i != null) {
			//Check if the current item needs a permission
			if(i.getPermission() != null) {
				if(p.hasPermission(i.getPermission())) {
					//Switch to selected
					if(i.getColorType() == ItemType.Color) {
						if(i.getNormalItem().equals(e.getCurrentItem())) {
							// Colors are exclusive: any selected color is reset before this one is
							// selected. Formats below toggle on their own.
							removeSelectionOf(inv, imng.getColorItems());
							inv.setItem(pos, i.getSelectedItem());
							p.playSound(p.getLocation(), cfg.getSelectSound(), 1, 1);
						} else {
							inv.setItem(pos, i.getNormalItem());
						}
					}
					//Switch to selected
					if(i.getColorType() == ItemType.Format) {
						if(i.getNormalItem().equals(e.getCurrentItem())) {
							inv.setItem(pos, i.getSelectedItem());
							p.playSound(p.getLocation(), cfg.getSelectSound(), 1, 1);
						} else {
							inv.setItem(pos, i.getNormalItem());
						}
					}
				} else {
					p.sendMessage(cfg.getNoColorPermMessage());
					p.playSound(p.getLocation(), cfg.getNoColorPermSound(), 1, 1);
				}
			}
			//Remove all selections and switch back to normal
			if(i.getColorType() == ItemType.Deselect) {
				// Every selected variant goes back to normal. Nothing reaches the config until
				// Save.
				removeSelectionOf(inv, imng.getAllItems());
				p.playSound(p.getLocation(), cfg.getResetSound(), 1, 1);
			}
			//Get the selected items and create the list
			if(i.getColorType() == ItemType.Save) {
				List<Item> sltItems = getSelectedItems(inv, imng.getAllItems());
				// Color and formats are cleared first, so the saved state matches the menu
				// exactly. If several colors show as selected, the last one in item order wins.
				g.setColor(null);
				g.removeAllFormats();
				for(Item sltItem : sltItems) {
					if(sltItem.getColorType() == ItemType.Color) {
						g.setColor(sltItem.getChatColor());
					}
					if(sltItem.getColorType() == ItemType.Format) {
						g.addFormat(sltItem.getChatColor());
					}
				}
				p.sendMessage(cfg.getPrefix()+cfg.getSaveMessage());
				p.playSound(p.getLocation(), cfg.getSaveSound(), 1, 1);
				p.closeInventory();
			}
		}
	}
	
	/**
	 * Gets the selected items in an inventory
	 * @param inv - Inventory to get from
	 * @param items - The items to check
	 * @return the items whose selected variant is in the inventory
	 */
	public List<Item> getSelectedItems(Inventory inv, List<Item> items) {
		List<Item> sltItems = new ArrayList<Item>();
		for(Item i : items) {
			int pos = gmng.getItemPosition(inv, i.getSelectedItem());
			if(pos != -1) {
				sltItems.add(i);
			}
		}
		return sltItems;
	}
	
	/**
	 * Remove any selection made in the inventory
	 * @param inv - Inventory to change
	 * @param items - List of items needed to remove selection
	 */
	public void removeSelectionOf(Inventory inv, List<Item> items) {
		for(Item i : items) {
			int pos = gmng.getItemPosition(inv, i.getSelectedItem());
			if(pos != -1) {
				inv.setItem(pos, i.getNormalItem());
			}
		}
	}
}
