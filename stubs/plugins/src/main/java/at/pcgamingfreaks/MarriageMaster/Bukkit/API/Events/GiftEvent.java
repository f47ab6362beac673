// Stand-in for MarriageMaster's API (not served by any registry reached here).
package at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Marriage;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class GiftEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final MarriagePlayer player;
    private final Marriage marriageData;
    private final ItemStack itemStack;

    public GiftEvent(MarriagePlayer player, Marriage marriageData, ItemStack itemStack) {
        this.player = player;
        this.marriageData = marriageData;
        this.itemStack = itemStack;
    }

    public MarriagePlayer getPlayer() {
        return player;
    }

    public Marriage getMarriageData() {
        return marriageData;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
