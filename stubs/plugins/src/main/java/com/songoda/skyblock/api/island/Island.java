// Stand-in for FabledSkyBlock's API (not served by any registry reached here).
package com.songoda.skyblock.api.island;

import java.util.Map;
import java.util.UUID;

public class Island {
    private final String structure;
    private final UUID ownerUUID;
    private final Map<UUID, Object> coopPlayers;

    public Island(String structure, UUID ownerUUID, Map<UUID, Object> coopPlayers) {
        this.structure = structure;
        this.ownerUUID = ownerUUID;
        this.coopPlayers = coopPlayers;
    }

    public String getStructure() {
        return structure;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public Map<UUID, Object> getCoopPlayers() {
        return coopPlayers;
    }
}
