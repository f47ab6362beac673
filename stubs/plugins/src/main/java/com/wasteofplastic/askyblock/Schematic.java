// Stand-in for ASkyBlock's API (not served by any registry reached here).
package com.wasteofplastic.askyblock;

public class Schematic {
    private final String name;

    public Schematic(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
