/*
 * Handles the cc command by opening the sender's chat-color Gui inventory, then calling
 * setNoPermItems on that same Gui.
 */
package com.lormetra.chatcolor.commands;

import com.lormetra.chatcolor.MClass;
import com.lormetra.chatcolor.gui.GuiManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{
	private GuiManager gmng = MClass.getGuiManager();
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label,
			String[] arg) {
		if(cmd.getName().equalsIgnoreCase("cc")){
			// Only players have an inventory to open, so other senders such as the console get
			// nothing.
			if(s instanceof Player){
				Player p = (Player) s;
				p.openInventory(gmng.getPlayerGui(p).getInventory());
				gmng.getPlayerGui(p).setNoPermItems();
			}
		}
		return false;
	}

}
