/*
 * Loads message definitions from the plugin config and answers which ones a player may use. Each
 * key under "messages" becomes a container stored under the permission node
 * "customjoinmessages.message.<key>", and a player gets every container whose node they hold.
 * reload replaces the first-join message and the whole map, so callers see the new config once it
 * returns.
 */
package de.welverex.customjoinmessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;

public class CustomJoinMessageWorks {
	
	private CustomJoinMessages plugin;
	private CustomMessage firstJoinMessage;
	private HashMap<String, CustomMessageContainer> customMessages;
	private static String permissionStructure="customjoinmessages.message.";
	
	public CustomJoinMessageWorks(CustomJoinMessages plugin) {
		this.plugin=plugin;
		reload();
	}
	
	public void reload(){
		// Rereads the file first so the reads below see edited values.
		plugin.reloadConfig();
		if(plugin.getConfig().isSet("first-join-message")){
			this.firstJoinMessage = new CustomMessage(plugin, CustomMessage.CustomMessageType.FIRSTJOIN, plugin.getConfig().getConfigurationSection("first-join-message"));
		} else{
			this.firstJoinMessage = null;
		}
		this.customMessages = new HashMap<>();
		for(String key : plugin.getConfig().getConfigurationSection("messages").getKeys(false)){
			String permission = permissionStructure+key;
			customMessages.put(permission, new CustomMessageContainer(plugin, permission, plugin.getConfig().getConfigurationSection("messages."+key)));
		}
	}
	
	public CustomMessage getFirstJoinMessage(){
		return this.firstJoinMessage;
	}

	public List<CustomMessageContainer> getCustomMessagesOfPlayer(Player p){
		List<CustomMessageContainer> containers = new ArrayList<>();
		// HashMap iteration order is unspecified, so the returned list has no fixed order.
		for(String key : this.customMessages.keySet()){
			if(p.hasPermission(key)){
				containers.add(this.customMessages.get(key));
			}
		}
		return containers;
	}
	
	public String[] applyConfigVars(List<String> list, Player p){
		String[] message = new String[list.size()];
		for(int i = 0; i<list.size(); i++){
			// E.g. "%player% joined %server%" for player Steve becomes "Steve joined " followed by
			// the server name.
			message[i] = list.get(i).replace("%player%", p.getName()).replace("%server%", plugin.getServer().getServerName());
		}
		return message;
	}
	

}
