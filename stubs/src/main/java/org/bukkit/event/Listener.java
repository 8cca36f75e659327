// A stand-in for the Bukkit server API, written from what the Strike plug-in calls.
package org.bukkit.event;

public interface Listener {
}
