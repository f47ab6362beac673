/*
 * Feeds coin-flip losses from RandomPackage's CoinFlipEndEvent in the
 * me.randomhashtags.randompackage.event package into the clue handler with the id
 * randompackage_coinfliplose. The constructor declares wager and tax as decimal entries. The event
 * handler picks the loser out of the event and keeps only an online one. It then passes the same
 * two keys to the inherited track method.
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
public class CoinFlipLoseAltListener extends ClueHandler implements Listener {
	
	public CoinFlipLoseAltListener() {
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
		OfflinePlayer loser = event.loser;

		// The loser comes as an OfflinePlayer, so isOnline is checked first; that way getPlayer
		// hands track a live Player, and offline losers are dropped.
		if (loser.isOnline()) {
			Player player = loser.getPlayer();

            // The keys given here must stay equal to the entry names declared in the constructor.
            super.track(player, null, null,
                    new KeyValue("wager", event.wager + ""),
                    new KeyValue("tax", event.tax + "")
            );

		}
	}
	
}
