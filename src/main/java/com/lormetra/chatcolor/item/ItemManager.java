/*
 * Builds the menu's item catalogue from the configuration and answers lookups from the gui code.
 * The constructor creates one Item per enabled color and format, then the save, deselect and
 * background items, and createNewColor files each into allItems plus its type-specific list or
 * field. GuiManager lays out the preset inventory from these lists, and GuiEvents maps a clicked
 * stack back to its Item through getItemOf.
 */
package com.lormetra.chatcolor.item;

import com.lormetra.chatcolor.MClass;
import com.lormetra.chatcolor.config.Config;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

public class ItemManager {
	
	private Config cfg = MClass.getCfg();
	
	/**
	 * Holds every created item in creation order, including save, deselect and background;
	 * getItemOf scans it and returns the first match.
	 */
	private List<Item> allItems = new ArrayList<Item>();
	/**
	 * The order of this list is the order the color items are placed in the menu from the first
	 * slot onward, so the order of the checks in the constructor sets the layout.
	 */
	private List<Item> colorItems = new ArrayList<Item>();
	private List<Item> formatItems = new ArrayList<Item>();
	private Item saveItem;
	private Item deselectItem;
	private Item backgroundItem;
	
	public ItemManager() {
		// Data value passed where the stack needs none; the background item replaces it with the
		// configured data.
		short none = 0;
		if(cfg.isBlackColorEnabled()) {
			this.createNewColor(cfg.getBlackName(), cfg.getColorLore(), ChatColor.BLACK, ItemType.Color, (short)15, "ucc.color.black");
		}
		if(cfg.isDarkBlueColorEnabled()) {
			this.createNewColor(cfg.getDarkBlueName(), cfg.getColorLore(), ChatColor.DARK_BLUE, ItemType.Color, (short)11, "ucc.color.darkblue");
		}
		if(cfg.isDarkGreenColorEnabled()) {
			this.createNewColor(cfg.getDarkGreenName(), cfg.getColorLore(), ChatColor.DARK_GREEN, ItemType.Color, (short)13, "ucc.color.darkgreen");
		}
		if(cfg.isDarkAquaColorEnabled()) {
			this.createNewColor(cfg.getDarkAquaName(), cfg.getColorLore(), ChatColor.DARK_AQUA, ItemType.Color, (short)9, "ucc.color.darkaqua");
		}
		if(cfg.isDarkRedColorEnabled()) {
			this.createNewColor(cfg.getDarkRedName(), cfg.getColorLore(), ChatColor.DARK_RED, ItemType.Color, (short)14, "ucc.color.darkred");
		}
		if(cfg.isDarkPurpleColorEnabled()) {
			this.createNewColor(cfg.getDarkPurpleName(), cfg.getColorLore(), ChatColor.DARK_PURPLE, ItemType.Color, (short)10, "ucc.color.darkpurple");
		}
		if(cfg.isGoldColorEnabled()) {
			this.createNewColor(cfg.getGoldName(), cfg.getColorLore(), ChatColor.GOLD, ItemType.Color, (short)1, "ucc.color.gold");
		}
		if(cfg.isGrayColorEnabled()) {
			this.createNewColor(cfg.getGrayName(), cfg.getColorLore(), ChatColor.GRAY, ItemType.Color, (short)8, "ucc.color.gray");
		}
		if(cfg.isDarkGrayColorEnabled()) {
			this.createNewColor(cfg.getDarkGrayName(), cfg.getColorLore(), ChatColor.DARK_GRAY, ItemType.Color, (short)7, "ucc.color.darkgray");
		}
		if(cfg.isBlueColorEnabled()) {
			this.createNewColor(cfg.getBlueName(), cfg.getColorLore(), ChatColor.BLUE, ItemType.Color, (short)3, "ucc.color.blue");
		}
		if(cfg.isGreenColorEnabled()) {
			this.createNewColor(cfg.getGreenName(), cfg.getColorLore(), ChatColor.GREEN, ItemType.Color, (short)5, "ucc.color.green");
		}
		if(cfg.isAquaColorEnabled()) {
			// Aqua is passed as ColorS so Item gives it a different material; createNewColor still
			// files it among the color items.
			this.createNewColor(cfg.getAquaName(), cfg.getColorLore(), ChatColor.AQUA, ItemType.ColorS, none, "ucc.color.aqua");
		}
		if(cfg.isRedColorEnabled()) {
			this.createNewColor(cfg.getRedName(), cfg.getColorLore(), ChatColor.RED, ItemType.Color, (short)6, "ucc.color.red");
		}
		if(cfg.isPurpleColorEnabled()) {
			this.createNewColor(cfg.getPurpleName(), cfg.getColorLore(), ChatColor.LIGHT_PURPLE, ItemType.Color, (short)2, "ucc.color.purple");
		}
		if(cfg.isYellowColorEnabled()) {
			this.createNewColor(cfg.getYellowName(), cfg.getColorLore(), ChatColor.YELLOW, ItemType.Color, (short)4, "ucc.color.yellow");
		}
		if(cfg.isWhiteColorEnabled()) {
			this.createNewColor(cfg.getWhiteName(), cfg.getColorLore(), ChatColor.WHITE, ItemType.Color, (short)0, "ucc.color.white");
		}
		
		if(cfg.isObfuscatedFormatEnabled()) {
			this.createNewColor(cfg.getObfuscatedName(), cfg.getFormatLore(), ChatColor.MAGIC, ItemType.Format, none, "ucc.format.obfuscated");
		}
		if(cfg.isBoldFormatEnabled()) {
			this.createNewColor(cfg.getBoldName(), cfg.getFormatLore(), ChatColor.BOLD, ItemType.Format, none, "ucc.format.bold");
		}
		if(cfg.isStrikethroughFormatEnabled()) {
			this.createNewColor(cfg.getStrikethroughName(), cfg.getFormatLore(), ChatColor.STRIKETHROUGH, ItemType.Format, none, "ucc.format.strikethrough");
		}
		if(cfg.isUnderlineFormatEnabled()) {
			this.createNewColor(cfg.getUnderlineName(), cfg.getFormatLore(), ChatColor.UNDERLINE, ItemType.Format, none, "ucc.format.underline");
		}
		if(cfg.isItalicFormatEnabled()) {
			this.createNewColor(cfg.getItalicName(), cfg.getFormatLore(), ChatColor.ITALIC, ItemType.Format, none, "ucc.format.italic");
		}
		
		// These three items are created whatever the configuration says, so GuiManager can always
		// place them; their null permission makes GuiEvents skip the permission check for them.
		createNewColor(cfg.getSaveName(), cfg.getSaveLore(), null, ItemType.Save, none, null);
		createNewColor(cfg.getDeselectName(), cfg.getDeselectLore(), null, ItemType.Deselect, none, null);
		createNewColor("§6", null, null, ItemType.Background, none, null);
	}
	
	/**
	 * Create a new color
	 * @param n - Name of item
	 * @param l - Lore of item
	 * @param c - ChatColor of item
	 * @param ct - Type of item
	 * @param s - Data of item
	 * @param p - Permission of item
	 */
	private void createNewColor(String n, List<String> l, ChatColor c, ItemType ct, short s, String p) {
		// The Item constructor turns ColorS into Color, but ct still holds the type as passed,
		// which is why the ColorS case below is needed.
		Item newc = new Item(n, l, c, ct, s, p);
		allItems.add(newc);
		// Single items are kept in fields, so a second Save, Deselect or Background item would
		// replace the first here while allItems keeps both.
		if(ct == ItemType.Background) {
			backgroundItem = newc;
		} else if(ct == ItemType.Color || ct == ItemType.ColorS) {
			colorItems.add(newc);
		} else if(ct == ItemType.Format) {
			formatItems.add(newc);
		} else if(ct == ItemType.Save) {
			saveItem = newc;
		} else if(ct == ItemType.Deselect) {
			deselectItem = newc;
		}
	}
	
	/**
	 * Returns a list of all items
	 */
	public List<Item> getAllItems() {
		// Returns the live list rather than a copy, so callers share it with this manager.
		return allItems;
	}
	
	/**
	 * Returns a list of only color items
	 */
	public List<Item> getColorItems() {
		return colorItems;
	}
	
	/**
	 * Returns a list of only format items
	 */
	public List<Item> getFormatItems() {
		return formatItems;
	}
	
	/**
	 * Returns the save item
	 */
	public Item getSaveItem() {
		return saveItem;
	}
	
	/**
	 * Return the deselect item
	 */
	public Item getDeselectItem() {
		return deselectItem;
	}
	
	/**
	 * Return the background item
	 */
	public Item getBackgroundItem() {
		return backgroundItem;
	}
	
	/**
	 * Return the item of an itemstack (matches any variant of the item)
	 * @param item - Item to check
	 */
	public Item getItemOf(ItemStack item) {
		for(Item i : allItems) {
			ItemType type = i.getColorType();
			// An aqua item reports Color here because Item converted it, so all three of its
			// variants are matched; only Color and Format items have selected and no-permission
			// stacks, the others hold null there.
			if(type == ItemType.Color || type == ItemType.Format) {
				if(i.getNormalItem().equals(item) || i.getSelectedItem().equals(item) || i.getNoPermItem().equals(item)) {
					return i;
				}
			} else {
				// Save, deselect and background items only have a normal stack to compare.
				if(i.getNormalItem().equals(item)) {
					return i;
				}
			}
		}
		// Null when the stack matches no variant of any item.
		return null;
	}
}
