/*
 * Reports each envoy crate claim from RandomPackage's api.events.envoy event to the clue handler
 * with the id randompackage_claimenvoycrate. Its one string entry is cratename. The player is
 * taken straight from the event's public field and passed to track with no further check.
 */
package com.syvivio.dev.cluescrolls.integration.randompackage.envoyclaim;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.RandomPackageHook;

import me.randomhashtags.randompackage.api.events.envoy.PlayerClaimEnvoyCrateEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class RandomPackageClaimEnvoyCrateListener extends ClueHandler implements Listener {
	
	public RandomPackageClaimEnvoyCrateListener() {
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
		Player player = event.player;

		// Here the crate name is the type's YAML name, read with getYamlName.
		String cratename = event.type.getType().getYamlName();

        super.track(player, null, null,
                new KeyValue("cratename", cratename)
        );

	}
	
}
