// Stand-in for BentoBox's API (not served by any registry reached here).
package world.bentobox.bentobox.database.objects;

import java.util.Set;
import java.util.UUID;

public class Island {
    private final UUID owner;
    private final String gameMode;
    private final Set<UUID> memberSet;

    public Island(UUID owner, String gameMode, Set<UUID> memberSet) {
        this.owner = owner;
        this.gameMode = gameMode;
        this.memberSet = memberSet;
    }

    public UUID getOwner() {
        return owner;
    }

    public String getGameMode() {
        return gameMode;
    }

    /**
     * Returns the given set; BentoBox builds it from member ranks.
     */
    public Set<UUID> getMemberSet() {
        return memberSet;
    }
}
