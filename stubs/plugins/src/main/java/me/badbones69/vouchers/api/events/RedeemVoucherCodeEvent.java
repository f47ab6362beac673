// Stand-in for Vouchers's API (not served by any registry reached here).
package me.badbones69.vouchers.api.events;

import me.badbones69.vouchers.api.objects.VoucherCode;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RedeemVoucherCodeEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final VoucherCode voucherCode;

    public RedeemVoucherCodeEvent(Player player, VoucherCode voucherCode) {
        this.player = player;
        this.voucherCode = voucherCode;
    }

    public Player getPlayer() {
        return player;
    }

    public VoucherCode getVoucherCode() {
        return voucherCode;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
