// Stand-in for org.bukkit.command.PluginCommand: a command from plugin.yml with its usage and executor.
package org.bukkit.command;

public class Command {

	final String name, usage;
	CommandExecutor executor;

	public Command(String name, String usage){
		this.name = name;
		this.usage = usage;
	}

	public String getName(){
		return name;
	}

	public void setExecutor(CommandExecutor executor){
		this.executor = executor;
	}

	// As in Bukkit, an executor that returns false has the usage sent to the sender.
	public void execute(CommandSender sender, String label, String[] args){
		// No permission or enabled check is made here, unlike Bukkit's PluginCommand.
		if(!executor.onCommand(sender, this, label, args) && usage != null){
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}
