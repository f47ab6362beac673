/*
 * Turns an Essentials balance change into a clue trigger by working out whether the balance rose
 * or fell and by how much, then passing type, amount and the player's world to the inherited track
 * method.
 */
package com.syvivio.dev.cluescrolls.listeners.essentials;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.EssentialsHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import net.ess3.api.events.UserBalanceUpdateEvent;

import java.math.BigDecimal;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * A trigger that fires when a player's balance is updated
 */
public class EssentialsBalanceListener extends ClueHandler implements Listener {
    public EssentialsBalanceListener() {
        // These entry names are the keys later passed to track, so renaming one means changing the
        // matching KeyValue as well.
        super("essentials_balanceupdate", null, null, new ConfigEntry[] {
                new ConfigEntry("type", DataType.STRING),
                new ConfigEntry("amount", DataType.NUMBER_DECIMAL),
                new ConfigEntry("world", DataType.STRING)},
                170,
                EssentialsHook.class);
    }

    @EventHandler
    public void onUserBalanceUpdate(UserBalanceUpdateEvent event) {
        Player player = event.getPlayer();
        // Offline players are skipped before any tracking.
        if(!player.isOnline()) return;
        String type;
        BigDecimal amount;

        // compareTo is used because BigDecimal.equals also compares scale, so a change from 5.0 to
        // 5.00 counts as no change and reaches the return below.
        if(event.getNewBalance().compareTo(event.getOldBalance()) > 0) {
            // gain
            type = "gain";
            // The difference is kept as an exact decimal, so a gain of 12.75 reports 12.75.
            amount = event.getNewBalance().subtract(event.getOldBalance());
        } else if(event.getNewBalance().compareTo(event.getOldBalance()) < 0) {
            // loss
            type = "loss";
            // Old minus new keeps a loss positive, so 100 down to 60 reports type loss with amount
            // 40.
            amount = event.getOldBalance().subtract(event.getNewBalance());
        } else {
            return;
        }

        // toPlainString keeps exponent notation out of the string, so an amount of 1E+3 is passed
        // as 1000.
        super.track(player, null, null, new KeyValue("type", type),
                new KeyValue("amount", amount.toPlainString()),
                new KeyValue("world", player.getWorld().getName()));
    }
}
