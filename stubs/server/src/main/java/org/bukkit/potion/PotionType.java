// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.potion;

public enum PotionType { UNCRAFTABLE, WATER, MUNDANE, THICK, AWKWARD, SPEED, STRENGTH, REGEN, POISON }
