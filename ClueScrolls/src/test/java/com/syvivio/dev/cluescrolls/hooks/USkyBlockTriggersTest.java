/*
 * Fires one event per uSkyBlock trigger through the shared row check and expects each one to
 * advance its clue.
 */
package com.syvivio.dev.cluescrolls.hooks;

import com.syvivio.dev.cluescrolls.TriggerTest;
import com.wasteofplastic.askyblock.events.IslandLeaveEvent;
import java.util.List;
import org.junit.jupiter.api.Test;
import us.talabrek.ultimateskyblock.api.IslandInfo;
import us.talabrek.ultimateskyblock.api.PlayerInfo;
import us.talabrek.ultimateskyblock.api.event.*;

class USkyBlockTriggersTest extends TriggerTest {
    @Test void eachTriggerAdvancesItsClue() throws Exception {
        // The restart row has empty data, so its clue matches any restart. The leave row passes
        // the owner as id("O1"), yet the clue data names the owner O1.
        check(List.of(
            row("uskyblock_islandcreate", "schematicname: default", p -> new CreateIslandEvent(p, "default")),
            row("uskyblock_joinisland", "islandowner: O1", p -> new MemberJoinedEvent(new PlayerInfo(p), new IslandInfo("O1"))),
            row("uskyblock_islandrestart", "", p -> new RestartIslandEvent(p)),
            // as written, leaveisland listens to the other skyblock plug-in's leave event (the uSkyBlock API here has none)
            row("uskyblock_leaveisland", "islandowner: O1", p -> new IslandLeaveEvent(p.getUniqueId(), null, 50, id("O1")))), "uSkyBlock");
    }
}
