/*
 * Holds one configured message read from a config section: optional global chat lines, optional
 * private lines and an optional sound played to everyone. Each part stays null when its key is
 * absent, and the has methods report that null state to the listener.
 */
package de.welverex.customjoinmessages;

import java.util.List;
import java.util.logging.Level;

import org.bukkit.Sound;
import org.bukkit.configuration.ConfigurationSection;

public class CustomMessage {

	public enum CustomMessageType {
		JOIN, LEAVE, FIRSTJOIN;
	}

	private CustomMessageType type;

	private List<String> globalmessage;
	private List<String> playermessage;
	private Sound sound;
	private float volume;
	private float pitch;

	public CustomMessage(CustomJoinMessages plugin, CustomMessageType type,
			ConfigurationSection sec) {
		this.type = type;
		if (sec.isSet("global-message")) {
			this.globalmessage = sec.getStringList("global-message");
		} else {
			this.globalmessage = null;
		}

		if (sec.isSet("player-message")) {
			this.playermessage = sec.getStringList("player-message");
		} else {
			this.playermessage = null;
		}

		if (sec.isSet("global-sound")) {
			// A global-sound section without sound-name yields no sound.
			if (sec.isSet("global-sound.sound-name")) {
				try {
					// The name is upper-cased before lookup, so a lower-case name in config still
					// matches its Sound constant.
					this.sound = Sound.valueOf(sec.getString(
							"global-sound.sound-name").toUpperCase());
					// Volume and pitch default to 1.0 when their keys are missing.
					this.volume = (float) sec.getDouble("global-sound.volume",
							1.0);
					this.pitch = (float) sec
							.getDouble("global-sound.pitch", 1.0);
				} catch (IllegalArgumentException e) {
					// An unknown name leaves sound null, so hasSound returns false and the message
					// is shown without sound.
					plugin.getLogger()
							.log(Level.WARNING,
									"Could not load sound for: "
											+ sec.getCurrentPath()
											+ ". Wrong written?");
				}
			}
		}
	}

	public boolean hasGlobalMessage() {
		if (this.globalmessage != null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean hasPlayerMessage() {
		if (this.playermessage != null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean hasSound() {
		if (this.sound != null) {
			return true;
		} else {
			return false;
		}
	}

	public CustomMessageType getType() {
		return this.type;
	}

	public List<String> getGlobalmessage() {
		return this.globalmessage;
	}

	public List<String> getPlayermessage() {
		return this.playermessage;
	}

	public Sound getSound() {
		return this.sound;
	}

	public float getSoundVolume() {
		return this.volume;
	}

	public float getSoundPitch() {
		return this.pitch;
	}
}
