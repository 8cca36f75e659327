/*
 * Runs the plug-in end to end against the Server stub. start() clears the two YAML files in
 * target/Strike and sends System.out into a buffer. It then loads the plug-in from target/classes
 * and brings an operator, Admin, and a plain player, Bob, online. type() feeds one console line
 * and returns only what that line printed, so assertions compare exact text, including the §
 * colour codes. database() rereads Database.yml from disk, so a check passes only when the data
 * has reached the file.
 */
package me.gartero.Strike;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Loads the plug-in from target/classes into the stand-in server, as the start command does, and types lines at its console. */
public class StrikeTest {
	/**
	 * Server.load puts the data folder beside target/classes and names it after plugin.yml's name,
	 * so this path must follow that name.
	 */
	static final File DATA = new File("target/Strike");
	/**
	 * The ChatColor stub prints as § plus a code letter, so expected strings splice these in
	 * rather than spelling the codes out.
	 */
	static final String RED = ChatColor.RED.toString(), GREEN = ChatColor.GREEN.toString();
	final PrintStream out = System.out;
	final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * JUnit 4 creates a new test instance per test method, so each test gets a fresh server with
	 * no players or bans.
	 */
	Server server = new Server();
	JavaPlugin plugin;

	@Before
	public void start() throws Exception {
		// Both files are deleted so each test starts with no strikes, and saveDefaultConfig copies
		// a fresh config.yml because none is there.
		new File(DATA, "config.yml").delete();
		new File(DATA, "Database.yml").delete();
		// Autoflush makes each println land in the buffer before type() reads it.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		plugin = server.load(new File("target/classes"));
		// Admin is made an operator before joining, and both players must be online because
		// getPlayer, and so "as", only finds online players.
		type("op Admin");
		type("join Admin");
		type("join Bob");
	}

	@After
	public void restore() {
		System.setOut(out);
	}

	String type(String line) {
		// Without the reset, output from earlier lines and from start() would leak into the
		// returned text.
		printed.reset();
		server.console(line);
		return printed.toString(StandardCharsets.UTF_8);
	}

	FileConfiguration database() {
		return YamlConfiguration.loadConfiguration(new File(DATA, "Database.yml"));
	}

	@Test
	public void startWritesFilesAndRegistersCommands() throws Exception {
		assertTrue(new File(DATA, "config.yml").exists());
		// The stub's save writes each header line with a "# " prefix ahead of the YAML body.
		assertTrue(Files.readString(new File(DATA, "Database.yml").toPath()).startsWith("# Strike Information is stored here!"));
		assertEquals(RED + "Carl is not online!\n", type("strike Carl"));
		// PluginCommand prints the usage line whenever the executor returns false, hence the
		// second line.
		assertEquals("this command can only be run by a player!\n/strikes [player]\n", type("strikes"));
		assertEquals(RED + "Player has no strikes on their record!\n", type("dstrike Carl 1"));
	}

	@Test
	public void strikeStoresReasonAuthorAndCount() {
		// Messages sent to Bob come out prefixed "[Bob]" because of Player.sendMessage.
		assertEquals("[Bob] " + RED + "A strike has been added to your record!\n[Bob] " + RED + "To view this strike type /strikes\n", type("as Admin strike Bob spam chat"));
		// The lowercase name still reaches Bob, since the server keys players by lowercased name.
		type("strike bob");
		FileConfiguration database = database();
		assertEquals(2, database.getInt("Bob.strikes"));
		// The expected reason keeps a space after every word, including the last.
		assertEquals("spam chat ", database.getString("Bob.strike1.reason"));
		assertEquals("Admin", database.getString("Bob.strike1.author"));
		assertEquals("None", database.getString("Bob.strike2.reason"));
		// Console strikes are recorded under the stub console's name.
		assertEquals("CONSOLE", database.getString("Bob.strike2.author"));
	}

	@Test
	public void strikeRefusesMissingArgumentsAndPermission() {
		assertEquals("Not enough Arguments\n/strike <player> [reason]\n", type("strike"));
		// Bob is not an operator, so only the usage line comes back and nothing is stored for
		// Admin.
		assertEquals("[Bob] /strike <player> [reason]\n", type("as Bob strike Admin"));
		assertFalse(database().contains("Admin"));
	}

	@Test
	public void autoBanKicksAndBansButKeepsTheStrike() {
		// getConfig returns one cached object, so the plug-in sees this limit without a save.
		plugin.getConfig().set("StrikesToBan", 2);
		type("strike Bob");
		String output = type("strike Bob");
		// kickPlayer also marks Bob offline.
		assertTrue(output.contains("Bob was kicked: "));
		assertTrue(output.contains("Bob has been banned because he reached the strike limit!"));
		assertEquals(2, database().getInt("Bob.strikes"));
		// The ban flag stays on the player object, so the later join is refused.
		assertEquals("Bob is banned from this server\n", type("join Bob"));
	}

	@Test
	public void punishmentIsDispatchedAsTheSender() {
		plugin.getConfig().set("StrikePunishments", true);
		// The dotted path creates a Punishments section with the text key "1", the same form
		// keysAsText gives a numeric YAML key.
		plugin.getConfig().set("Punishments.1", "strikes Bob");
		// The punishment runs as Admin, so Admin receives the listing of Bob's first strike.
		assertTrue(type("as Admin strike Bob").startsWith("[Admin] " + RED + "Strike #1 for Bob\n"));
		type("strike Bob");
		type("strike Bob");
		// Strikes 2 and 3 have no punishment entry, yet each is still counted.
		assertEquals(3, database().getInt("Bob.strikes"));
	}

	@Test
	public void strikesListsOwnRecord() {
		type("strike Bob spam");
		assertEquals("[Bob] " + RED + "Strike #1\n[Bob] " + RED + "Author: " + GREEN + "CONSOLE\n[Bob] " + RED + "Reason: " + GREEN + "spam \n", type("as Bob strikes"));
		assertEquals("[Admin] You have no strikes on your record!\n", type("as Admin strikes"));
	}

	@Test
	public void strikesListsAnotherPlayersRecord() {
		type("strike Bob");
		assertTrue(type("as Admin strikes Bob").startsWith("[Admin] " + RED + "Strike #1 for Bob\n"));
		assertEquals(RED + "Carl does not have any strikes on record\n", type("strikes Carl"));
		assertEquals("[Bob] /strikes [player]\n", type("as Bob strikes Bob"));
		assertEquals(RED + "To many arguments!\n/strikes [player]\n", type("strikes Bob Carl"));
	}

	@Test
	public void dstrikeShiftsLaterStrikesDown() {
		// Auto-ban is turned off so three strikes cannot trigger a ban, whatever StrikesToBan
		// holds.
		plugin.getConfig().set("AutoBan", false);
		type("strike Bob one");
		type("strike Bob two");
		type("strike Bob three");
		// Deleting #2 of 3 moves "three" into slot 2, removes slot 3 and lowers the count from 3
		// to 2.
		type("dstrike Bob 2");
		FileConfiguration database = database();
		assertEquals(2, database.getInt("Bob.strikes"));
		assertEquals("three ", database.getString("Bob.strike2.reason"));
		assertFalse(database.contains("Bob.strike3"));
	}

	@Test
	public void dstrikeOfTheLastStrikeRemovesThePlayer() {
		type("strike Bob");
		assertEquals(RED + "Bob has no strike #2!\n", type("dstrike Bob 2"));
		assertTrue(database().contains("Bob"));
		type("dstrike Bob 1");
		// contains only tests for a non-null value, so this confirms the whole Bob section is
		// gone.
		assertFalse(database().contains("Bob"));
		assertEquals(RED + "You have entered either so many arguments or not enough!\n/dstrike <player> <number>\n", type("dstrike Bob"));
	}

	@Test
	public void joinAnnouncesStrikesToStaff() {
		type("strike Bob");
		// The join reaches the plug-in as a PlayerJoinEvent; only Admin hears about the strike,
		// and Carl, with no record, gets no notice.
		assertEquals("Bob joined the game\n[Admin] Bob has 1 strike(s) on record\n", type("join Bob"));
		assertEquals("Carl joined the game\n", type("join Carl"));
	}
}
