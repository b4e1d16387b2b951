/*
 * Plugin entry point that builds the message store, registers the join and quit listener and wires
 * one object as both executor and tab completer for the customjoinmessages command.
 */
package de.welverex.customjoinmessages;

import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public class CustomJoinMessages extends JavaPlugin {

	private CustomJoinMessageWorks customJoinMessageWorks;
	
	@Override
	public void onEnable() {
		// config setup
		saveDefaultConfig();
		// saveDefaultConfig runs first so the config file exists before this constructor calls
		// reload and reads it.
		this.customJoinMessageWorks = new CustomJoinMessageWorks(this);
		
		// event listener setup
		getServer().getPluginManager().registerEvents(new CustomJoinMessageListener(this), this);

		// command and tab completer setup
		CustomJoinCommands cmd = new CustomJoinCommands(this);
		getServer().getPluginCommand("customjoinmessages").setExecutor(cmd);
		getServer().getPluginCommand("customjoinmessages").setTabCompleter(cmd);
		getLogger().log(Level.INFO, "Plugin loaded.");
	}

	@Override
	public void onDisable() {
		getLogger().log(Level.INFO, "Plugin unloaded.");
	}
	
	public CustomJoinMessageWorks getCustomJoinMessageWorks(){
		return this.customJoinMessageWorks;
	}

}
