// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.block;

public enum Biome { PLAINS, FOREST, DESERT, OCEAN, RIVER }
