// Stand-in for VotingPlugin's API (not served by any registry reached here).
package com.bencodez.votingplugin.objects;

public class VoteSite {
    private final String displayName;

    public VoteSite(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
