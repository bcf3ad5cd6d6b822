// Stand-in for Bukkit's Sound: the sounds that ChatColor's config.yml names
package org.bukkit;

public enum Sound {
	UI_BUTTON_CLICK, ENTITY_PLAYER_LEVELUP, ENTITY_ITEM_BREAK, ENTITY_VILLAGER_NO
}
