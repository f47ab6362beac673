// Stand-in for the Bukkit API (no registry serves it): the server console.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
