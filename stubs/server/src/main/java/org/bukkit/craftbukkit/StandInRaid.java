// Stand-in for the Minecraft server (CraftBukkit's raid): a raid at a place, its status, age in ticks and heroes.
package org.bukkit.craftbukkit;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Raid;

public class StandInRaid implements Raid {
    private final Location location;
    private final RaidStatus status;
    private final long activeTicks;
    private final Set<UUID> heroes;

    public StandInRaid(Location location, RaidStatus status, long activeTicks, Set<UUID> heroes) { this.location = location; this.status = status; this.activeTicks = activeTicks; this.heroes = new HashSet<>(heroes); }
    @Override public RaidStatus getStatus() { return status; }
    @Override public long getActiveTicks() { return activeTicks; }
    @Override public Set<UUID> getHeroes() { return new HashSet<>(heroes); }
    @Override public Location getLocation() { return location.clone(); }
}
