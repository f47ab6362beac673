// Stand-in for the Minecraft server (CraftBukkit's sheep, horse and projectile entities): the kinds spawnEntity makes.
package org.bukkit.craftbukkit.entity;

import java.util.UUID;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public final class StandInMobs {
    private StandInMobs() {}

    /** The entity spawnEntity makes for the type: a sheep, a horse, a projectile or a plain living entity. */
    public static StandInEntity spawn(Location l, EntityType type) {
        switch (type) {
            case SHEEP: return new Sheep(l);
            case HORSE: return new Horse(l);
            case ARROW: case SNOWBALL: return new Projectile(type, l);
            default: return new StandInEntity(type, UUID.randomUUID(), l);
        }
    }

    public static class Sheep extends StandInEntity implements org.bukkit.entity.Sheep {
        private DyeColor color = DyeColor.WHITE;
        Sheep(Location l) { super(EntityType.SHEEP, UUID.randomUUID(), l); }
        @Override public DyeColor getColor() { return color; }
        public void setColor(DyeColor color) { this.color = color; }
    }

    public static class Horse extends StandInEntity implements org.bukkit.entity.Horse {
        Horse(Location l) { super(EntityType.HORSE, UUID.randomUUID(), l); }
        /**
         * Fixed values: every horse here is a plain brown horse with no markings.
         */
        @Override public Variant getVariant() { return Variant.HORSE; }
        @Override public Color getColor() { return Color.BROWN; }
        @Override public Style getStyle() { return Style.NONE; }
    }

    public static class Projectile extends StandInEntity implements org.bukkit.entity.Projectile {
        private Entity shooter;
        Projectile(EntityType type, Location l) { super(type, UUID.randomUUID(), l); }
        @Override public Entity getShooter() { return shooter; }
        @Override public void setShooter(Entity shooter) { this.shooter = shooter; }
    }
}
