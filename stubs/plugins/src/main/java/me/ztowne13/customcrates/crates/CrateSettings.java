// Stand-in for SpecializedCrates's API (not served by any registry reached here).
package me.ztowne13.customcrates.crates;

public class CrateSettings {
    private final CrateAnimation animation;

    public CrateSettings(CrateAnimation animation) {
        this.animation = animation;
    }

    public CrateAnimation getAnimation() {
        return animation;
    }
}
