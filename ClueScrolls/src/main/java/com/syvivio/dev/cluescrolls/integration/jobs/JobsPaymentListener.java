/*
 * Reports payouts from the Jobs plugin to the "jobs_payment" clue trigger, with exp, money and
 * points as decimal keys. The handler reads the amounts by reflection, tries each accessor the
 * event class may declare, and leaves 0 for any amount it cannot read.
 */
package com.syvivio.dev.cluescrolls.integration.jobs;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.JobsHook;
import com.gamingmesh.jobs.api.JobsPaymentEvent;
import com.gamingmesh.jobs.container.CurrencyType;

import java.lang.reflect.Method;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class JobsPaymentListener extends ClueHandler implements Listener {
    public JobsPaymentListener() {
        super("jobs_payment", null, null, new ConfigEntry[]{new ConfigEntry("exp", DataType.NUMBER_DECIMAL),
                new ConfigEntry("money", DataType.NUMBER_DECIMAL),
                new ConfigEntry("points", DataType.NUMBER_DECIMAL),
                new ConfigEntry("world", DataType.STRING)}, 170, JobsHook.class);
    }

    @EventHandler
    public void onPayment(JobsPaymentEvent e) {
        Player player = e.getPlayer().getPlayer();

        // Each amount starts at 0, so a failed lookup leaves it there. getDeclaredMethod only sees
        // methods declared on the event's own runtime class, not inherited ones.
        double exp = 0, money = 0, points = 0;

        // each accessor is looked up reflectively; whichever exists supplies the values
        try {
            money = (Double) e.getClass().getDeclaredMethod("getAmount").invoke(e);
        } catch (Exception ignored) {
        }

        try {
            points = (Double) e.getClass().getDeclaredMethod("getPoints").invoke(e);
        } catch (Exception ignored) {
        }

        // This lookup runs last, so when get(CurrencyType) exists it overwrites the money and
        // points read above. If it fails partway, for example after MONEY, exp stays 0 and points
        // keeps the value from getPoints.
        try {
            Method getMethod = e.getClass().getDeclaredMethod("get", CurrencyType.class);
            money = (Double) getMethod.invoke(e, CurrencyType.MONEY);
            exp = (Double) getMethod.invoke(e, CurrencyType.EXP);
            points = (Double) getMethod.invoke(e, CurrencyType.POINTS);
        } catch (Exception ignored) {
        }

        super.track(player, null, null, new KeyValue("exp", exp + ""), new KeyValue("money", money + ""),
                new KeyValue("points", points + ""),
                new KeyValue("world", player.getWorld().getName()));
    }
}
