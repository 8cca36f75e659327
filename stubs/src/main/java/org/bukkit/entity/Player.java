// A stand-in for the Bukkit server API, written from what the Strike plug-in calls.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;

/** A player, online or not; operators hold every permission, others those that default to true. */
public class Player extends CommandSender {
	private final Set<String> defaultPermissions;
	public boolean op, online, banned;

	public Player(String name, Set<String> defaultPermissions) {
		super(name);
		this.defaultPermissions = defaultPermissions;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return op || defaultPermissions.contains(permission);
	}

	public void kickPlayer(String reason) {
		online = false;
		System.out.println(getName() + " was kicked: " + reason);
	}

	public void setBanned(boolean banned) {
		this.banned = banned;
	}
}
