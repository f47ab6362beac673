// Stand-in for ASkyBlock's API (not served by any registry reached here).
package com.wasteofplastic.askyblock;

import java.util.List;
import java.util.UUID;

public class Island {
    private final UUID owner;
    private final List<UUID> members;

    public Island(UUID owner, List<UUID> members) {
        this.owner = owner;
        this.members = members;
    }

    public UUID getOwner() {
        return owner;
    }

    public List<UUID> getMembers() {
        return members;
    }
}
