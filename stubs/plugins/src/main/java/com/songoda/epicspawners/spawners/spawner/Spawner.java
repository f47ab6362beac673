// Stand-in for EpicSpawners's API (not served by any registry reached here).
package com.songoda.epicspawners.spawners.spawner;

import org.bukkit.World;

public class Spawner {
    private final String identifyingName;
    private final int x;
    private final int y;
    private final int z;
    private final World world;

    public Spawner(String identifyingName, int x, int y, int z, World world) {
        this.identifyingName = identifyingName;
        this.x = x;
        this.y = y;
        this.z = z;
        this.world = world;
    }

    public String getIdentifyingName() {
        return identifyingName;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public World getWorld() {
        return world;
    }
}
