// Stand-in for Towny's API (not served by any registry reached here): towns by the 16x16 town blocks they claim.
package com.palmergames.bukkit.towny;

import com.palmergames.bukkit.towny.object.Town;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Location;

public class TownyAPI {
    private static final TownyAPI instance = new TownyAPI();
    final Map<String, Town> townBlocks = new HashMap<>();

    public static TownyAPI getInstance() {
        return instance;
    }

    static String key(Location l) {
        return l.getWorld().getName() + ";" + (l.getBlockX() >> 4) + ";" + (l.getBlockZ() >> 4);
    }

    /** The town owning the town block at the location, or null for wilderness. */
    public Town getTown(Location location) {
        return townBlocks.get(key(location));
    }
}
