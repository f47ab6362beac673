// Stand-in for the Minecraft server (CraftBukkit's firework): a rocket with its meta; detonating removes it.
package org.bukkit.craftbukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.craftbukkit.inventory.StandInItemMeta;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class StandInFirework extends StandInEntity implements Firework {
    private FireworkMeta meta = new StandInItemMeta.Firework();

    public StandInFirework(Location location) { super(EntityType.FIREWORK, UUID.randomUUID(), location); }
    @Override public FireworkMeta getFireworkMeta() { return (FireworkMeta) meta.clone(); }
    @Override public void setFireworkMeta(FireworkMeta meta) { this.meta = (FireworkMeta) meta.clone(); }
    /**
     * Removed at once with no explosion, where Bukkit explodes it on the next tick.
     */
    @Override public void detonate() { remove(); }
}
