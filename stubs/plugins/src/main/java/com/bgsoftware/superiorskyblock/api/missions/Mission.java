// Stand-in for SuperiorSkyblock's API (not served by any registry reached here).
package com.bgsoftware.superiorskyblock.api.missions;

public class Mission {
    private final String name;

    public Mission(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
