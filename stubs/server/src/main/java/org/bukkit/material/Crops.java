// Stand-in for the Bukkit API (no registry serves it): legacy block data (before 1.13).
package org.bukkit.material;

import org.bukkit.CropState;
import org.bukkit.Material;

public class Crops extends MaterialData {
    public Crops(Material type, byte data) { super(type, data); }
    public CropState getState() { return CropState.values()[getData() & 0x7]; }
}
