// Stand-in for CrazyCrates's API (not served by any registry reached here).
package me.badbones69.crazycrates.api.objects;

import me.badbones69.crazycrates.api.enums.CrateType;

public class Crate {
    private final String name;
    private final CrateType crateType;

    public Crate(String name, CrateType crateType) {
        this.name = name;
        this.crateType = crateType;
    }

    public String getName() {
        return name;
    }

    public CrateType getCrateType() {
        return crateType;
    }
}
