package com.syvivio.dev.cluescrolls.hooks;

import com.palmergames.bukkit.towny.event.NewNationEvent;
import com.palmergames.bukkit.towny.event.NewTownEvent;
import com.palmergames.bukkit.towny.object.Nation;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;
import com.syvivio.dev.towny.TownEventType;
import com.syvivio.dev.towny.event.*;
import java.util.List;
import org.junit.jupiter.api.Test;

class TownyTriggersTest extends TriggerTable {
    @Test void eachTriggerAdvancesItsClue() throws Exception {
        Town town = new Town("Oakvale", new Resident("O1"));
        Nation nation = new Nation("Rohan", List.of(new Resident("O1")));
        check(List.of(
            row("towny_towncreate", "town: Oakvale, world: world", p -> new NewTownEvent(new Town("Oakvale", new Resident(p.getName())))),
            row("towny_nationcreate", "nation: Rohan, world: world", p -> new NewNationEvent(new Nation("Rohan", List.of(new Resident(p.getName()))))),
            row("towny_townenter", "town: Oakvale, world: world", p -> new BasicTownEvent(town, p, TownEventType.PASSIVE, null)),
            row("towny_townexit", "town: Oakvale, world: world", p -> new SimpleTownEvent(town, p, TownEventType.PASSIVE, null)),
            row("towny_nationenter", "nation: Rohan, world: world", p -> new NationEnterEvent(nation, p, TownEventType.PASSIVE)),
            row("towny_nationexit", "nation: Rohan, world: world", p -> new NationExitEvent(nation, p, TownEventType.PASSIVE)),
            // an IGNORED exit does not count, nor does an exit count as an enter
            row("towny_townexit", "", 0, p -> new SimpleTownEvent(town, p, TownEventType.IGNORED, null)),
            row("towny_townenter", "", 0, p -> new SimpleTownEvent(town, p, TownEventType.PASSIVE, null))), "Towny");
    }
}
