// Stand-in for Bukkit's Enchantment: the one that ChatColor puts on selected items
package org.bukkit.enchantments;

public enum Enchantment {
	LURE
}
