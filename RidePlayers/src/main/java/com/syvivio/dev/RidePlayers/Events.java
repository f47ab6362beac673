/*
 * Lets a player mount another player by right-clicking them. The clicker needs either ride
 * permission, and the clicked player must be in the enabled list and carry no passenger; the
 * clicker then becomes their passenger and both get the configured messages. Unlike /ride, no
 * range check applies here.
 */
package com.syvivio.dev.RidePlayers;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class Events implements Listener {

	/**
	 * ignoreCancelled skips clicks that another handler already cancelled.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onClick(PlayerInteractEntityEvent event) {
		Player p = event.getPlayer();
		Entity clicked = event.getRightClicked();
		if (p.hasPermission(Main.canUse)
				|| p.hasPermission(Main.canUseAdmin)) {
			if (clicked instanceof Player) {
				Player click = (Player) clicked;
				if (Main.enabled.contains(click.getName())) {
					if (click.getPassenger() == null) {
						click.setPassenger(p);
						if(!Main.nowriding.equals("")) p.sendMessage(Main.nowriding.replaceAll("%p", click.getName()));
						if(!Main.nowridden.equals("")) click.sendMessage(Main.nowridden.replaceAll("%p", p.getName()));
					} else {
						if(!Main.alreadyridden.equals("")) p.sendMessage(Main.alreadyridden);
					}
				} else {
					if(!Main.ridingnotenabled.equals("")) p.sendMessage(Main.ridingnotenabled.replaceAll("%p",
							click.getName()));
				}
			}
		}
	}

}
