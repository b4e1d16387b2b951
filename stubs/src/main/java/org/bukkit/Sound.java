// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_FIREWORK_LAUNCH, BLOCK_NOTE_PLING;
}
