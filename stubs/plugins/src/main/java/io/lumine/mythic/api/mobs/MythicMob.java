// Stand-in for MythicMobs's API (not served by any registry reached here).
package io.lumine.mythic.api.mobs;

import io.lumine.mythic.api.skills.placeholders.PlaceholderString;

/**
 * MythicMobs declares MythicMob as an interface whose objects come from the plugin, while this
 * stub is a plain class that just holds the two values passed to its constructor.
 */
public class MythicMob {
    private final PlaceholderString displayName;
    private final String internalName;

    public MythicMob(PlaceholderString displayName, String internalName) {
        this.displayName = displayName;
        this.internalName = internalName;
    }

    public PlaceholderString getDisplayName() {
        return displayName;
    }

    public String getInternalName() {
        return internalName;
    }
}
