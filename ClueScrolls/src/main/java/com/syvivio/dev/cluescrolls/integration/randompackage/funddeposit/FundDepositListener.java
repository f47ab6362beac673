/*
 * Registers the randompackage_funddeposit clue with three decimal entries and, on each
 * RandomPackage fund deposit, passes the depositing player, the amount and both fund totals to the
 * inherited track method. Setup happens once in the constructor; later work happens per event. The
 * clue id and keys are the same as in FundDepositAltListener, so either event API feeds one clue
 * config.
 */
package com.syvivio.dev.cluescrolls.integration.randompackage.funddeposit;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.RandomPackageHook;

import me.randomhashtags.randompackage.api.events.fund.FundDepositEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Turns RandomPackage fund deposits into progress on the randompackage_funddeposit clue for the
 * depositing player.
 */
public class FundDepositListener extends ClueHandler implements Listener {
	
	public FundDepositListener() {
		// The entry names declared here are the same keys that onFundDeposit sends to track.
		super(
                "randompackage_funddeposit",
				null,
				null,
                new ConfigEntry[] {
						new ConfigEntry("amount", DataType.NUMBER_DECIMAL),
						new ConfigEntry("total", DataType.NUMBER_DECIMAL),
						new ConfigEntry("newtotal", DataType.NUMBER_DECIMAL)
				},
				180,
				RandomPackageHook.class
		);
	}

	/**
	 * The event is passed to track without any check, so every deposit the event reports reaches
	 * the clue tracker.
	 */
	@EventHandler
	public void onFundDeposit(FundDepositEvent event) {

        // total carries getFundTotal and newtotal carries getNewFundTotal; all three values become
        // strings through concatenation.
        super.track(event.player, null, null,
                new KeyValue("amount", event.amount + ""),
                new KeyValue("total", event.getFundTotal() + ""),
                new KeyValue("newtotal", event.getNewFundTotal() + "")
        );

	}
	
}
