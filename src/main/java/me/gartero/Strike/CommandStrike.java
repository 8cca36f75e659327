/*
 * Records a strike against an online player when /strike is run, storing it in the plugin's
 * database config and saving it. Each player's section holds a strikes counter plus numbered
 * strikeN subsections with an author and a reason. An existing section gets the next number, and a
 * new one starts at 1. The TellPlayer setting in the main config decides whether the target is
 * told.
 */
package me.gartero.Strike;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandStrike implements CommandExecutor {
	private Main plugin;
	public CommandStrike(Main instance) {
		this.plugin = instance;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(cmd.getName().equalsIgnoreCase("strike")){
			if(sender.hasPermission("strike.strike")){
				if(args.length >= 1){
					// The record is keyed by args[0] as typed, not by target.getName(). The player
					// lookup only gates on being online.
					Player target = plugin.getServer().getPlayer(args[0]);
					// Offline or unmatched names stop here, so no strike is written for them.
					if(target==null){
						sender.sendMessage(ChatColor.RED + args[0] + " is not online!");
						return true;
					}else{
						if(plugin.database.getConfig().contains(args[0])){
							// The count read here is the highest strike number, and incrementing
							// it picks the next subsection, so 2 existing strikes give strike3.
							int strikeN = plugin.database.getConfig().getInt(args[0]+".strikes");
							strikeN++;
							plugin.database.getConfig().set(args[0]+".strikes", strikeN);
							plugin.database.getConfig().set(args[0]+".strike"+strikeN+".author", sender.getName());
							// The counter and author are saved here, and the reason follows in a
							// second save.
							plugin.database.saveConfig();
							if(args.length>1){
								StringBuilder sb = new StringBuilder();
								// Words after the name are joined with a trailing space, so
								// "/strike Steve grief spawn" stores "grief spawn ".
								for(int i = 1; i < args.length; i++){
									sb.append(args[i]).append(' ');
								}
								String reason = sb.toString();
								plugin.database.getConfig().set(args[0]+".strike"+strikeN+".reason", reason);
								plugin.database.saveConfig();
								if(plugin.getConfig().getBoolean("TellPlayer")){
									target.sendMessage(ChatColor.RED + "A strike has been added to your record!");
									target.sendMessage(ChatColor.RED + "To view this strike type /strikes");
								}

								return true;
							}else{
								// With no extra words the reason is the literal text None, which
								// /strikes shows as is.
								plugin.database.getConfig().set(args[0]+".strike"+strikeN+".reason", "None");
								plugin.database.saveConfig();
								if(plugin.getConfig().getBoolean("TellPlayer")){
									target.sendMessage(ChatColor.RED + "A strike has been added to your record!");
									target.sendMessage(ChatColor.RED + "To view this strike type /strikes");
								}
								return true;
							}


						}else{
							// A first strike sets the counter to 1 directly instead of reading a
							// count that does not exist yet.
							plugin.database.getConfig().set(args[0]+".strikes", 1);
							plugin.database.getConfig().set(args[0]+".strike1.author", sender.getName());
							plugin.database.saveConfig();
							if(args.length>1){
								StringBuilder sb = new StringBuilder();
								for(int i = 1; i < args.length; i++){
									sb.append(args[i]).append(' ');
								}
								String reason = sb.toString();
								plugin.database.getConfig().set(args[0]+".strike1.reason", reason);
								plugin.database.saveConfig();
								if(plugin.getConfig().getBoolean("TellPlayer")){
									target.sendMessage(ChatColor.RED + "A strike has been added to your record!");
									target.sendMessage(ChatColor.RED + "To view this strike type /strikes");
								}

								return true;
							}else{
								plugin.database.getConfig().set(args[0]+".strike1.reason", "None");
								plugin.database.saveConfig();
								if(plugin.getConfig().getBoolean("TellPlayer")){
									target.sendMessage(ChatColor.RED + "A strike has been added to your record!");
									target.sendMessage(ChatColor.RED + "To view this strike type /strikes");
								}
								return true;
							}
						}
					}
				}else{
					// After this message the method still falls through to return false.
					sender.sendMessage("Not enough Arguments");
				}

			}
		}
		// Reached when the sender lacks strike.strike or gives no name, and false makes Bukkit
		// print the command's usage.
		return false;
	}
}
