/*
 * Runs the plugin end to end through a console-driven Server. A test may first write a config.yml
 * into the temp folder, then feed lines such as join, quit, cmd, tab and stop, and check the
 * printed text. The first console call builds the server and loads the plugin from the test class
 * path. Later calls in the same test reuse that server, so its record of who joined before carries
 * over. Output is cleared at each call, so each returned string holds only that call's lines.
 */
package de.welverex.customjoinmessages;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class CustomJoinMessagesTest {

	/**
	 * Words after the player name become that player's permission set, so this Steve holds only
	 * the default message permission.
	 */
	private static final String DEFAULT = "join Steve customjoinmessages.message.default";
	private static final String VIP = "join Steve customjoinmessages.message.vip";
	/**
	 * The console sender has a null permission set, which passes every permission check.
	 */
	private static final String COMMAND = "cmd console customjoinmessages";
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	@TempDir
	File dir;

	private void config(String yaml) throws Exception {
		// The server hands the plugin plugins/<name from plugin.yml> under dir as its data folder,
		// and its config is read from there.
		File file = new File(dir, "plugins/CustomJoinMessages/config.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), yaml.getBytes());
	}

	private String console(String... lines) throws Exception {
		out.reset();
		if (server == null) {
			server = new Server("Lobby", dir, new PrintStream(out, true));
			server.load(getClass().getClassLoader());
		}
		server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString();
	}

	@Test
	public void firstJoinThenJoinMessageOfPermission() throws Exception {
		console("join Alex");
		String first = console(DEFAULT);
		assertTrue(first.contains("Welcome Steve to Lobby!\n[sound to Alex] ENTITY_PLAYER_LEVELUP 1.0 1.0\n[sound to Steve] ENTITY_PLAYER_LEVELUP 1.0 1.0\n[to Steve] Have fun, Steve!"));
		assertFalse(first.contains("joined the game") || first.contains("back"));
		// Steve has now played before, so the default join message shows instead of the first-join
		// one; stop then runs onDisable.
		assertTrue(console("quit Steve", DEFAULT, "stop").endsWith("[to Steve] Bye!\nSteve is back on Lobby.\n[to Steve] Welcome back!\n[INFO] [CustomJoinMessages] Plugin unloaded.\n"));
	}

	@Test
	public void messagesOnlyFromPermittedEntries() throws Exception {
		console("join Bob", VIP, "join Ann customjoinmessages.message.default customjoinmessages.message.vip");
		// Bob holds no message permission, and not even the server's own quit or join text may
		// name him.
		assertFalse(console("quit Bob", "join Bob").contains("Bob"));
		String vip = console("quit Steve", VIP);
		assertTrue(vip.contains("VIP Steve left.") && vip.contains("VIP Steve joined Lobby!\n[sound to Ann] ENTITY_EXPERIENCE_ORB_PICKUP 1.0 1.5"));
		assertFalse(vip.contains("is back") || vip.contains("left the game"));
		String both = console("quit Ann");
		// Ann holds both permissions; exactly one of the two quit messages must appear.
		assertNotEquals(both.contains("VIP Ann left."), both.contains("Bye!"));
	}

	@Test
	public void newPlayerGetsJoinMessageWithoutFirstJoinMessage() throws Exception {
		config("messages: {vip: {join: {global-message: ['Hi %player%']}}}");
		assertTrue(console(VIP).contains("loaded.\nHi Steve\n"));
	}

	@Test
	public void helpInfoAndUnknownCommand() throws Exception {
		String noArguments = console(COMMAND);
		String help = console(COMMAND + " help");
		assertTrue(noArguments.endsWith(help) && help.contains("[to console] /customjoinmessages reload - reloads the config."));
		assertFalse(help.contains("Unknown"));
		assertTrue(console(COMMAND + " info").contains("[to console] CustomJoinMessages version 1.0\n[to console] Author: welverex"));
		assertTrue(console(COMMAND + " foo").contains("Unknown Command, try one of these:\n[to console] ---"));
	}

	@Test
	public void reloadNeedsPermissionAndUsesEditedConfig() throws Exception {
		config("messages: {vip: {join: {global-message: [old]}}}");
		console(VIP);
		config("messages: {vip: {join: {global-message: [new]}}}");
		// Steve lacks the reload permission, so he gets help without the reload line and the old
		// config stays in force.
		String denied = console("cmd Steve customjoinmessages reload", VIP);
		assertTrue(denied.contains("[to Steve] /customjoinmessages info") && denied.contains("\nold\n"));
		assertFalse(denied.contains("reload"));
		assertTrue(console(COMMAND + " reload", VIP).contains("Config Reloaded.\nnew\n"));
	}

	@Test
	public void tabCompletionFiltersByPrefixAndPermission() throws Exception {
		// A trailing space yields an empty last argument, since the server splits with limit -1;
		// RE checks case-insensitive matching.
		String tabs = console("tab console customjoinmessages ", "tab console customjoinmessages RE", "join Bob", "tab Bob customjoinmessages ", "tab Bob customjoinmessages re");
		assertTrue(tabs.contains("[help, info, reload]\n[reload]\n") && tabs.contains("[help, info]\n[]\n"));
	}

	@Test
	public void wrongSoundNameIsLoggedAndLinesStillGoOut() throws Exception {
		config("first-join-message: {global-message: ['Hi %player%'], global-sound: {sound-name: boom}}\nmessages: {}");
		String out = console("join Steve");
		assertTrue(out.contains("[WARNING] [CustomJoinMessages] Could not load sound for: first-join-message. Wrong written?"));
		assertTrue(out.contains("Hi Steve") && !out.contains("[sound"));
	}
}
