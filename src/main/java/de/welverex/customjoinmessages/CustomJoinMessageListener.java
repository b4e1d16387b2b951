/*
 * Replaces the server's join and quit announcements with messages from config. For each event it
 * gathers the matching message of every permission container the player holds, picks one at
 * random, then broadcasts its global lines, plays its sound to everyone online and sends its
 * private lines to the player. A player's first join uses the first-join message instead when one
 * is configured.
 */
package de.welverex.customjoinmessages;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class CustomJoinMessageListener implements Listener {
	
	/**
	 * Shared by both handlers; picks one message uniformly when several containers apply.
	 */
	private Random rand;
	private CustomJoinMessages plugin;
	
	public CustomJoinMessageListener(CustomJoinMessages plugin){
		this.plugin=plugin;
		rand = new Random();
	}
	
	@EventHandler
    public void playerJoinEvent(PlayerJoinEvent e){
		Player p = e.getPlayer();
		List<CustomMessage> customMessages = new ArrayList<>();
		// Returning players, or any player when no first-join message exists, get permission-based
		// join messages.
		if(p.hasPlayedBefore() || plugin.getCustomJoinMessageWorks().getFirstJoinMessage()==null){
			for(CustomMessageContainer container : plugin.getCustomJoinMessageWorks().getCustomMessagesOfPlayer(p)){
				if(container.hasJoinMessage()){
					customMessages.add(container.getCustomMessage(CustomMessage.CustomMessageType.JOIN));
				}
			}
		} else{
			customMessages.add(plugin.getCustomJoinMessageWorks().getFirstJoinMessage());
		}
		CustomMessage message;
		
		// The default announcement is cleared before the empty check, so a player with no matching
		// message joins silently.
		e.setJoinMessage("");
		if(customMessages.size()==0){
			return;
		} else if(customMessages.size()>=1){
			message = customMessages.get(rand.nextInt(customMessages.size()));
		} else{
			message=customMessages.get(0);
		}
		
		if(message.hasGlobalMessage()){
			for(String s : plugin.getCustomJoinMessageWorks().applyConfigVars(message.getGlobalmessage(), p)){
				plugin.getServer().broadcastMessage(s);
			}
		}
		if(message.hasSound()){
			for(Player online : plugin.getServer().getOnlinePlayers()){
				// Each online player hears the sound at their own location, using the configured
				// volume and pitch.
				online.playSound(online.getLocation(), message.getSound(), message.getSoundVolume(), message.getSoundPitch());
			}
		}
		if(message.hasPlayerMessage()){
			// Placeholders are filled for this player before sending, and the private lines go
			// only to the joining player.
			p.sendMessage(plugin.getCustomJoinMessageWorks().applyConfigVars(message.getPlayermessage(), p));
		}
	}
	
	@EventHandler
    public void playerQuitEvent(PlayerQuitEvent e){
		Player p = e.getPlayer();
		List<CustomMessage> customMessages = new ArrayList<>();
		for(CustomMessageContainer container : plugin.getCustomJoinMessageWorks().getCustomMessagesOfPlayer(p)){
			if(container.hasLeaveMessage()){
				customMessages.add(container.getCustomMessage(CustomMessage.CustomMessageType.LEAVE));
			}
		}
		CustomMessage message;
		
		// As on join, the default quit text is suppressed even when no leave message applies.
		e.setQuitMessage("");
		if(customMessages.size()==0){
			return;
		} else if(customMessages.size()>=1){
			message = customMessages.get(rand.nextInt(customMessages.size()));
		} else{
			message=customMessages.get(0);
		}
		
		if(message.hasGlobalMessage()){
			for(String s : plugin.getCustomJoinMessageWorks().applyConfigVars(message.getGlobalmessage(), p)){
				plugin.getServer().broadcastMessage(s);
			}
		}
		if(message.hasSound()){
			for(Player online : plugin.getServer().getOnlinePlayers()){
				online.playSound(online.getLocation(), message.getSound(), message.getSoundVolume(), message.getSoundPitch());
			}
		}
		if(message.hasPlayerMessage()){
			p.sendMessage(plugin.getCustomJoinMessageWorks().applyConfigVars(message.getPlayermessage(), p));
		}
	}
	
}
