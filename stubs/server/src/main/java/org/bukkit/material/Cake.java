// Stand-in for the Bukkit API (no registry serves it): legacy block data (before 1.13).
package org.bukkit.material;

import org.bukkit.Material;

public class Cake extends MaterialData {
    public Cake(Material type, byte data) { super(type, data); }
}
