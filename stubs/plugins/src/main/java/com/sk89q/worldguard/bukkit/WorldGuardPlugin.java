// Stand-in for WorldGuard's API (not served by any registry reached here).
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/** Only operators may build inside a region. */
public class WorldGuardPlugin extends JavaPlugin {
    public final List<ProtectedRegion> regions = new ArrayList<>();

    public boolean canBuild(Player player, Block block) {
        if (player.isOp()) return true;
        for (ProtectedRegion region : regions)
            if (region.contains(block)) return false;
        return true;
    }
}
