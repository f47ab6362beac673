/*
 * Reports player statistic increments to the clue tracker. It sends the statistic and its type,
 * any material or entity qualifier, the previous and new values, their difference and the world.
 * Two named statistics and every distance statistic are dropped before tracking. The difference is
 * passed as the numeric argument, so an increase of several points counts in full.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import java.util.Arrays;
import java.util.HashSet;

import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerStatisticIncrementEvent;

public class StatisticTrigger extends ClueHandler implements Listener {


	public StatisticTrigger() {
		super("statistic", null, null, new ConfigEntry[] {
				new ConfigEntry("statistic", DataType.STATISTIC),
				new ConfigEntry("statistictype", DataType.STATISTIC_TYPE),
				new ConfigEntry("material", DataType.MATERIAL),
				new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
				new ConfigEntry("previousvalue", DataType.NUMBER_INTEGER),
				new ConfigEntry("newvalue", DataType.NUMBER_INTEGER),
				new ConfigEntry("difference", DataType.NUMBER_INTEGER),
				new ConfigEntry("world", DataType.STRING) }, 170);
	}


	// Statistics that never trigger this event
	private static final HashSet<String> ignoredStatistics = new HashSet<>(Arrays.asList("TOTAL_WORLD_TIME", "TIME_SINCE_REST"));


	@EventHandler
	public void onStatisticIncrement(PlayerStatisticIncrementEvent event) {
		Statistic statistic = event.getStatistic();
		// Names are compared as strings, so the set still works on servers whose Statistic enum
		// lacks one of these constants.
		if (ignoredStatistics.contains(statistic.name())) return;

		// Distance statistics are ignored:
		if (statistic.name().endsWith("_ONE_CM")) return;

		Player player = event.getPlayer();
		int previousValue = event.getPreviousValue();
		// The difference is what this single increment added, e.g. previous 10 and new 13 gives 3.
		// It is passed both as the numeric argument and under its own key.
		int difference = event.getNewValue() - previousValue;

		// Material and entity type are only set for statistics qualified by one, so otherwise each
		// is sent as null.
		super.track(player, null, difference, null,
				new KeyValue("statistic", statistic.name()),
				new KeyValue("statistictype", statistic.getType().name()),
				new KeyValue("material", event.getMaterial() == null ? null : event.getMaterial().name()),
				new KeyValue("entitytype", event.getEntityType() == null ? null : event.getEntityType().name()),
				new KeyValue("previousvalue", previousValue),
				new KeyValue("newvalue", event.getNewValue()),
				new KeyValue("difference", difference),
				new KeyValue("world", player.getWorld().getName()));
	}
}
