/*
 * Feeds coin-flip wins from RandomPackage's CoinFlipEndEvent in the
 * me.randomhashtags.randompackage.event package into the clue handler with the id
 * randompackage_coinflipwin. The handler reads the winner, ignores the win unless that player is
 * online, and reports wager and tax. Both are declared as decimal entries in the constructor.
 */
package com.syvivio.dev.cluescrolls.integration.randompackage.coinflip;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.RandomPackageHook;

import me.randomhashtags.randompackage.event.CoinFlipEndEvent;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Listener for the alternate RandomPackage event API.
 */
public class CoinFlipWinAltListener extends ClueHandler implements Listener {
	
	public CoinFlipWinAltListener() {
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
		OfflinePlayer winner = event.winner;

		// The winner is an OfflinePlayer; only when isOnline holds does getPlayer give the Player
		// that track needs.
		if (winner.isOnline()) {
			Player player = winner.getPlayer();

            // Each number becomes text through string concatenation, keyed by the same names the
            // constructor declares.
            super.track(player, null, null,
                    new KeyValue("wager", event.wager + ""),
                    new KeyValue("tax", event.tax + "")
            );

		}
	}
	
}
