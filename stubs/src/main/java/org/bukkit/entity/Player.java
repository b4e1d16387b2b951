// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final boolean playedBefore;

	public Player(Server server, String name, Set<String> permissions, boolean playedBefore) {
		super(server, name, permissions);
		this.playedBefore = playedBefore;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public void sendMessage(String[] messages) {
		for (String message : messages) {
			sendMessage(message);
		}
	}

	public Location getLocation() {
		return new Location();
	}

	/**
	 * Only prints a line here; Bukkit plays the sound to the player at that location.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.print("[sound to " + getName() + "] " + sound + " " + volume + " " + pitch);
	}
}
