// Stand-in for the Minecraft server internals (v1_10_R1): the server-side twin of a Bukkit entity.
package net.minecraft.server.v1_10_R1;

public class Entity {
    private final org.bukkit.entity.Entity bukkitEntity;

    public Entity(org.bukkit.entity.Entity bukkitEntity) { this.bukkitEntity = bukkitEntity; }
    public org.bukkit.entity.Entity getBukkitEntity() { return bukkitEntity; }
}
