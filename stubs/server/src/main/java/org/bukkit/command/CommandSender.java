// Stand-in for the Bukkit API (no registry serves it): anything that can send commands.
package org.bukkit.command;

import org.bukkit.Server;
import org.bukkit.permissions.Permissible;

public interface CommandSender extends Permissible {
    void sendMessage(String message);
    void sendMessage(String[] messages);
    String getName();
    Server getServer();
}
