package me.gartero.Strike.Commands;

import me.gartero.Strike.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Removes one numbered strike and shifts the later ones down, so strike1 to strikeN stay
 * contiguous and match the stored ".strikes" count.
 */
public class CommandDStrike implements CommandExecutor {
	Main plugin;
	
	public CommandDStrike(Main instance) {
		plugin = instance;
		
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equals("dstrike") && sender.hasPermission("strike.dstrike")) {
			if(args.length == 2){
				String target = args[0];
				int number;
				try {
					number = Integer.parseInt(args[1]);
				} catch(NumberFormatException e) {
					sender.sendMessage(ChatColor.RED + args[1] + " is not a strike number!");
					return true;
				}
				if(plugin.database.getConfig().contains(target)) {
					int strikes = plugin.database.getConfig().getInt(target + ".strikes");
					if(number < 1 || number > strikes) {
						sender.sendMessage(ChatColor.RED + target + " has no strike #" + number + "!");
						return true;
					}
					
					// With a single strike, deleting it removes the whole player entry.
					if(strikes != 1) {
						plugin.database.getConfig().set(target + ".strike" + number,null);
						plugin.database.saveConfig();
						// Example: with 4 strikes and number 2, strike3 becomes strike2, strike4
						// becomes strike3, and the count drops to 3.
						for(int i = 1; i <= strikes - number; i++) {
							String author = plugin.database.getConfig().getString(target + ".strike" + (number + i) + ".author");
							String reason = plugin.database.getConfig().getString(target + ".strike" + (number + i) + ".reason");
							plugin.database.getConfig().set(target + ".strike" + (number + i), null);
							plugin.database.saveConfig();
							plugin.database.getConfig().set(target + ".strike" + (number + i - 1) + ".author", author);
							plugin.database.getConfig().set(target + ".strike" + (number + i - 1) + ".reason", reason);
							plugin.database.saveConfig();
						}
						strikes = strikes - 1;
						plugin.database.getConfig().set(target + ".strikes", strikes);
						plugin.database.saveConfig();
						return true;
					} else {
						plugin.database.getConfig().set(target, null);
						plugin.database.saveConfig();
						return true;
					}
				} else {
					sender.sendMessage(ChatColor.RED + "Player has no strikes on their record!");
					return true;
				}
				
			} else {
				sender.sendMessage(ChatColor.RED + "You have entered either so many arguments or not enough!");
			}
		}
		
		// Reached without the dstrike permission or with a wrong argument count, so Bukkit shows
		// the usage text.
		return false;
	}

}
