// Stand-in for RandomPackage's API (not served by any registry reached here).
package me.randomhashtags.randompackage.addon;

public class EnvoyCrate {
    private final String identifier;

    public EnvoyCrate(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
