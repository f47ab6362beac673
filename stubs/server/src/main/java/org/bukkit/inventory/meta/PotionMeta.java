// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.inventory.meta;

import org.bukkit.Color;
import org.bukkit.potion.PotionData;

public interface PotionMeta extends ItemMeta {
    PotionData getBasePotionData();
    boolean hasColor();
    Color getColor();
    void setBasePotionData(PotionData data);
    void setColor(Color color);
}
