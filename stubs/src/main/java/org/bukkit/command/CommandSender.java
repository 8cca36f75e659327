// A stand-in for the Bukkit server API, written from what the Strike plug-in calls.
package org.bukkit.command;

/** The console; players extend it. Messages are printed as they are, and the console holds every permission. */
public class CommandSender {
	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
