/*
 * Shows strikes stored in the database config. With no arguments a player sees their own record,
 * and with one argument a sender holding strike.strikes.others sees that name's record. Each
 * listing walks strike1 through the stored count, printing the author and reason saved by /strike.
 */
package me.gartero.Strike;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandStrikes implements CommandExecutor {

	Main plugin;
	public CommandStrikes(Main instance) {
		this.plugin = instance;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args){
		if(cmd.getName().equalsIgnoreCase("strikes")){
			if(args.length==0){
				// The console has no record of its own, so the no-argument form needs a Player
				// sender.
				if(!(sender instanceof Player)){
					sender.sendMessage("this command can only be run by a player!");
				}else{
					if(sender.hasPermission("strike.strikes")){
						String pName = sender.getName();
						// The lookup uses the exact account name, so only records stored under
						// that spelling by /strike match.
						if(plugin.database.getConfig().contains(pName)){
							int strikeN = plugin.database.getConfig().getInt(pName + ".strikes");
							// A count of 3 prints strike1, strike2 and strike3, and a count of 0
							// prints nothing.
							for(int i=1;i<=strikeN;i++){
								sender.sendMessage(ChatColor.RED + "Strike #" + i);
								sender.sendMessage(ChatColor.RED + "Author: " +ChatColor.GREEN + plugin.database.getConfig().getString(pName + ".strike" + i + ".author"));
								sender.sendMessage(ChatColor.RED + "Reason: " +ChatColor.GREEN + plugin.database.getConfig().getString(pName + ".strike" + i + ".reason"));
							}
						}else{
							sender.sendMessage("You have no strikes on your record!");
							return true;
						}
						return true;
					}
				}
			}else if(args.length==1){
				if(sender.hasPermission("strike.strikes.others")){
					// The name need not be online, and any stored section with that key is listed.
					String pName = args[0];
					if(plugin.database.getConfig().contains(pName)){
						int strikeN = plugin.database.getConfig().getInt(pName + ".strikes");
						for(int i=1;i<=strikeN;i++){
							sender.sendMessage(ChatColor.RED + "Strike #" + i +" for " + pName);
							sender.sendMessage(ChatColor.RED + "Author: " +ChatColor.GREEN + plugin.database.getConfig().getString(pName + ".strike" + i + ".author"));
							sender.sendMessage(ChatColor.RED + "Reason: " +ChatColor.GREEN + plugin.database.getConfig().getString(pName + ".strike" + i + ".reason"));
						}
					}else{
						sender.sendMessage(ChatColor.RED + pName + " does not have any strikes on record");
					}
					return true;
				}
			}else{
				sender.sendMessage(ChatColor.RED + "To many arguments!");
			}
			
		}
		// Falls through here when a permission is missing, the console gives no name, or there are
		// too many arguments, so Bukkit shows the usage.
		return false;
		
	}
}
