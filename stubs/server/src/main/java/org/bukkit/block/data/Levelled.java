// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.block.data;

public interface Levelled extends BlockData {
    int getLevel();
    int getMaximumLevel();
    void setLevel(int level);
}
