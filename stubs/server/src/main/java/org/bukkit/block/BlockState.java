// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;
import org.bukkit.material.MaterialData;

public interface BlockState {
    Block getBlock();
    Material getType();
    MaterialData getData();
    BlockData getBlockData();
}
