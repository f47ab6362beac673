// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.entity;

public interface Damageable extends Entity {
    double getHealth();
}
