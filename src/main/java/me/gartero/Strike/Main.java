package me.gartero.Strike;

import me.gartero.Strike.Commands.CommandDStrike;
import me.gartero.Strike.Commands.CommandStrike;
import me.gartero.Strike.Commands.CommandStrikes;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public YAML database;
	/**
	 * Created during field initialisation, before database exists; handlers read plugin.database
	 * only when an event or command runs, after onEnable has set it.
	 */
	public Events events = new Events(this);
	@Override
	public void onDisable() {
	
		
	}

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(events, this);
		getCommand("strike").setExecutor(new CommandStrike(this));
		getCommand("strikes").setExecutor(new CommandStrikes(this));
		getCommand("dstrike").setExecutor(new CommandDStrike(this));
		this.saveDefaultConfig();
		// Setting the header and saving writes Database.yml even before any strike exists.
		database = new YAML (this, "Database.yml");
		database.getConfig().options().header("Strike Information is stored here!");
		database.saveConfig();
	}

	

}
