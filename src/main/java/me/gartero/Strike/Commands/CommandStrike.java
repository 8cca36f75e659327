package me.gartero.Strike.Commands;

import me.gartero.Strike.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Adds a strike to an online player, optionally with a reason, then applies any auto-ban or
 * configured punishment for the new count.
 */
public class CommandStrike implements CommandExecutor {
	private Main plugin;
	
	public CommandStrike(Main instance) {
		plugin = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("strike") && sender.hasPermission("strike.strike")) {
			if(args.length >= 1) {
				// The player must be online, and the record is keyed by their real name, however
				// it was typed.
				Player target = plugin.getServer().getPlayer(args[0]);
				if(target == null) {
					sender.sendMessage(ChatColor.RED + args[0] + " is not online!");
					return true;
				} else {
					args[0] = target.getName();
					int strikes = 0;
					if(plugin.database.getConfig().contains(args[0])) {
						strikes = plugin.database.getConfig().getInt(args[0] + ".strikes");
						// The new count drives the ban check, the punishment lookup and the
						// strikeN slot written below.
						strikes = strikes + 1;
						if(plugin.getConfig().getBoolean("AutoBan")) {
							if(strikes >= plugin.getConfig().getInt("StrikesToBan")) {
								target.kickPlayer("You have been temp-banned because you reached the maxuim number of strikes!");
								target.setBanned(true);
								sender.sendMessage(args[0] + " has been banned because he reached the strike limit!");
								sender.sendMessage("Strike will still be in the database.");
								
							}
						}
						if(plugin.getConfig().getBoolean("StrikePunishments")) {
							// Punishments are keyed by count: the third strike runs the command at
							// Punishments.3, dispatched as the sender.
							String command = plugin.getConfig().getString("Punishments." + strikes);
							if(command != null) {
								plugin.getServer().dispatchCommand(sender, command);
							}
						}
						plugin.database.getConfig().set(args[0] + ".strikes", strikes);
						
						plugin.database.getConfig().set(args[0] + ".strike" + strikes + ".author", sender.getName());
						plugin.database.saveConfig();
					} else {
						// On a first strike the count starts at 1, and author and reason go into
						// strike1.
						plugin.database.getConfig().set(args[0] + ".strikes", 1);
						strikes = 1;
						if(plugin.getConfig().getBoolean("AutoBan")) {
							if(strikes >= plugin.getConfig().getInt("StrikesToBan")) {
								target.kickPlayer("You have been banned because you reached the maxuim number of strikes!");
								target.setBanned(true);
								sender.sendMessage(args[0] + " has been banned because he reached the strike limit!");
								sender.sendMessage("Strike will still be in the database.");
								
							}
						}
						if(plugin.getConfig().getBoolean("StrikePunishments")) {
							String command = plugin.getConfig().getString("Punishments." + strikes);
							if(command != null) {
								plugin.getServer().dispatchCommand(sender, command);
							}
						}
						plugin.database.getConfig().set(args[0] + ".strike1.author", sender.getName());
						plugin.database.saveConfig();
					}
					
					if(args.length > 1) { // If there is a strike reason
						// Joins every word after the name, each followed by a space; "/strike Bob
						// grief spawn" stores "grief spawn ".
						StringBuilder sb = new StringBuilder();
						for(int i = 1; i < args.length; i++) {
							sb.append(args[i]).append(' ');
						}
						String reason = sb.toString();
						plugin.database.getConfig().set(args[0] + ".strike" + strikes +".reason", reason);
						plugin.database.saveConfig();
						if(plugin.getConfig().getBoolean("TellPlayer")) {
							target.sendMessage(ChatColor.RED + "A strike has been added to your record!");
							target.sendMessage(ChatColor.RED + "To view this strike type /strikes");
						}
						return true;
					} else if (args.length == 1) { // If no strike reason
						plugin.database.getConfig().set(args[0] + ".strike" + strikes + ".reason", "None");
						plugin.database.saveConfig();
						if(plugin.getConfig().getBoolean("TellPlayer")) {
							target.sendMessage(ChatColor.RED + "A strike has been added to your record!");
							target.sendMessage(ChatColor.RED + "To view this strike type /strikes");
						}
						return true;
					}
				}
				
			} else {
				sender.sendMessage("Not enough Arguments");
			}
		}
		// Returned without the strike permission or with no arguments, so Bukkit prints the usage.
		return false;
	}

}
