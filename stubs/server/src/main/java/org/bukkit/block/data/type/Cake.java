// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public interface Cake extends BlockData {
}
