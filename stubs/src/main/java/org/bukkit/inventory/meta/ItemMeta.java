// Stand-in for Bukkit's ItemMeta: an item's name, lore, flags and enchantments, compared by value
package org.bukkit.inventory.meta;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private Map<Enchantment, Integer> enchants = new EnumMap<Enchantment, Integer>(Enchantment.class);

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public void addItemFlags(ItemFlag... itemFlags) {
		for(ItemFlag f : itemFlags) {
			flags.add(f);
		}
	}

	/**
	 * Stores any level and always returns true, ignoring ignoreLevelRestriction; Bukkit's returns
	 * whether the meta changed and refuses levels above the maximum unless that flag is set.
	 */
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		enchants.put(ench, level);
		return true;
	}

	public boolean hasEnchants() {
		return !enchants.isEmpty();
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta m = (ItemMeta) super.clone();
			m.flags = EnumSet.copyOf(flags);
			m.enchants = new EnumMap<Enchantment, Integer>(enchants);
			return m;
		} catch(CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof ItemMeta)) {
			return false;
		}
		ItemMeta m = (ItemMeta) o;
		return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore)
				&& flags.equals(m.flags) && enchants.equals(m.enchants);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, flags, enchants);
	}
}
