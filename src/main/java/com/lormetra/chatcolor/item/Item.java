package com.lormetra.chatcolor.item;

import com.lormetra.chatcolor.MClass;
import com.lormetra.chatcolor.config.Config;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One menu entry with a normal variant, and for colors and formats also selected and no-permission
 * variants. Clicks map back to an entry by ItemStack equality, so the variants must differ from
 * each other.
 */
public class Item {

	private Config cfg = MClass.getCfg();
	
	private String name;
	private List<String> lore;
	private ChatColor ccolor;
	private ItemType ctype;
	private String perm;
	private ItemStack nmItem;
	private ItemStack sltItem = null;
	private ItemStack npItem = null;

	/**
	 * Create a new Item object
	 * @param n - Name of item
	 * @param l - Lore of item
	 * @param cc - ChatColor of item
	 * @param ct - Item type of item
	 * @param s - Data of item
	 * @param p - Permission needed to access item
	 */
	public Item(String n, List<String> l, ChatColor cc, ItemType ct, short s, String p) {
		this.name = n;
		this.lore = l;
		this.ccolor = cc;
		this.ctype = ct;
		this.perm = p;
		
		Material m = null;
		
		if(this.ctype == ItemType.Color) {
			m = Material.WOOL;
		} else if(this.ctype == ItemType.Format) {
			m = Material.FEATHER;
		} else if(this.ctype == ItemType.ColorS) {
			m = Material.PACKED_ICE;
			//ColorS only selects a different material, afterwards it is handled as a Color
			this.ctype = ItemType.Color;
		} else if(this.ctype == ItemType.Save) {
			m = Material.BOOK_AND_QUILL;
		} else if(this.ctype == ItemType.Deselect) {
			m = Material.BARRIER;
		} else if(this.ctype == ItemType.Background) {
			// Background ignores the data passed in and takes both material and data from the
			// config.
			m = cfg.getBackgroundMaterial();
			s = cfg.getBackgroundData();
		}
		
		// For colors, s is used as the data value, so entries of the same material differ by it.
		ItemStack is = new ItemStack(m, 1, s);
		ItemMeta meta = is.getItemMeta();
		meta.setDisplayName(this.name);
		meta.setLore(this.lore);
		
		is.setItemMeta(meta);
		this.nmItem = is;
		
		//Create the selected item variant if it's a color or format item
		if(this.ctype == ItemType.Color || this.ctype == ItemType.Format) {
			ItemStack is2 = new ItemStack(m, 1, s);
			ItemMeta meta2 = is2.getItemMeta();
			meta2.setDisplayName(this.name);
			meta2.setLore(this.lore);
			// The selected variant matches the normal one apart from a hidden enchantment. That
			// gives it the glint and makes the two stacks unequal.
			meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_ENCHANTS);
			meta2.addEnchant(Enchantment.LURE, 0, true);
			
			is2.setItemMeta(meta2);
			this.sltItem = is2;
			
			// The no-permission variant keeps the name and lore but uses the configured material
			// and data. getItemOf still maps it to this entry.
			ItemStack is3 = new ItemStack(cfg.getNoPermMaterial(), 1, cfg.getNoPermData());
			ItemMeta meta3 = is3.getItemMeta();
			meta3.setDisplayName(this.name);
			meta3.setLore(this.lore);
			
			is3.setItemMeta(meta3);
			this.npItem = is3;
		}
	}
	
	/**
	 * Return the Name of this Item
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * Return the Lore of this Item
	 */
	public List<String> getLore() {
		return this.lore;
	}
	
	/**
	 * Return the ChatColor of this item
	 * may return null if type is Save, Deselect or Background
	 */
	public ChatColor getChatColor() {
		return this.ccolor;
	}
	
	/**
	 * Return the ItemType of this Item
	 */
	public ItemType getColorType() {
		return this.ctype;
	}
	
	/**
	 * Return the permission that's required for this item
	 */
	public String getPermission() {
		return this.perm;
	}
	
	/**
	 * Return the normal ItemStack representation of this class
	 */
	public ItemStack getNormalItem() {
		return this.nmItem;
	}
	
	/**
	 * Return the selected Item representation of this class
	 * Null unless the ItemType is Color or Format
	 */
	public ItemStack getSelectedItem() {
		return this.sltItem;
	}
	
	/**
	 * Return the noPermItem representation of this class
	 * Null unless the ItemType is Color or Format
	 */
	public ItemStack getNoPermItem() {
		return this.npItem;
	}
}
