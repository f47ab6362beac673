// Stand-in for the Bukkit API (no registry serves it): legacy block data (before 1.13).
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.NetherWartsState;

public class NetherWarts extends MaterialData {
    public NetherWarts(Material type, byte data) { super(type, data); }
    public NetherWartsState getState() { return NetherWartsState.values()[getData() & 0x3]; }
}
