// Stand-in for RandomPackage's API (not served by any registry reached here).
package me.randomhashtags.randompackage.api.objects;

public class LivingEnvoyCrate {
    private final EnvoyCrate type;

    public LivingEnvoyCrate(EnvoyCrate type) {
        this.type = type;
    }

    public EnvoyCrate getType() {
        return type;
    }
}
