/*
 * Reports each envoy crate claim from RandomPackage's event package to the clue handler with the
 * id randompackage_claimenvoycrate. The single declared entry is cratename, a string. The event
 * carries the Player directly, so no online check is made before calling track.
 */
package com.syvivio.dev.cluescrolls.integration.randompackage.envoyclaim;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.RandomPackageHook;

import me.randomhashtags.randompackage.event.PlayerClaimEnvoyCrateEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Listener for the alternate RandomPackage event API.
 */
public class RandomPackageClaimEnvoyCrateAltListener extends ClueHandler implements Listener {
	
	public RandomPackageClaimEnvoyCrateAltListener() {
		super(
                "randompackage_claimenvoycrate",
				null,
				null,
                new ConfigEntry[] {
					new ConfigEntry("cratename", DataType.STRING)
				},
				180,
				RandomPackageHook.class
		);
	}

	@EventHandler
	public void onClaimEnvoyCrate(PlayerClaimEnvoyCrateEvent event) {
		Player player = event.getPlayer();

		// The name sent is the identifier of the crate's type, reached through
		// event.type.getType().
		String cratename = event.type.getType().getIdentifier();

        super.track(player, null, null,
                new KeyValue("cratename", cratename)
        );

	}
	
}
