// Plain stand-in for a Minecraft server running Bukkit, which no registry serves: loads plugins/*.jar, reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final String name;
	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final CommandSender console = new CommandSender(this, "console", null);
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final Set<String> seen = new HashSet<>();

	public Server(String name, File folder, PrintStream out) {
		this.name = name;
		this.folder = folder;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args.length > 0 ? args[0] : "Server", new File("."), System.out);
		File plugins = new File("plugins");
		plugins.mkdirs();
		for (File jar : plugins.listFiles((dir, file) -> file.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public void load(ClassLoader loader) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		for (String command : description.getCommands().keySet()) {
			commands.put(command, new PluginCommand());
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void run(BufferedReader input) throws Exception {
		for (String line; (line = input.readLine()) != null && !line.equals("stop");) {
			String[] words = line.split(" ", -1);
			try {
				if (words[0].equals("join")) {
					Player player = new Player(this, words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)), !seen.add(words[1]));
					online.put(words[1], player);
					PlayerJoinEvent event = new PlayerJoinEvent(player, words[1] + " joined the game");
					pluginManager.callEvent(event);
					announce(event.getJoinMessage());
				} else if (words[0].equals("quit")) {
					PlayerQuitEvent event = new PlayerQuitEvent(online.get(words[1]), words[1] + " left the game");
					pluginManager.callEvent(event);
					announce(event.getQuitMessage());
					online.remove(words[1]);
				} else if (words[0].equals("cmd") || words[0].equals("tab")) {
					CommandSender sender = words[1].equals("console") ? console : online.get(words[1]);
					PluginCommand command = commands.get(words[2]);
					String[] args = Arrays.copyOfRange(words, 3, words.length);
					if (words[0].equals("cmd")) {
						command.executor.onCommand(sender, command, words[2], args);
					} else {
						print(command.tabCompleter.onTabComplete(sender, command, words[2], args).toString());
					}
				} else {
					print("Unknown console line, try join, quit, cmd, tab or stop.");
				}
			} catch (RuntimeException | ReflectiveOperationException e) {
				print("Could not run '" + line + "': " + e);
			}
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	private void announce(String message) {
		if (message != null && !message.isEmpty()) {
			broadcastMessage(message);
		}
	}

	public void print(String line) {
		out.println(line.replaceAll("§.", ""));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Only prints the line to the console and returns nothing, unlike Bukkit, which sends it to
	 * permitted online players and returns how many got it.
	 */
	public void broadcastMessage(String message) {
		print(message);
	}

	public Collection<Player> getOnlinePlayers() {
		return online.values();
	}

	public String getServerName() {
		return name;
	}
}
