// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.entity;

public interface Projectile extends Entity {
    Entity getShooter();
    void setShooter(Entity shooter);
}
