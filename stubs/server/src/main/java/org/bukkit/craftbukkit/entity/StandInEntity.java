// Stand-in for the Minecraft server (CraftBukkit's entity): position, passengers and vehicle, health and death.
package org.bukkit.craftbukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.persistence.StandInDataContainer;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.metadata.MetadataStore;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.plugin.Plugin;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class StandInEntity implements LivingEntity {
    private static final AtomicInteger ids = new AtomicInteger(1);
    private final int id = ids.getAndIncrement();
    private final EntityType type;
    protected final UUID uuid;
    protected Location location;
    private final List<Entity> passengers = new ArrayList<>();
    private StandInEntity vehicle;
    private boolean dead;
    private double health = 20;
    private Player killer;

    public StandInEntity(EntityType type, UUID uuid, Location location) { this.type = type; this.uuid = uuid; this.location = location.clone(); }

    @Override public int getEntityId() { return id; }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public String getName() { String n = type.name().replace('_', ' ').toLowerCase(); return Character.toUpperCase(n.charAt(0)) + n.substring(1); }
    @Override public EntityType getType() { return type; }
    @Override public Location getLocation() { return location.clone(); }
    @Override public World getWorld() { return location.getWorld(); }
    /**
     * Always moves the entity and returns true, even when it is dead or carries passengers, where
     * Bukkit's teleport returns false.
     */
    @Override public boolean teleport(Location l) { location = l.clone(); return true; }
    @Override public Entity getPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }
    @Override public boolean setPassenger(Entity passenger) { eject(); return passenger == null || addPassenger(passenger); }
    @Override public List<Entity> getPassengers() { return new ArrayList<>(passengers); }
    @Override public boolean addPassenger(Entity passenger) {
        if (passenger == this || passengers.contains(passenger)) return false;
        passenger.leaveVehicle();
        passengers.add(passenger);
        ((StandInEntity) passenger).vehicle = this;
        return true;
    }
    @Override public boolean removePassenger(Entity passenger) { return passenger.getVehicle() == this && passenger.leaveVehicle(); }
    @Override public boolean eject() {
        if (passengers.isEmpty()) return false;
        for (Entity p : getPassengers()) p.leaveVehicle();
        return true;
    }
    @Override public boolean leaveVehicle() {
        if (vehicle == null) return false;
        vehicle.passengers.remove(this);
        vehicle = null;
        return true;
    }
    @Override public Entity getVehicle() { return vehicle; }
    @Override public boolean isInsideVehicle() { return vehicle != null; }
    @Override public void remove() { leaveVehicle(); eject(); dead = true; }
    @Override public boolean isDead() { return dead; }
    @Override public boolean isValid() { return !dead; }
    @Override public double getHealth() { return health; }
    /**
     * Any value is accepted, where Bukkit throws IllegalArgumentException below 0 or above the
     * maximum health; here 0 or less marks the entity dead at once.
     */
    @Override public void setHealth(double health) { this.health = health; if (health <= 0) dead = true; }
    @Override public Player getKiller() { return killer; }
    public void setKiller(Player killer) { this.killer = killer; }
    private final MetadataStore metadata = new MetadataStore();
    private final StandInDataContainer data = new StandInDataContainer();
    private String customName;
    private EntityDamageEvent lastDamageCause;
    @Override public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name; }
    @Override public EntityDamageEvent getLastDamageCause() { return lastDamageCause; }
    public void setLastDamageCause(EntityDamageEvent event) { lastDamageCause = event; }
    @Override public PersistentDataContainer getPersistentDataContainer() { return data; }
    @Override public void setMetadata(String key, MetadataValue value) { metadata.setMetadata(key, value); }
    @Override public List<MetadataValue> getMetadata(String key) { return metadata.getMetadata(key); }
    @Override public boolean hasMetadata(String key) { return metadata.hasMetadata(key); }
    @Override public void removeMetadata(String key, Plugin owningPlugin) { metadata.removeMetadata(key, owningPlugin); }
    @Override public String toString() { return getClass().getSimpleName() + "{" + getName() + "}"; }
}
