// Stand-in for the Bukkit API (no registry serves it): the sounds the plug-ins' default messages name.
package org.bukkit;

public enum Sound { ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_PLAYER_LEVELUP, ENTITY_VILLAGER_NO }
