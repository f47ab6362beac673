// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit;

public enum CropState {
    SEEDED, GERMINATED, VERY_SMALL, SMALL, MEDIUM, TALL, VERY_TALL, RIPE;

    public byte getData() { return (byte) ordinal(); }
}
