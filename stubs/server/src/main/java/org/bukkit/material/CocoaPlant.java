// Stand-in for the Bukkit API (no registry serves it): legacy block data (before 1.13).
package org.bukkit.material;

import org.bukkit.Material;

public class CocoaPlant extends MaterialData {
    public enum CocoaPlantSize { SMALL, MEDIUM, LARGE }
    public CocoaPlant(Material type, byte data) { super(type, data); }
    public CocoaPlantSize getSize() { return CocoaPlantSize.values()[Math.min((getData() & 0xC) >> 2, 2)]; }
}
