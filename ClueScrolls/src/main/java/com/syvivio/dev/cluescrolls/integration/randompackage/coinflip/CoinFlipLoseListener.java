/*
 * Feeds coin-flip losses from the api.events.coinflip CoinFlipEndEvent into the clue handler with
 * the id randompackage_coinfliplose, declaring wager and tax as decimal entries. The handler turns
 * the loser into an online Player. It then reports both amounts through the inherited track
 * method, under the same key names.
 */
package com.syvivio.dev.cluescrolls.integration.randompackage.coinflip;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.RandomPackageHook;

import me.randomhashtags.randompackage.api.events.coinflip.CoinFlipEndEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CoinFlipLoseListener extends ClueHandler implements Listener {
	
	public CoinFlipLoseListener() {
		super(
                "randompackage_coinfliplose",
				ClueSettings.COIN,
				null,
				new ConfigEntry[] {
						new ConfigEntry("wager", DataType.NUMBER_DECIMAL),
						new ConfigEntry("tax", DataType.NUMBER_DECIMAL)
				},
				180,
				RandomPackageHook.class
		);
	}

	@EventHandler
	public void onCoinFlipLose(CoinFlipEndEvent event) {
		// Bukkit.getPlayer returns null when the loser is not online, so such losses are skipped
		// rather than tracked.
		Player player = Bukkit.getPlayer(event.loser);
		if (player != null) {
            super.track(player, null, null,
                    new KeyValue("wager", event.wager + ""),
                    new KeyValue("tax", event.tax + "")
            );

		}
	}
	
}
