// Stand-in for SpecializedCrates's API (not served by any registry reached here).
package me.ztowne13.customcrates.crates;

public class CrateAnimation {
    private final CrateAnimationType animationType;

    public CrateAnimation(CrateAnimationType animationType) {
        this.animationType = animationType;
    }

    public CrateAnimationType getAnimationType() {
        return animationType;
    }
}
