// Stand-in for the Bukkit API (no registry serves it): an entity in a world.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.metadata.Metadatable;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * Declares only part of Bukkit's Entity, so code calling methods like getVelocity fails to compile
 * here.
 */
public interface Entity extends Metadatable {
    String getCustomName();
    EntityDamageEvent getLastDamageCause();
    PersistentDataContainer getPersistentDataContainer();
    int getEntityId();
    UUID getUniqueId();
    String getName();
    EntityType getType();
    Location getLocation();
    World getWorld();
    boolean teleport(Location location);
    Entity getPassenger();
    boolean setPassenger(Entity passenger);
    List<Entity> getPassengers();
    boolean addPassenger(Entity passenger);
    boolean removePassenger(Entity passenger);
    boolean eject();
    boolean leaveVehicle();
    Entity getVehicle();
    boolean isInsideVehicle();
    void remove();
    boolean isDead();
    boolean isValid();
}
