/*
 * Groups the join and leave messages defined under one "messages" key, together with the
 * permission that unlocks them. Either message may be missing, and the has methods let the
 * listener skip containers lacking the type it needs.
 */
package de.welverex.customjoinmessages;

import java.util.HashMap;

import org.bukkit.configuration.ConfigurationSection;

import de.welverex.customjoinmessages.CustomMessage.CustomMessageType;

public class CustomMessageContainer {
	
	private String permission;
	private HashMap<CustomMessageType, CustomMessage> messages;
	
	public CustomMessageContainer(CustomJoinMessages plugin, String permission, ConfigurationSection section) {
		this.permission=permission;
		this.messages = new HashMap<>();
		// Init Join Message
		if(section.isSet("join")){
			messages.put(CustomMessageType.JOIN, new CustomMessage(plugin, CustomMessageType.JOIN, section.getConfigurationSection("join")));
		}
		// Init Leave Message
		if(section.isSet("leave")){
			messages.put(CustomMessageType.LEAVE, new CustomMessage(plugin, CustomMessageType.LEAVE, section.getConfigurationSection("leave")));
		}
	}
	
	public boolean hasJoinMessage(){
		return this.messages.containsKey(CustomMessageType.JOIN);
	}
	
	public boolean hasLeaveMessage(){
		return this.messages.containsKey(CustomMessageType.LEAVE);
	}
	
	public CustomMessage getCustomMessage(CustomMessageType type){
		// Returns null for a type that was not configured, including FIRSTJOIN, which is never
		// stored here.
		return messages.get(type);
	}

}
