// A stand-in for the Bukkit server API, written from what the Strike plug-in calls.
package org.bukkit.command;

/** A command of plugin.yml: its executor gets the typed word as label, and false brings its usage. */
public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		try {
			if (!executor.onCommand(sender, this, label, args)) {
				sender.sendMessage(usage.replace("<command>", label));
			}
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while running this command");
			e.printStackTrace();
		}
	}
}
