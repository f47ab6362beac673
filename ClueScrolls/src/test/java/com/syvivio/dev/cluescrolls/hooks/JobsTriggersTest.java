/*
 * Checks that each Jobs trigger advances a clue of its type, through rows of clue type, clue data
 * and event factory run by check with the Jobs plug-in present. The event values fall inside the
 * data ranges: 4 experience in 1-10, and a payment of 15 money, 2.5 experience and 1 point in
 * 10-20, 2-3 and 1-1.
 */
package com.syvivio.dev.cluescrolls.hooks;

import com.syvivio.dev.cluescrolls.TriggerTest;
import com.gamingmesh.jobs.api.*;
import com.gamingmesh.jobs.container.CurrencyType;
import com.gamingmesh.jobs.container.Job;
import com.gamingmesh.jobs.container.JobsPlayer;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class JobsTriggersTest extends TriggerTest {
    @Test void eachTriggerAdvancesItsClue() throws Exception {
        Job miner = new Job("Miner");
        // jobs_expgain expects progress 4, the experience gained; jobs_expgained is fed the same
        // event with no number given.
        check(List.of(
            row("jobs_expgain", "exp: 1-10, jobname: Miner, world: world", 4, p -> new JobsExpGainEvent(new JobsPlayer(p), 4, miner)),
            row("jobs_expgained", "exp: 1-10, jobname: Miner, world: world", p -> new JobsExpGainEvent(new JobsPlayer(p), 4, miner)),
            row("jobs_join", "jobname: Miner, world: world", p -> new JobsJoinEvent(new JobsPlayer(p), miner)),
            row("jobs_leave", "jobname: Miner, world: world", p -> new JobsLeaveEvent(new JobsPlayer(p), miner)),
            row("jobs_levelup", "level: 3, jobname: Miner, world: world", p -> new JobsLevelUpEvent(new JobsPlayer(p), 3, "Miner")),
            row("jobs_payment", "money: 10-20, exp: 2-3, points: 1-1, world: world", p -> new JobsPaymentEvent(new JobsPlayer(p),
                Map.of(CurrencyType.MONEY, 15.0, CurrencyType.EXP, 2.5, CurrencyType.POINTS, 1.0)))), "Jobs");
    }
}
