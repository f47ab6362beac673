package com.syvivio.dev.cluescrolls.events.base;

import com.syvivio.dev.cluescrolls.api.ClueConfigData;
import com.syvivio.dev.cluescrolls.api.ClueDataPair;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.impl.CustomClueImpl;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import java.util.Arrays;

import org.bukkit.entity.Player;

/**
 * Enapsulation of a custom clue config data collection.
 */
public class ClueMessage extends ClueHandler {

	/**
	 * Creates a ClueMessage from a CustomClueImpl.
	 * 
	 * @param clue
	 *            the CustomClueImpl to generate the message from.
	 */
	public ClueMessage(CustomClueImpl clue) {
		// The clue name is plugin name, underscore, clue name, e.g. "MyPlugin" and "kills" give
		// "MyPlugin_kills". Each config data item becomes one ConfigEntry, in order.
		super(
			clue.getPlugin().getName() + "_" + clue.getClueName(),
			ClueSettings.CUSTOM,
			null,
			Arrays.stream(clue.getClueConfigData()).map(ClueMessage::toEntry).toArray(ClueMessage::newEntryArray),
			170
		);
	}

	/**
	 * Handles this custom clue for a player.
	 * 
	 * @param player
	 *            the player to handle the clue for.
	 * @param clueId
	 *            the number passed on to the clue.
	 * @param data
	 *            the clue data pairs.
	 */
	public void sendTo(Player player, int clueId, ClueDataPair... data) {
		// Each data pair becomes one KeyValue, in the order given. Passing no pairs gives an empty
		// array.
		super.track(
			player,
			null,
			clueId,
			null,
			Arrays.stream(data).map(ClueMessage::toPair).toArray(ClueMessage::newPairArray)
		);
	}

	/**
	 * Array factory for Stream.toArray, so the result is typed KeyValue[].
	 */
	private static KeyValue[] newPairArray(int size) {
		return new KeyValue[size];
	}
	private static KeyValue toPair(ClueDataPair pair) {
		return new KeyValue(pair.getKey(), pair.getValue());
	}

	/**
	 * Array factory for Stream.toArray, so the result is typed ConfigEntry[].
	 */
	private static ConfigEntry[] newEntryArray(int size) {
		return new ConfigEntry[size];
	}
	private static ConfigEntry toEntry(ClueConfigData data) {
		return new ConfigEntry(data.getConfigKey(), data.getDataType());
	}

}
