// Stand-in for FabledSkyBlock's API (not served by any registry reached here).
package com.songoda.skyblock.api.island;

public class IslandLevel {
    private final long level;
    private final long points;

    public IslandLevel(long level, long points) {
        this.level = level;
        this.points = points;
    }

    public long getLevel() {
        return level;
    }

    public long getPoints() {
        return points;
    }
}
