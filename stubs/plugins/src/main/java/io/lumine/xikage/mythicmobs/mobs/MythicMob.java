// Stand-in for MythicMobs's API (not served by any registry reached here).
package io.lumine.xikage.mythicmobs.mobs;

public class MythicMob {
    private final String displayName;
    private final String internalName;

    public MythicMob(String displayName, String internalName) {
        this.displayName = displayName;
        this.internalName = internalName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getInternalName() {
        return internalName;
    }
}
