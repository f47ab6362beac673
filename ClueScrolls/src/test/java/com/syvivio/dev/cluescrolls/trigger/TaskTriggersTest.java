/*
 * Parameterized checks for triggers driven by repeating tasks, commands and the custom-clue API. A
 * row either wraps its setup in moves, which waits on both sides of a walk so the movement task
 * sees the change, or waits 1200 ticks for the timed checks. The remaining rows call the command
 * or the API directly.
 */
package com.syvivio.dev.cluescrolls.trigger;

import java.util.stream.Stream;
import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.ClueConfigData;
import com.syvivio.dev.cluescrolls.api.ClueDataPair;
import com.syvivio.dev.cluescrolls.api.ClueScrollsAPI;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.TriggerTest;
import org.bukkit.Material;
import org.bukkit.craftbukkit.block.StandInBlock;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** Task-, command- and API-driven triggers: moving, company, permissions, time online, commands and other plug-ins. */
class TaskTriggersTest extends TriggerTest {
    static Arguments row(String clue, Act act) { return Arguments.of(clue, act); }
    /** Alex walks 10 blocks east from the spawn point between two runs of the movement task (every 5 s). */
    static Act moves(Act before) {
        return t -> {
            // Runs first, so the water, gliding state or horse is in place before the walk.
            before.on(t);
            t.tick(100);
            // The point 10.5 64 0.5 lies in block 10 64 0, the block the swim row turns into
            // water.
            t.line("Alex walk 10.5 64 0.5");
            t.tick(100);
        };
    }
    static Stream<Arguments> rows() {
        // 1200 ticks is one minute at 20 ticks per second. The custom row's clue type is the
        // plugin name and the registered id joined by an underscore, and handle passes height 3 to
        // meet height=3.
        return Stream.of(
            row("walk world=world", moves(t -> {})),
            row("swim", moves(t -> StandInBlock.at(t.alex.getWorld(), 10, 64, 0).setType(Material.WATER))),
            row("glide", moves(t -> t.alex.gliding = true)),
            row("ride vehicletype=HORSE", moves(t -> t.spawn(EntityType.HORSE).addPassenger(t.alex))),
            row("nearplayers distance=5", t -> { t.line("join Bo"); t.tick(1200); }),
            row("permission permission=quest.done", t -> { t.alex.addAttachment(ClueScrolls.get(), "quest.done", true); t.tick(1200); }),
            row("playtime world=world", t -> t.tick(1200)),
            row("customtrigger identifier=quest", t -> t.line("/cluescrolls customtrigger Alex quest")),
            row("ClueScrolls_jump height=3", t -> ClueScrollsAPI.getInstance().registerCustomClue(ClueScrolls.get(), "jump",
                    new ClueConfigData("height", DataType.NUMBER_INTEGER)).handle(t.alex, new ClueDataPair("height", "3"))));
    }

    @ParameterizedTest(name = "{0}") @MethodSource("rows")
    void advancesItsClue(String clue, Act act) throws Exception { run(clue, act); }
}
