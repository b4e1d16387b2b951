// Stand-in for the Bukkit API, which no reachable registry serves; null permissions mean all.
package org.bukkit.command;

import java.util.Set;

import org.bukkit.Server;

public class CommandSender {
	protected final Server server;
	private final String name;
	private final Set<String> permissions;

	public CommandSender(Server server, String name, Set<String> permissions) {
		this.server = server;
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions == null || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		server.print("[to " + name + "] " + message);
	}
}
