package me.gartero.Strike;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Announces a joining player's strike count to every online player holding strike.joinmessage.
 */
public class Events implements Listener {
	Main plugin;
	
	public Events(Main instance) {
		plugin = instance;
	}
	@EventHandler
	public void join(PlayerJoinEvent e) {
		if(plugin.getConfig().getBoolean("JoinMessage")) {
			Player p = e.getPlayer();
			String pName = p.getName();
			// Only players who already have a record in Database.yml are announced.
			if(plugin.database.getConfig().contains(pName)) {
				int strikes = plugin.database.getConfig().getInt(pName + ".strikes");
				String message = plugin.getConfig().getString("JoinMessageText");
				// Fills %player% and %strikes% in the configured JoinMessageText.
				message = message.replaceAll("%player%",pName);
				message = message.replaceAll("%strikes%",Integer.toString(strikes));
				for(Player online: plugin.getServer().getOnlinePlayers()) {
					if(online.hasPermission("strike.joinmessage")) {
						online.sendMessage(message);
					}
				}
			}
		}
	}
}
