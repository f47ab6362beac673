// Stand-in for CrazyCrates's API (not served by any registry reached here).
package me.badbones69.crazycrates.api.enums;

public class CrateType {
    private final String name;

    public CrateType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
