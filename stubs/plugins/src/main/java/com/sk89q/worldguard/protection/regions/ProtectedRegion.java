// Stand-in for WorldGuard's API (not served by any registry reached here).
package com.sk89q.worldguard.protection.regions;

import org.bukkit.block.Block;

/** A named box of blocks in one world. */
public class ProtectedRegion {
    private final String id, world;
    private final int minX, minY, minZ, maxX, maxY, maxZ;

    public ProtectedRegion(String id, String world, int x1, int y1, int z1, int x2, int y2, int z2) {
        this.id = id;
        this.world = world;
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }

    public String getId() {
        return id;
    }

    public boolean contains(Block b) {
        return b.getWorld().getName().equals(world) && b.getX() >= minX && b.getX() <= maxX
                && b.getY() >= minY && b.getY() <= maxY && b.getZ() >= minZ && b.getZ() <= maxZ;
    }
}
