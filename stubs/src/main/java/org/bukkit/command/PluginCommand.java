// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.command;

public class PluginCommand extends Command {
	public CommandExecutor executor;
	public TabCompleter tabCompleter;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter tabCompleter) {
		this.tabCompleter = tabCompleter;
	}
}
