// Stand-in for Bukkit's Inventory: a titled row of slots, each empty (null) or holding an item
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	/** Whether a slot holds an item equal to this one; false for null */
	public boolean contains(ItemStack item) {
		for(ItemStack i : items) {
			if(item != null && item.equals(i)) {
				return true;
			}
		}
		return false;
	}
}
