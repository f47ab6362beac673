// Stand-in for the Minecraft server internals (v1_10_R1): tells a client which entities ride an entity.
package net.minecraft.server.v1_10_R1;

import java.util.ArrayList;
import java.util.List;

public class PacketPlayOutMount implements Packet<Object> {
    private final int vehicle;
    private final List<String> text = new ArrayList<>();

    public PacketPlayOutMount(Entity entity) {
        vehicle = entity.getBukkitEntity().getEntityId();
        text.add(entity.getBukkitEntity().getName());
        for (org.bukkit.entity.Entity p : entity.getBukkitEntity().getPassengers()) text.add(p.getName());
    }
    public int getVehicleId() { return vehicle; }
    /** "Mount VEHICLE <- PASSENGER...". */
    @Override public String toString() { return "Mount " + text.get(0) + " <- " + String.join(",", text.subList(1, text.size())); }
}
