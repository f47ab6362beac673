// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.boss;

import org.bukkit.entity.Player;

public interface BossBar {
    void addPlayer(Player player);
    void removePlayer(Player player);
}
