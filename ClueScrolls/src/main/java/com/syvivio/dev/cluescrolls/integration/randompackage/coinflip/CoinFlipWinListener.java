/*
 * Feeds coin-flip wins from the api.events.coinflip CoinFlipEndEvent into the clue handler with
 * the id randompackage_coinflipwin. The constructor declares wager and tax as decimal entries. The
 * event handler resolves the winner to an online Player and passes both values as text under those
 * keys.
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

public class CoinFlipWinListener extends ClueHandler implements Listener {
	
	public CoinFlipWinListener() {
		super(
                "randompackage_coinflipwin",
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
	public void onCoinFlipWin(CoinFlipEndEvent event) {
		// Bukkit.getPlayer yields null for a winner who is not online, and the null check makes
		// such wins count for no one.
		Player player = Bukkit.getPlayer(event.winner);
		if (player != null) {
            super.track(player, null, null,
                    new KeyValue("wager", event.wager + ""),
                    new KeyValue("tax", event.tax + "")
            );

		}
	}
	
}
