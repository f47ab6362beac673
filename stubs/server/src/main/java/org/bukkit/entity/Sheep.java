// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Sheep extends LivingEntity {
    DyeColor getColor();
}
