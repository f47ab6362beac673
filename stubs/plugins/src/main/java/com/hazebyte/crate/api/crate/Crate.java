// Stand-in for CrateReloaded's API (not served by any registry reached here).
package com.hazebyte.crate.api.crate;

public class Crate {
    private final String crateName;
    private final CrateType type;

    public Crate(String crateName, CrateType type) {
        this.crateName = crateName;
        this.type = type;
    }

    public String getCrateName() {
        return crateName;
    }

    public CrateType getType() {
        return type;
    }
}
