/*
 * Reports each RandomPackage fund deposit to the clue handler with the id
 * randompackage_funddeposit. The constructor declares three decimal entries: amount, total and
 * newtotal. The handler fills all three on every event and passes them, along with the depositing
 * player, to the inherited track method. No online or null check is made first.
 */
package com.syvivio.dev.cluescrolls.integration.randompackage.funddeposit;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.RandomPackageHook;

import me.randomhashtags.randompackage.event.FundDepositEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Listener for the alternate RandomPackage event API.
 */
public class FundDepositAltListener extends ClueHandler implements Listener {
	
	public FundDepositAltListener() {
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

	@EventHandler
	public void onFundDeposit(FundDepositEvent event) {

        // amount is read from the event's public field, while total and newtotal come from
        // getFundTotal and getNewFundTotal.
        super.track(event.getPlayer(), null, null,
                new KeyValue("amount", event.amount + ""),
                new KeyValue("total", event.getFundTotal() + ""),
                new KeyValue("newtotal", event.getNewFundTotal() + "")
        );

	}
	
}
