/*
 * Credits a player each time they redeem a voucher code through the Vouchers plugin, under the
 * vouchers_redeemvouchercode trigger. The constructor declares the vouchername and world entries,
 * and onRedeemVoucherCode fills those same keys before handing the player to ClueHandler's track.
 */
package com.syvivio.dev.cluescrolls.integration.vouchers;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.VouchersHook;

import me.badbones69.vouchers.api.events.RedeemVoucherCodeEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Trigger for when a player redeemes a voucher code. Requires that the Vouchers hook technically be installed
 */
public class VoucherRedeemCodeListener extends ClueHandler implements Listener {

    public VoucherRedeemCodeListener() {
        super("vouchers_redeemvouchercode", null, null, new ConfigEntry[]{
                new ConfigEntry("vouchername", DataType.STRING),
                new ConfigEntry("world", DataType.STRING),
        }, 170, VouchersHook.class);
    }

    @EventHandler
    public void onRedeemVoucherCode(RedeemVoucherCodeEvent e) {
        final Player player = e.getPlayer();
        // The code's name fills vouchername and the player's current world fills world, while the
        // two leading track arguments are left null.
        super.track(player, null, null,
                new KeyValue("vouchername", e.getVoucherCode().getName()),
                new KeyValue("world", player.getWorld().getName()));
    }
}
