// Stand-in for Towny's API (not served by any registry reached here).
package com.palmergames.bukkit.towny.object;

public class Resident {
    private final String name;

    public Resident(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
