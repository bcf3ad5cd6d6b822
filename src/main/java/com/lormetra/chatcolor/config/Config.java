/*
 * Loads the plugin's config.yml and player data YAML once, when a Config is built, and serves the
 * menu, item, sound and message settings through getters that turn '&' codes into '§' formatting
 * codes. Field initializers read most plain values in declaration order. The constructor then
 * parses the background and no-permission "NAME:data" materials, the messages and the four sounds,
 * logging or swallowing bad entries so those fields keep their defaults. Edits to config.yml take
 * effect only in a new Config. Per-player color and formats live in the data file under
 * players.<name>, with the string "null" meaning none; the setters save the file on every call and
 * the getters repair entries they cannot read.
 */
package com.lormetra.chatcolor.config;

import com.lormetra.chatcolor.MClass;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	private File configFile = MClass.get().getConfigFile();
	/**
	 * Needs configFile already assigned, which the declaration order above ensures; every later
	 * initializer reads from this loaded config.
	 */
	private FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
	public File dataFile = MClass.get().getDataFile();
	/**
	 * Player choices are held here in memory; setColorOf and setFormatsOf write the whole of it to
	 * dataFile.
	 */
	public YamlConfiguration data = YamlConfiguration.loadConfiguration(dataFile);
	// GUI
	private String menuName = config.getString("gui.name");
	// COLORS
	private List<String> colorLore = config.getStringList("gui.items.colors.lore");
	/**
	 * Each color has an enabled flag and a display name; getBoolean yields false for an absent
	 * key, so a color missing from config.yml is treated as disabled.
	 */
	private boolean colorBlackEnabled = config.getBoolean("gui.items.colors.black.enabled");
	private String colorBlackName = config.getString("gui.items.colors.black.name");
	private boolean colorDarkBlueEnabled = config.getBoolean("gui.items.colors.dark_blue.enabled");
	private String colorDarkBlueName = config.getString("gui.items.colors.dark_blue.name");
	private boolean colorDarkGreenEnabled = config.getBoolean("gui.items.colors.dark_green.enabled");
	private String colorDarkGreenName = config.getString("gui.items.colors.dark_green.name");
	private boolean colorDarkAquaEnabled = config.getBoolean("gui.items.colors.dark_aqua.enabled");
	private String colorDarkAquaName = config.getString("gui.items.colors.dark_aqua.name");
	private boolean colorDarkRedEnabled = config.getBoolean("gui.items.colors.dark_red.enabled");
	private String colorDarkRedName = config.getString("gui.items.colors.dark_red.name");
	private boolean colorDarkPurpleEnabled = config.getBoolean("gui.items.colors.dark_purple.enabled");
	private String colorDarkPurpleName = config.getString("gui.items.colors.dark_purple.name");
	private boolean colorGoldEnabled = config.getBoolean("gui.items.colors.gold.enabled");
	private String colorGoldName = config.getString("gui.items.colors.gold.name");
	private boolean colorGrayEnabled = config.getBoolean("gui.items.colors.gray.enabled");
	private String colorGrayName = config.getString("gui.items.colors.gray.name");
	private boolean colorDarkGrayEnabled = config.getBoolean("gui.items.colors.dark_gray.enabled");
	private String colorDarkGrayName = config.getString("gui.items.colors.dark_gray.name");
	private boolean colorBlueEnabled = config.getBoolean("gui.items.colors.blue.enabled");
	private String colorBlueName = config.getString("gui.items.colors.blue.name");
	private boolean colorGreenEnabled = config.getBoolean("gui.items.colors.green.enabled");
	private String colorGreenName = config.getString("gui.items.colors.green.name");
	private boolean colorAquaEnabled = config.getBoolean("gui.items.colors.aqua.enabled");
	private String colorAquaName = config.getString("gui.items.colors.aqua.name");
	private boolean colorRedEnabled = config.getBoolean("gui.items.colors.red.enabled");
	private String colorRedName = config.getString("gui.items.colors.red.name");
	private boolean colorPurpleEnabled = config.getBoolean("gui.items.colors.purple.enabled");
	private String colorPurpleName = config.getString("gui.items.colors.purple.name");
	private boolean colorYellowEnabled = config.getBoolean("gui.items.colors.yellow.enabled");
	private String colorYellowName = config.getString("gui.items.colors.yellow.name");
	private boolean colorWhiteEnabled = config.getBoolean("gui.items.colors.white.enabled");
	private String colorWhiteName = config.getString("gui.items.colors.white.name");
	// FORMATS
	private List<String> formatLore = config.getStringList("gui.items.formats.lore");
	/**
	 * Formats follow the same flag-and-name pairing as the colors above.
	 */
	private boolean formatObfuscatedEnabled = config.getBoolean("gui.items.formats.obfuscated.enabled");
	private String formatObfuscatedName = config.getString("gui.items.formats.obfuscated.name");
	private boolean formatBoldEnabled = config.getBoolean("gui.items.formats.bold.enabled");
	private String formatBoldName = config.getString("gui.items.formats.bold.name");
	private boolean formatStrikethroughEnabled = config.getBoolean("gui.items.formats.strikethrough.enabled");
	private String formatStrikethroughName = config.getString("gui.items.formats.strikethrough.name");
	private boolean formatUnderlineEnabled = config.getBoolean("gui.items.formats.underline.enabled");
	private String formatUnderlineName = config.getString("gui.items.formats.underline.name");
	private boolean formatItalicEnabled = config.getBoolean("gui.items.formats.italic.enabled");
	private String formatItalicName = config.getString("gui.items.formats.italic.name");
	// DESELECT
	private String deselectName = config.getString("gui.items.deselect.name");
	private List<String> deselectLore = config.getStringList("gui.items.deselect.lore");
	// SAVE
	private String saveName = config.getString("gui.items.save.name");
	private List<String> saveLore = config.getStringList("gui.items.save.lore");
	// NO_PERM
	private boolean nopermEnabled;
	/**
	 * Set only by the constructor when nopermEnabled is true; otherwise nopermMaterial stays null
	 * and nopermData 0.
	 */
	private Material nopermMaterial;
	private short nopermData;
	// BACKGROUND
	private boolean backgroundEnabled = config.getBoolean("gui.items.background.enabled");
	/**
	 * Set only by the constructor when backgroundEnabled is true; otherwise backgroundMaterial
	 * stays null and backgroundData 0.
	 */
	private Material backgroundMaterial;
	private short backgroundData;
	// SOUNDS
	private Sound selectSound, selectNoPermSound, saveSound, resetSound;
	// MESSAGES
	private String prefix, save, noOpenPerm, noSelectPerm;
	
	public Config(){
		if(backgroundEnabled){
			try{
				// The value has the form "NAME:data", e.g. "X:7" gives Material.valueOf("X") and
				// data 7. Without a colon, st has one element, so st[1] throws after the material
				// is set and data stays 0. An unknown name or a missing key throws before either
				// field is set.
				String[] st = config.getString("gui.items.background.material").split(":");
				backgroundMaterial = Material.valueOf(st[0]);
				backgroundData = Short.valueOf(st[1]);
			}catch(Exception ext){
				MClass.get().getLogger().warning("The material name of background is incorrectly. Check config.yml (gui.items.background.material)");
			}
		}
		nopermEnabled = config.getBoolean("gui.items.noperm.enabled");
		if(nopermEnabled){
			try{
				// Parsed the same way as the background value, with the same partial results on
				// bad input.
				String[] st = config.getString("gui.items.noperm.material").split(":");
				nopermMaterial = Material.valueOf(st[0]);
				nopermData = Short.valueOf(st[1]);
			}catch(Exception ext){
				MClass.get().getLogger().warning("The material name of noperm is incorrectly. Check config.yml (gui.items.noperm.material)");
			}
		}
		prefix = config.getString("messages.prefix");
		save = config.getString("messages.save");
		noOpenPerm = config.getString("messages.noopenperm");
		noSelectPerm = config.getString("messages.noselectperm");
		// Each of the four sound blocks resolves a Sound enum constant by name. An unknown name,
		// or a missing key passed to valueOf as null, throws; the exception is swallowed and the
		// field stays null, so callers must handle a null sound.
		if(config.getString("sounds.select") != "null"){
			try{
				if(Sound.valueOf(config.getString("sounds.select")) instanceof Sound)selectSound = Sound.valueOf(config.getString("sounds.select"));
			}catch(Exception ext){}
		}else selectSound = null;
		if(config.getString("sounds.save") != "null"){
			try{
				if(Sound.valueOf(config.getString("sounds.save")) instanceof Sound)saveSound = Sound.valueOf(config.getString("sounds.save"));
			}catch(Exception ext){}
		}else saveSound = null;
		if(config.getString("sounds.reset") != "null"){
			try{
				if(Sound.valueOf(config.getString("sounds.reset")) instanceof Sound)resetSound = Sound.valueOf(config.getString("sounds.reset"));
			}catch(Exception ext){}
		}else resetSound = null;
		if(config.getString("sounds.selectNoPerm") != "null"){
			try{
				if(Sound.valueOf(config.getString("sounds.selectNoPerm")) instanceof Sound)selectNoPermSound = Sound.valueOf(config.getString("sounds.selectNoPerm"));
			}catch(Exception ext){}
		}else selectNoPermSound = null;
	}
	
	/*
	 * GUI
	 */
	public String getMenuName(){
		// Converts on each call, e.g. "&6Colors" becomes "§6Colors"; a missing gui.name leaves
		// menuName null and replace throws here.
		return menuName.replace("&", "§");
	}
	/*
	 * COLORS
	 */
	public List<String> getColorLore(){
		// Returns a fresh converted copy each call, so changes to the result do not reach the
		// stored lore.
		return colorList(colorLore);
	}
	public boolean isBlackColorEnabled(){
		return colorBlackEnabled;
	}
	public String getBlackName(){
		// Like every name getter here, this requires the key in config.yml; otherwise the field is
		// null and replace throws.
		return colorBlackName.replace("&", "§");
	}
	public boolean isDarkBlueColorEnabled(){
		return colorDarkBlueEnabled;
	}
	public String getDarkBlueName(){
		return colorDarkBlueName.replace("&", "§");
	}
	public boolean isDarkGreenColorEnabled(){
		return colorDarkGreenEnabled;
	}
	public String getDarkGreenName(){
		return colorDarkGreenName.replace("&", "§");
	}
	public boolean isDarkAquaColorEnabled(){
		return colorDarkAquaEnabled;
	}
	public String getDarkAquaName(){
		return colorDarkAquaName.replace("&", "§");
	}
	public boolean isDarkRedColorEnabled(){
		return colorDarkRedEnabled;
	}
	public String getDarkRedName(){
		return colorDarkRedName.replace("&", "§");
	}
	public boolean isDarkPurpleColorEnabled(){
		return colorDarkPurpleEnabled;
	}
	public String getDarkPurpleName(){
		return colorDarkPurpleName.replace("&", "§");
	}
	public boolean isGoldColorEnabled(){
		return colorGoldEnabled;
	}
	public String getGoldName(){
		return colorGoldName.replace("&", "§");
	}
	public boolean isGrayColorEnabled(){
		return colorGrayEnabled;
	}
	public String getGrayName(){
		return colorGrayName.replace("&", "§");
	}
	public boolean isDarkGrayColorEnabled(){
		return colorDarkGrayEnabled;
	}
	public String getDarkGrayName(){
		return colorDarkGrayName.replace("&", "§");
	}
	public boolean isBlueColorEnabled(){
		return colorBlueEnabled;
	}
	public String getBlueName(){
		return colorBlueName.replace("&", "§");
	}
	public boolean isGreenColorEnabled(){
		return colorGreenEnabled;
	}
	public String getGreenName(){
		return colorGreenName.replace("&", "§");
	}
	public boolean isAquaColorEnabled(){
		return colorAquaEnabled;
	}
	public String getAquaName(){
		return colorAquaName.replace("&", "§");
	}
	public boolean isRedColorEnabled(){
		return colorRedEnabled;
	}
	public String getRedName(){
		return colorRedName.replace("&", "§");
	}
	public boolean isPurpleColorEnabled(){
		return colorPurpleEnabled;
	}
	public String getPurpleName(){
		return colorPurpleName.replace("&", "§");
	}
	public boolean isYellowColorEnabled(){
		return colorYellowEnabled;
	}
	public String getYellowName(){
		return colorYellowName.replace("&", "§");
	}
	public boolean isWhiteColorEnabled(){
		return colorWhiteEnabled;
	}
	public String getWhiteName(){
		return colorWhiteName.replace("&", "§");
	}
	/*
	 * FORMATS
	 */
	public List<String> getFormatLore(){
		return colorList(formatLore);
	}
	public boolean isObfuscatedFormatEnabled(){
		return formatObfuscatedEnabled;
	}
	public String getObfuscatedName(){
		return formatObfuscatedName.replace("&", "§");
	}
	public boolean isBoldFormatEnabled(){
		return formatBoldEnabled;
	}
	public String getBoldName(){
		return formatBoldName.replace("&", "§");
	}
	public boolean isStrikethroughFormatEnabled(){
		return formatStrikethroughEnabled;
	}
	public String getStrikethroughName(){
		return formatStrikethroughName.replace("&", "§");
	}
	public boolean isUnderlineFormatEnabled(){
		return formatUnderlineEnabled;
	}
	public String getUnderlineName(){
		return formatUnderlineName.replace("&", "§");
	}
	public boolean isItalicFormatEnabled(){
		return formatItalicEnabled;
	}
	public String getItalicName(){
		return formatItalicName.replace("&", "§");
	}
	/*
	 * DESELECT
	 */
	public String getDeselectName(){
		return deselectName.replace("&", "§");
	}
	public List<String> getDeselectLore(){
		return colorList(deselectLore);
	}
	/*
	 * SAVE
	 */
	public String getSaveName(){
		return saveName.replace("&", "§");
	}
	public List<String> getSaveLore(){
		return colorList(saveLore);
	}
	/*
	 * NO_PERM
	 */
	public boolean isNoPermEnabled(){
		return nopermEnabled;
	}
	/**
	 * Null when noperm is disabled or its material failed to parse, so check both isNoPermEnabled
	 * and null before use.
	 */
	public Material getNoPermMaterial(){
		return nopermMaterial;
	}
	public short getNoPermData(){
		return nopermData;
	}
	/*
	 * BACKGROUND
	 */
	public boolean isBackgroundEnabled(){
		return backgroundEnabled;
	}
	public Material getBackgroundMaterial(){
		return backgroundMaterial;
	}
	public short getBackgroundData(){
		return backgroundData;
	}
	/*
	 * SOUNDS
	 */
	public Sound getSelectSound(){
		// Null when sounds.select was absent or named no Sound constant.
		return selectSound;
	}
	public Sound getSaveSound(){
		return saveSound;
	}
	public Sound getResetSound(){
		return resetSound;
	}
	public Sound getNoColorPermSound(){
		// Returns the sound read from sounds.selectNoPerm.
		return selectNoPermSound;
	}
	/*
	 * MESSAGES
	 */
	public String getPrefix(){
		// Appends one space so messages can follow directly, e.g. "&6[CC]" becomes "§6[CC] ".
		return prefix.replace("&", "§")+" ";
	}
	public String getSaveMessage(){
		return save.replace("&", "§");
	}
	public String getNoOpenPermMessage(){
		return noOpenPerm.replace("&", "§");
	}
	public String getNoColorPermMessage(){
		return noSelectPerm.replace("&", "§");
	}
	/*
	 * DATA
	 */
	public ChatColor getColor(String n){
		// A player with no entry gives null here, so c.equals throws and the outer catch stores
		// "null" through setColorOf, which also saves the file.
		String c = data.getString("players."+n+".color");
		try{
			// The string "null" is the stored marker for no color, as setColorOf writes it.
			if(c.equals("null")){
				return null;
			}else{
				try{
					// The stored value is the color character written by setColorOf.
					return ChatColor.getByChar(c);
				}catch(Exception exc){
					MClass.get().getLogger().info("C> There are a error in the data of '"+n+"' . Fixing...");
					// Only the in-memory data changes here; it reaches disk with the next save by
					// either setter.
					data.set("players."+n+".color", "null");
					return null;
				}
			}
		}catch(Exception exc){
			setColorOf(n, null);
			return null;
		}
	}
	@SuppressWarnings("deprecation")
	public ArrayList<ChatColor> getFormatsOf(String pn){
		// A missing entry makes f null, so f.equals throws and the outer catch stores "null"
		// through setFormatsOf and returns null.
		String f = data.getString("players."+pn+".formats");
		try{
			if(f.equals("null")){
				return null;
			}else{
				ArrayList<ChatColor> fs = new ArrayList<ChatColor>();
				try{
					// Codes are space separated as setFormatsOf writes them, e.g. "l o" yields
					// [BOLD, ITALIC]; a token that resolves to null fails the instanceof test and
					// is skipped.
					for(String code : f.split(" ")){
						ChatColor cc = ChatColor.getByChar(code);
						if(cc instanceof ChatColor)fs.add(cc);
					}
				}catch(Exception exc){
					MClass.get().getLogger().info("F> There are a error in the data of '"+pn+"' . Fixing...");
					// Codes parsed before the failure are still returned in fs, while the stored
					// entry becomes "null" in memory only.
					data.set("players."+pn+".formats", "null");
				}
				return fs;
			}
		}catch(Exception exc){
			setFormatsOf(pn, null);
			return null;
		}
	}
	@SuppressWarnings("deprecation")
	public void setColorOf(String n, ChatColor c){
		// Null is stored as the string "null", which getColor reads back as no color.
		if(c == null)data.set("players."+n+".color", "null");
		else data.set("players."+n+".color", c.getChar());
		try {
			// The whole data file is written on every call; an IOException is ignored, leaving the
			// change only in memory.
			data.save(dataFile);
		} catch (IOException e) {}
	}
	@SuppressWarnings("deprecation")
	public void setFormatsOf(String n, List<ChatColor> cs){
		String codes = "";
		if(cs != null){
			// An empty list is stored as "null", so getFormatsOf returns null rather than an empty
			// list for it.
			if(cs.size() != 0){
				for(ChatColor c : cs){
					if(!codes.equals(""))codes += " ";
					codes += c.getChar();
					// Written on each pass with the codes gathered so far, so the last pass leaves
					// the full string, e.g. [BOLD, ITALIC] writes "l" and then "l o".
					data.set("players."+n+".formats", codes);
				}
			}else data.set("players."+n+".formats", "null");
		}else {
			data.set("players."+n+".formats", "null");
		}
		try {
			data.save(dataFile);
		} catch (IOException e) {}

	}
	/**
	 * Builds a new list and leaves the caller's list unchanged; each '&' in each line becomes '§',
	 * and an empty input gives an empty list.
	 */
	private static List<String> colorList(List<String> list){
		List<String> rlist = new ArrayList<String>();
		for(String s : list){
			rlist.add(s.replace("&", "§"));
		}
		return rlist;
	}
}
