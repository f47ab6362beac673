// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit;

public enum NetherWartsState { SEEDED, STAGE_ONE, STAGE_TWO, RIPE }
