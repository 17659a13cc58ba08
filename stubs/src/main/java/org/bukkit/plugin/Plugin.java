// Stand-in for the Bukkit server API: what a plugin is to the server.
package org.bukkit.plugin;

public interface Plugin {
}
