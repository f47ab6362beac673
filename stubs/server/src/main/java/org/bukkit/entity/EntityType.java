// Stand-in for the Bukkit API (no registry serves it): entity types the plug-ins and their default configs name.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, FIREWORK, ZOMBIE, SKELETON, CREEPER, HORSE, DROPPED_ITEM, SHEEP, COW, WOLF, AXOLOTL, IRON_GOLEM, ARROW, SNOWBALL
}
