// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.metadata.Metadatable;

public interface Block extends Metadatable {
    Material getType();
    void setType(Material type);
    byte getData();
    BlockData getBlockData();
    void setBlockData(BlockData data);
    BlockState getState();
    Block getRelative(BlockFace face);
    boolean isLiquid();
    Biome getBiome();
    World getWorld();
    Location getLocation();
    int getX();
    int getY();
    int getZ();
}
