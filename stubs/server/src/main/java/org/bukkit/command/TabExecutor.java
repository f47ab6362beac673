// Stand-in for the Bukkit API (no registry serves it): executor and completer in one.
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
