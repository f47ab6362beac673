/*
 * Parameterized checks for player triggers. Each row pairs a clue with an Act that either types a
 * chat line or command through the harness or fires the Bukkit event directly. The inherited run
 * receives both, and the clue serves as the test name.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.TriggerTest;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import org.bukkit.Raid.RaidStatus;
import org.bukkit.Statistic;
import org.bukkit.craftbukkit.StandInRaid;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerStatisticIncrementEvent;
import org.bukkit.event.raid.RaidFinishEvent;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** Player triggers: chatting, commands, experience, statistics, sleeping and raids advance the clue of their type. */
class PlayerTriggersTest extends TriggerTest {
    static Arguments row(String clue, Act act) { return Arguments.of(clue, act); }
    /**
     * The rows rely on these worked values. The chat line "Hello" is expected to meet
     * sentence=hello. The statistic goes from 3 to 4, a difference of 1. The raid's 1200 ticks at
     * 20 per second give duration=60. "/spawn home" meets command=spawn by its first word.
     */
    static Stream<Arguments> rows() {
        return Stream.of(
            row("chat sentence=hello", t -> t.line("Alex chat Hello")),
            row("command command=spawn", t -> t.line("Alex /spawn home")),
            row("expgain", t -> t.fire(new PlayerExpChangeEvent(t.alex, 5))),
            row("statistic statistic=JUMP difference=1", t -> t.fire(new PlayerStatisticIncrementEvent(t.alex, Statistic.JUMP, 3, 4, null, null))),
            row("bedsleep world=world", t -> t.fire(new PlayerBedLeaveEvent(t.alex))),
            row("raidvictory totalheroes=1 duration=60", t -> t.fire(new RaidFinishEvent(new StandInRaid(t.here(), RaidStatus.VICTORY, 1200, Set.of(t.alex.getUniqueId())), List.of(t.alex)))),
            // A lost raid has no winners; the trigger credits its heroes.
            row("raidloss totalheroes=1", t -> t.fire(new RaidFinishEvent(new StandInRaid(t.here(), RaidStatus.LOSS, 1200, Set.of(t.alex.getUniqueId())), List.of()))));
    }

    @ParameterizedTest(name = "{0}") @MethodSource("rows")
    void advancesItsClue(String clue, Act act) throws Exception { run(clue, act); }
}
