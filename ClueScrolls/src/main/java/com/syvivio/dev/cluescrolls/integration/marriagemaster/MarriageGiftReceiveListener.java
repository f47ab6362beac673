/*
 * Tracks the receiving partner of a MarriageMaster gift under the "marriagemaster_giftreceive"
 * trigger, with the same item and world keys as the give trigger.
 */
package com.syvivio.dev.cluescrolls.integration.marriagemaster;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.GiftEvent;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.MarriageMasterHook;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class MarriageGiftReceiveListener extends ClueHandler implements Listener {
    public MarriageGiftReceiveListener() {
        super("marriagemaster_giftreceive", null, null, new ConfigEntry[]{new ConfigEntry("material", DataType.MATERIAL), new ConfigEntry("itemdata", DataType.NUMBER_BYTE), new ConfigEntry("itemname", DataType.STRING), new ConfigEntry("fromworld", DataType.STRING), new ConfigEntry("toworld", DataType.STRING)}, 170, MarriageMasterHook.class);
    }

    @EventHandler
    public void onGiftReceive(GiftEvent e) {
        Player player = e.getPlayer().getPlayerOnline();
        // The event's player is the giver, and the receiver is found as that player's partner in
        // the marriage data; the receiver is the player passed to track below.
        Player receiver = ((MarriagePlayer) e.getMarriageData().getPartner(e.getPlayer())).getPlayerOnline();

        ItemStack gift = e.getItemStack();
        // The key values match the give trigger exactly: "fromworld" is still the giver's world
        // and "toworld" the receiver's. A gift from a world named "world" to a partner in one
        // named "nether" therefore reports those two names in that order.
        super.track(receiver, null, null, new KeyValue("material", gift.getType().toString()), new KeyValue("itemdata", gift.getData().getData() + ""), new KeyValue("itemname", gift.getItemMeta().getDisplayName()), new KeyValue("fromworld", player.getWorld().getName()), new KeyValue("toworld", receiver.getWorld().getName()));
    }
}
