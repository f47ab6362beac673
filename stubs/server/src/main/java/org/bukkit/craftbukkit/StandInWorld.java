// Stand-in for the Minecraft server (CraftBukkit's world): a named world holding the players standing in it.
package org.bukkit.craftbukkit;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.entity.StandInEntity;
import org.bukkit.craftbukkit.entity.StandInFirework;
import org.bukkit.craftbukkit.entity.StandInItem;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StandInWorld implements World {
    private final StandInServer server;
    private final String name;
    private final UUID uid;
    private final List<Entity> dropped = new ArrayList<>();

    public StandInWorld(StandInServer server, String name) { this.server = server; this.name = name; uid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)); }
    @Override public String getName() { return name; }
    @Override public UUID getUID() { return uid; }
    @Override public List<Player> getPlayers() {
        List<Player> out = new ArrayList<>();
        for (Player p : server.getOnlinePlayers()) if (p.getWorld() == this) out.add(p);
        return out;
    }
    /**
     * Always the fixed point (0.5, 64, 0.5), where Bukkit returns the world's stored spawn.
     */
    @Override public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }
    @Override public Item dropItem(Location location, ItemStack item) { Item i = new StandInItem(location, item); dropped.add(i); return i; }
    /**
     * Drops at the exact location, without the random offset Bukkit's dropItemNaturally adds.
     */
    @Override public Item dropItemNaturally(Location location, ItemStack item) { return dropItem(location, item); }
    /** The items dropped in this world (the only entities it keeps). */
    @Override public List<Entity> getEntities() { return new ArrayList<>(dropped); }
    /**
     * Spawned entities are not kept, so getEntities never lists them, unlike Bukkit.
     */
    @Override public Entity spawnEntity(Location location, EntityType type) {
        return type == EntityType.FIREWORK ? new StandInFirework(location) : org.bukkit.craftbukkit.entity.StandInMobs.spawn(location, type);
    }
    /** The stand-in world is generated everywhere (its blocks exist wherever they are asked for). */
    @Override public boolean isChunkGenerated(int x, int z) { return true; }
    @Override public String toString() { return "StandInWorld{name=" + name + "}"; }
}
