// Stand-in for Vouchers's API (not served by any registry reached here).
package me.badbones69.vouchers.api.events;

import me.badbones69.vouchers.api.objects.Voucher;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RedeemVoucherEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Voucher voucher;

    public RedeemVoucherEvent(Player player, Voucher voucher) {
        this.player = player;
        this.voucher = voucher;
    }

    public Player getPlayer() {
        return player;
    }

    public Voucher getVoucher() {
        return voucher;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
