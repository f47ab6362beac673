// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.block.banner;

public enum PatternType { BASE, BORDER, STRIPE_TOP, STRIPE_BOTTOM, CROSS, CREEPER, SKULL, FLOWER }
