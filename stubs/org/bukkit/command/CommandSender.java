// Stand-in for org.bukkit.command.CommandSender (the console is one): messages print as "[NAME] text".
package org.bukkit.command;

public class CommandSender {

	final String name;

	public CommandSender(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}
}
