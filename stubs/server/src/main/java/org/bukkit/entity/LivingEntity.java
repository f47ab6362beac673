// Stand-in for the Bukkit API (no registry serves it): an entity that lives and dies.
package org.bukkit.entity;

public interface LivingEntity extends Entity, Damageable {
    double getHealth();
    void setHealth(double health);
    Player getKiller();
}
