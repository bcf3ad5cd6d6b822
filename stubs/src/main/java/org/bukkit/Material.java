// Stand-in for Bukkit's Material: the materials that ChatColor and its config.yml name
package org.bukkit;

public enum Material {
	WOOL, FEATHER, PACKED_ICE, BOOK_AND_QUILL, BARRIER, STAINED_GLASS_PANE
}
