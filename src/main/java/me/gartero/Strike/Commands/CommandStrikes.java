package me.gartero.Strike.Commands;

import me.gartero.Strike.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Lists strikes. With no arguments it shows the sender's own record; with one argument it shows
 * another player's record, which needs strike.strikes.others.
 */
public class CommandStrikes implements CommandExecutor {
	Main plugin;
	
	public CommandStrikes(Main instance) {
		plugin = instance;
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("strikes")) {
			if(args.length == 0) { // If no arguments
				// The console has no record of its own, so the no-argument form needs a player.
				if(!(sender instanceof Player)) {
					sender.sendMessage("this command can only be run by a player!");
				} else if(sender.hasPermission("strike.strikes")) {
					String pName = sender.getName();
					if(plugin.database.getConfig().contains(pName)) {
						int strikes = plugin.database.getConfig().getInt(pName + ".strikes");
						// Strikes are numbered from 1 up to the stored count, matching the strikeN
						// keys.
						for(int i = 1; i <= strikes; i++) {
							sender.sendMessage(ChatColor.RED + "Strike #" + i);
							sender.sendMessage(ChatColor.RED + "Author: " + ChatColor.GREEN + plugin.database.getConfig().getString(pName + ".strike" + i + ".author"));
							sender.sendMessage(ChatColor.RED + "Reason: " + ChatColor.GREEN + plugin.database.getConfig().getString(pName + ".strike" + i + ".reason"));
						}
						return true;
					} else {
						sender.sendMessage("You have no strikes on your record!");
						return true;
					}
				}
			} else if(args.length == 1) { // If there is one argument
				if(sender.hasPermission("strike.strikes.others")) {
					String target = args[0];
					if(plugin.database.getConfig().contains(target)) {
						int strikes = plugin.database.getConfig().getInt(target + ".strikes");
						for(int i = 1; i <= strikes; i++) {
							sender.sendMessage(ChatColor.RED + "Strike #" + i + " for " + target);
							sender.sendMessage(ChatColor.RED + "Author: " + ChatColor.GREEN + plugin.database.getConfig().getString(target + ".strike" + i + ".author"));
							sender.sendMessage(ChatColor.RED + "Reason: " + ChatColor.GREEN + plugin.database.getConfig().getString(target + ".strike" + i + ".reason"));
						}
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + target + " does not have any strikes on record");
						return true;
					}
				}
			} else {
				sender.sendMessage(ChatColor.RED + "To many arguments!");
			}
		}
		// Also reached when the sender lacks the needed permission, so Bukkit shows the usage
		// text.
		return false;
	}

}
