// Stand-in for SuperiorSkyblock's API (not served by any registry reached here).
package com.bgsoftware.superiorskyblock.api.island;

import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import java.util.ArrayList;
import java.util.List;

/**
 * A concrete class built from its constructor here, whereas in SuperiorSkyblock Island is an
 * interface.
 */
public class Island {
    private final SuperiorPlayer owner;
    private final List<SuperiorPlayer> members = new ArrayList<>();
    private final int islandSize;

    public Island(SuperiorPlayer owner, List<SuperiorPlayer> members, int islandSize) {
        this.owner = owner;
        this.members.addAll(members);
        this.islandSize = islandSize;
    }

    public SuperiorPlayer getOwner() {
        return owner;
    }

    public int getIslandSize() {
        return islandSize;
    }

    public boolean isMember(SuperiorPlayer player) {
        for (SuperiorPlayer member : getIslandMembers(true))
            if (member.getUniqueId().equals(player.getUniqueId())) return true;
        return false;
    }

    /** The members, with the owner first when includeOwner is true. */
    public List<SuperiorPlayer> getIslandMembers(boolean includeOwner) {
        List<SuperiorPlayer> list = new ArrayList<>();
        if (includeOwner) list.add(owner);
        list.addAll(members);
        return list;
    }
}
