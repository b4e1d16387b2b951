/*
 * Handles the plugin's command and its tab completion, answering with colour-coded chat lines.
 * onCommand sends the first argument to a help listing, plugin info or a config reload, and
 * anything else gets the help listing flagged as an unknown command. The reload permission is
 * checked when running reload and again when listing or completing it, so senders without it never
 * see it.
 */
package de.welverex.customjoinmessages;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class CustomJoinCommands implements CommandExecutor, TabCompleter{

	private CustomJoinMessages plugin;

	public CustomJoinCommands(CustomJoinMessages plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Both no arguments and "help" show the listing without the unknown-command warning.
		if(args.length==0){
			help(sender, cmd, label, args, false);
			return true;
		} else if(args[0].equalsIgnoreCase("help")){
			help(sender, cmd, label, args, false);
			return true;
		} else if(args[0].equalsIgnoreCase("info")){
			info(sender);
			return true;
		} else if(args[0].equalsIgnoreCase("reload") && sender.hasPermission("customjoinmessages.reload")){
			reload(sender, cmd, label, args);
			return true;
		} else{
			help(sender, cmd, label, args, true);
			return true;
		}
	}

	private void reload(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Rereads the config and rebuilds every message, so later joins and quits use the new
		// values.
		plugin.getCustomJoinMessageWorks().reload();
		sender.sendMessage("§9Config Reloaded.");
	}

	private void info(CommandSender sender) {
		sender.sendMessage("§9-------------------------------------------");
		sender.sendMessage("§f" + plugin.getDescription().getName() + " §9version §f" + plugin.getDescription().getVersion());
		// The author list's toString gives "[a, b]", and stripping the brackets leaves "a, b".
		sender.sendMessage("§9Author: §f" + plugin.getDescription().getAuthors().toString().replace("[", "").replace("]", ""));
		sender.sendMessage("§9-------------------------------------------");
	}

	private void help(CommandSender sender, Command cmd, String label,
			String[] args, boolean unknownCommand) {
		sender.sendMessage("");
		sender.sendMessage("");
		if(unknownCommand){
			sender.sendMessage("§cUnknown Command, try one of these:");
		}
		sender.sendMessage("§9-------------------------------------------");
		// label is the alias the sender typed, so the listing echoes that alias.
		sender.sendMessage("§9/" + label + " <help> §f- shows this help menu.");
		sender.sendMessage("§9/" + label + " info §f- shows plugin informations.");
		if(sender.hasPermission("customjoinmessages.reload")){
			sender.sendMessage("§9/" + label + " reload §f- reloads the config.");
		}
		sender.sendMessage("§9-------------------------------------------");
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd,
			String label, String[] args) {
		List<String> results = new ArrayList<String>();
		// Only the first argument gets suggestions, and deeper arguments get an empty list.
		if(args.length==1){
			results.add("help");
			results.add("info");
			if(sender.hasPermission("customjoinmessages.reload")){
				results.add("reload");
			}
		}
		List<String> finalResults = new ArrayList<>();
		if(args.length>0){
			for(String result : results){
				// Case-insensitive prefix match against the word being typed, e.g. "RE" keeps only
				// "reload".
				if (result.toLowerCase().startsWith(args[args.length-1].toLowerCase())){
					finalResults.add(result);
				}
			}
			return finalResults;
		} else{
			return finalResults;
		}
		
	}
}
