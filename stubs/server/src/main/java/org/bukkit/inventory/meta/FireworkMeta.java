// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
    void addEffect(FireworkEffect effect);
    void setPower(int power);
}
