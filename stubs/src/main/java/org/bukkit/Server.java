// A stand-in for the Bukkit server API, written from what the Strike plug-in calls.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A plain stand-in for a Bukkit server: it loads one plug-in and reads console lines, such as
 * "join Bob", "op Admin", "as Bob strikes" or a command typed by the console, until "stop".
 */
public class Server {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Set<String> defaultPermissions = new HashSet<>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender("CONSOLE");
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.console(line.trim());
		}
		plugin.onDisable();
	}

	/** Loads the plug-in jar or classes folder as its plugin.yml names it, then enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, PluginCommand> commands = new HashMap<>();
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) ->
				commands.put(name.toLowerCase(), new PluginCommand(name, String.valueOf(command.get("usage")))));
		((Map<String, Map<String, Object>>) description.get("permissions")).forEach((name, permission) -> {
			if (Boolean.TRUE.equals(permission.get("default"))) {
				defaultPermissions.add(name);
			}
		});
		String name = (String) description.get("name");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(file.getAbsoluteFile().getParentFile(), name), commands);
		plugin.onEnable();
		System.out.println(name + " " + description.get("version") + " is enabled");
		return plugin;
	}

	/** Handles one console line. */
	public void console(String line) {
		if (line.isEmpty()) {
			return;
		}
		String[] words = line.split(" +", 3);
		if (words[0].equals("join") && words.length == 2) {
			Player player = player(words[1]);
			if (player.banned) {
				System.out.println(player.getName() + " is banned from this server");
			} else {
				player.online = true;
				System.out.println(player.getName() + " joined the game");
				pluginManager.callEvent(new PlayerJoinEvent(player));
			}
		} else if (words[0].equals("op") && words.length == 2) {
			player(words[1]).op = true;
			System.out.println(words[1] + " is now an operator");
		} else if (words[0].equals("as") && words.length == 3) {
			Player player = getPlayer(words[1]);
			if (player == null) {
				System.out.println(words[1] + " is not online");
			} else {
				dispatchCommand(player, words[2]);
			}
		} else {
			dispatchCommand(console, line);
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name.toLowerCase(), key -> new Player(name, defaultPermissions));
	}

	/** The online player of that name, ignoring case, or null. */
	public Player getPlayer(String name) {
		// Bukkit's server also falls back to the closest online name that starts with the given
		// text, but this stub only accepts the whole name, ignoring case.
		Player player = players.get(name.toLowerCase());
		return player != null && player.online ? player : null;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values().stream().filter(player -> player.online).collect(Collectors.toList());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Runs a command line, with or without its leading '/', as the sender. */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" +");
		PluginCommand command = plugin.getCommand(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + line);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
