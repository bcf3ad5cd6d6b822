/*
 * Rewrites each chat message by turning & codes into section-sign codes, then prefixing the color
 * and formats stored in the sender's Gui from GuiManager.
 */
package com.lormetra.chatcolor.chat;

import com.lormetra.chatcolor.MClass;
import com.lormetra.chatcolor.gui.Gui;
import com.lormetra.chatcolor.gui.GuiManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatEvent implements Listener{
	private GuiManager gmng = MClass.getGuiManager();
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		String msg = e.getMessage().replace("&", "§");
		Gui g = gmng.getPlayerGui(p);
		// Each format is prepended in turn, so the list order ends up reversed: formats [BOLD,
		// ITALIC] give ITALIC+BOLD+msg.
		if(g.getFormats() != null && (g.getFormats().size() > 0))for(ChatColor f : g.getFormats())msg = f+msg;
		// the color goes in front of the formats, since a color code resets them
		if(g.getColor() != null)msg = g.getColor()+msg;
		e.setMessage(msg);
	}
}
