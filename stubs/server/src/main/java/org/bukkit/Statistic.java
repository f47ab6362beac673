// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit;

public enum Statistic {
    TOTAL_WORLD_TIME, TIME_SINCE_REST, WALK_ONE_CM, JUMP, MINE_BLOCK(Type.BLOCK), USE_ITEM(Type.ITEM), KILL_ENTITY(Type.ENTITY);

    public enum Type { UNTYPED, ITEM, BLOCK, ENTITY }
    private final Type type;
    Statistic() { this(Type.UNTYPED); }
    Statistic(Type type) { this.type = type; }
    public Type getType() { return type; }
}
