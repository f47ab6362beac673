/*
 * Tracks the giver of a MarriageMaster gift under the "marriagemaster_giftgive" trigger,
 * describing the item and both partners' worlds. MarriageGiftReceiveListener handles the same
 * GiftEvent for the receiving side.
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

public class MarriageGiftGiveListener extends ClueHandler implements Listener {
    public MarriageGiftGiveListener() {
        super("marriagemaster_giftgive", null, null, new ConfigEntry[]{new ConfigEntry("material", DataType.MATERIAL), new ConfigEntry("itemdata", DataType.NUMBER_BYTE), new ConfigEntry("itemname", DataType.STRING), new ConfigEntry("fromworld", DataType.STRING), new ConfigEntry("toworld", DataType.STRING)}, 170, MarriageMasterHook.class);
    }

    @EventHandler
    public void onGiftGive(GiftEvent e) {
        Player player = e.getPlayer().getPlayerOnline();
        // The receiver is the giver's partner from the marriage data, and only its world is used
        // here, for the "toworld" key.
        Player receiver = ((MarriagePlayer) e.getMarriageData().getPartner(e.getPlayer())).getPlayerOnline();

        ItemStack gift = e.getItemStack();
        // The item keys are filled with the item's type name, its legacy data byte from
        // getData().getData() as text, and the display name from its item meta. "fromworld" is the
        // giver's world and "toworld" is the receiver's.
        super.track(player, null, null, new KeyValue("material", gift.getType().toString()), new KeyValue("itemdata", gift.getData().getData() + ""), new KeyValue("itemname", gift.getItemMeta().getDisplayName()), new KeyValue("fromworld", player.getWorld().getName()), new KeyValue("toworld", receiver.getWorld().getName()));
    }
}
