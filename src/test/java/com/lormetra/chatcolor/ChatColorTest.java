package com.lormetra.chatcolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each job as a player runs it: lines fed to the stand-in server that loads the plug-in */
public class ChatColorTest {
	/**
	 * A new root for every test, so config.yml and data.yml never carry over between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Shared by every server a test starts; run clears it but start does not, so startup warnings
	 * stay readable until the first run.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	private Server start() throws Exception {
		// Autoflush is on, so each printed line is in the buffer as soon as it is written.
		Server s = new Server(tmp.getRoot(), new PrintStream(printed, true, "UTF-8"));
		s.enable();
		return s;
	}

	/** What the server prints for these lines */
	private String run(Server s, String... lines) throws Exception {
		// Drops earlier output, including what enable printed, so the result holds only these
		// lines.
		printed.reset();
		for(String l : lines) {
			s.line(l);
		}
		return printed.toString("UTF-8");
	}

	private File file(String name) {
		return new File(tmp.getRoot(), "plugins/ChatColor/" + name);
	}

	private void write(String name, String text) throws Exception {
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Reads the bundled config.yml so a test can edit its text and write it before start;
	 * saveDefaultConfig copies the bundled file only when no config.yml exists.
	 */
	private String defaultConfig() throws Exception {
		try(InputStream in = getClass().getResourceAsStream("/config.yml")) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			for(int c = in.read(); c != -1; c = in.read()) {
				b.write(c);
			}
			return b.toString("UTF-8");
		}
	}

	/** The menu of a player who joined */
	private Inventory menuOf(String name) {
		// A fresh Player with the joined player's name stands in for him: the stub derives the
		// UUID from the name, so name and UUID both match, though this one has no permissions and
		// no output stream.
		return MClass.getGuiManager().getPlayerGui(new Player(name, Collections.<String>emptyList(), null)).getInventory();
	}

	private boolean selected(String name, int slot) {
		// A selected item carries an enchantment; an empty slot here would throw
		// NullPointerException.
		return menuOf(name).getItem(slot).getItemMeta().hasEnchants();
	}

	@Test
	public void startWritesConfigAndBuildsMenu() throws Exception {
		start();
		assertTrue(file("config.yml").isFile());
		Inventory menu = MClass.getGuiManager().getPresetInventory();
		assertEquals(45, menu.getSize());
		assertEquals(Material.WOOL, menu.getItem(0).getType());
		assertEquals(Material.PACKED_ICE, menu.getItem(11).getType());
		assertEquals(Material.FEATHER, menu.getItem(36).getType());
		assertEquals(Material.STAINED_GLASS_PANE, menu.getItem(20).getType());
		assertEquals(Material.BARRIER, menu.getItem(43).getType());
		assertEquals(Material.BOOK_AND_QUILL, menu.getItem(44).getType());
	}

	@Test
	public void joinLoadsSavedChoice() throws Exception {
		// Written before start so the join reads it; the expected text puts the colour first, then
		// §o before §l, although the file lists l o.
		write("data.yml", "players:\n  Alex:\n    color: c\n    formats: l o\n");
		assertTrue(run(start(), "join Alex", "chat Alex hi").contains("<Alex> §c§o§lhi"));
	}

	@Test
	public void ccShowsNoPermItemsAndIgnoresConsole() throws Exception {
		Server s = start();
		// Only red is allowed, so the red wool shows at 12 while black (slot 0) and bold (37) show
		// as the no-permission pane.
		String out = run(s, "join Alex ucc.color.red", "cmd Alex /cc");
		assertTrue(out.contains("Alex sees the window \"§5Chat Color\":\n"));
		assertTrue(out.contains("  12 WOOL:6 §cRed\n"));
		assertTrue(out.contains("   0 STAINED_GLASS_PANE:14 §0Black\n"));
		assertTrue(out.contains("  37 STAINED_GLASS_PANE:14 §lBold\n"));
		// Console output is empty: the command prints nothing for a non-player.
		assertEquals("", run(s, "cmd console /cc"));
	}

	@Test
	public void clicksSelectOneColourAndToggleFormats() throws Exception {
		Server s = start();
		String out = run(s, "join Alex *", "cmd Alex /cc", "click Alex 12", "click Alex 10", "click Alex 37", "click Alex 40");
		assertTrue(out.contains("Alex's click on slot 12 was cancelled"));
		// Clicking 10 after 12 moves the single colour choice, while formats 37 and 40 stay on
		// together.
		assertFalse(selected("Alex", 12));
		assertTrue(selected("Alex", 10) && selected("Alex", 37) && selected("Alex", 40));
		run(s, "click Alex 10", "click Alex 37");
		assertFalse(selected("Alex", 10) || selected("Alex", 37));
		assertTrue(selected("Alex", 40));
		// Slot 43 holds the barrier, which clears the colour and every format.
		run(s, "click Alex 12", "click Alex 43");
		assertFalse(selected("Alex", 12) || selected("Alex", 40));
		//Aqua, on packed ice, is found in each of its forms too
		run(s, "click Alex 11");
		assertTrue(selected("Alex", 11));
		run(s, "click Alex 11");
		assertFalse(selected("Alex", 11));
		// Slot 50 lies past the 45-slot menu, so the click is not cancelled.
		assertTrue(run(s, "click Alex 50").contains("Alex's click on slot 50 went through"));
		//Another player's menu is his own
		run(s, "click Alex 12", "join Bea *", "cmd Bea /cc");
		assertTrue(selected("Alex", 12));
		assertFalse(selected("Bea", 12));
	}

	@Test
	public void clickWithoutPermissionSendsMessage() throws Exception {
		// Bea joins with no permissions, so each click is refused with a message and a sound
		// before the click line is printed.
		String out = run(start(), "join Alex *", "join Bea", "cmd Bea /cc", "click Bea 12", "click Bea 11", "cmd Alex /cc");
		assertTrue(out.contains("[to Bea] §cYou have no permission for this.\n[sound for Bea] ENTITY_VILLAGER_NO"));
		assertTrue(out.contains("ENTITY_VILLAGER_NO\nBea's click on slot 11"));
		assertEquals(Material.STAINED_GLASS_PANE, menuOf("Bea").getItem(12).getType());
		assertEquals(Material.WOOL, menuOf("Alex").getItem(12).getType());
	}

	@Test
	public void saveStoresChoiceAcrossRestart() throws Exception {
		// Slot 44, the book, saves the choice and closes the window.
		String out = run(start(), "join Alex *", "join Bea *", "cmd Alex /cc", "click Alex 12", "click Alex 37",
				"click Alex 44", "cmd Bea /cc", "click Bea 44");
		assertTrue(out.contains("[to Alex] §8[§5ChatColor§8] §aYour chat colour is saved.\n"
				+ "[sound for Alex] ENTITY_PLAYER_LEVELUP\n"));
		assertTrue(out.contains("Alex's window closed"));
		YamlConfiguration data = YamlConfiguration.loadConfiguration(file("data.yml"));
		assertEquals("c", data.getString("players.Alex.color"));
		assertEquals("l", data.getString("players.Alex.formats"));
		// A player saved without a colour is stored as the text "null", not as a missing key.
		assertEquals("null", data.getString("players.Bea.color"));
		// A second server in the same folder reloads data.yml, so Alex's choice survives and Bea
		// chats uncoloured.
		String chat = run(start(), "join Alex", "join Bea", "chat Alex hi", "chat Bea hi");
		assertTrue(chat.contains("<Alex> §c§lhi\n") && chat.contains("<Bea> hi\n"));
	}

	@Test
	public void chatTurnsAmpersandCodes() throws Exception {
		assertTrue(run(start(), "join Alex", "chat Alex &ahi &lthere").contains("<Alex> §ahi §lthere\n"));
	}

	@Test
	public void configDecidesItemsNamesAndLore() throws Exception {
		// Disabling red removes its item entirely, and the name and lore come from the config
		// text.
		write("config.yml", defaultConfig().replace("red: {enabled: true", "red: {enabled: false")
				.replace("&0Black", "&0Night").replace("&7Click to select this colour", "&7Pick me"));
		String out = run(start(), "join Alex *", "cmd Alex /cc");
		assertTrue(out.contains("   0 WOOL:15 §0Night\n"));
		assertFalse(out.contains("Red"));
		// Index 0 is black, the first colour item, now carrying the edited lore.
		assertEquals(Arrays.asList("§7Pick me"), MClass.getItemManager().getColorItems().get(0).getLore());
	}

	@Test
	public void wrongMaterialsLogWarnings() throws Exception {
		// GLASS is no Material of the stubs, and a pane without ":data" is rejected, so each line
		// gives a warning.
		write("config.yml", defaultConfig().replace("STAINED_GLASS_PANE:14", "GLASS:14")
				.replace("STAINED_GLASS_PANE:7", "STAINED_GLASS_PANE"));
		start();
		// Read straight from the buffer because run, which would clear it, is never called.
		String out = printed.toString("UTF-8");
		assertTrue(out.contains("[WARNING] [ChatColor] The material name of noperm is incorrectly"));
		assertTrue(out.contains("[WARNING] [ChatColor] The material name of background is incorrectly"));
	}

	@Test
	public void damagedDataEntryIsReset() throws Exception {
		// A two-char colour, which the stub's getByChar rejects with IllegalArgumentException.
		write("data.yml", "players:\n  Alex:\n    color: cc\n    formats: l\n");
		String out = run(start(), "join Alex", "chat Alex hi");
		assertTrue(out.contains("C> There are a error in the data of 'Alex' . Fixing..."));
		assertTrue(out.contains("<Alex> §lhi"));
		// The reset shows in the loaded data at once, and the format l still applies to chat.
		assertEquals("null", MClass.getCfg().data.getString("players.Alex.color"));
	}
}
