// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit;

import java.util.Set;
import java.util.UUID;

public interface Raid {
    enum RaidStatus { ONGOING, VICTORY, LOSS, STOPPED }
    RaidStatus getStatus();
    long getActiveTicks();
    Set<UUID> getHeroes();
    Location getLocation();
}
