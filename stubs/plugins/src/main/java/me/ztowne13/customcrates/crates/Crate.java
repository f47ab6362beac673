// Stand-in for SpecializedCrates's API (not served by any registry reached here).
package me.ztowne13.customcrates.crates;

public class Crate {
    private final String name;
    private final CrateSettings settings;

    public Crate(String name, CrateSettings settings) {
        this.name = name;
        this.settings = settings;
    }

    public String getName() {
        return name;
    }

    public CrateSettings getSettings() {
        return settings;
    }
}
