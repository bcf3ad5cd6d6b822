// Stand-in for Bukkit's ChatColor: the chat colour and format codes, written as '§' and their char
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'),
	GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
	LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
	MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public char getChar() {
		return code;
	}

	/**
	 * The colour of a one char code, or null when no colour has it
	 * @throws IllegalArgumentException when the code is not one char
	 */
	public static ChatColor getByChar(String code) {
		if(code.length() != 1) {
			throw new IllegalArgumentException("A colour code is one char: '" + code + "'");
		}
		for(ChatColor c : values()) {
			if(c.code == code.charAt(0)) {
				return c;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
