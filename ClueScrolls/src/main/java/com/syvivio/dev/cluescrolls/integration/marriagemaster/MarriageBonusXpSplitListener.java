/*
 * Credits a MarriageMaster bonus experience split to the "marriagemaster_bonusexpsplit" trigger
 * for each partner who is online, using the event's amount as the tracked quantity.
 */
package com.syvivio.dev.cluescrolls.integration.marriagemaster;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.BonusXPSplitEvent;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Marriage;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.MarriageMasterHook;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class MarriageBonusXpSplitListener extends ClueHandler implements Listener {
    public MarriageBonusXpSplitListener() {
        super("marriagemaster_bonusexpsplit", null, null, new ConfigEntry[]{new ConfigEntry("world", DataType.STRING)}, 170, MarriageMasterHook.class);
    }

    @EventHandler
    public void onBonusXpSplit(BonusXPSplitEvent e) {
        // Each partner is checked separately, so an offline partner does not stop the other from
        // being tracked. With an amount of 10 and both partners online, each one receives 10,
        // because the amount is not divided here.
        Marriage marriage = e.getMarriageData();
        if (marriage.getPartner1().isOnline())
            rewardXp(marriage.getPartner1().getPlayerOnline(), e.getAmount());
        if (marriage.getPartner2().isOnline())
            rewardXp(marriage.getPartner2().getPlayerOnline(), e.getAmount());
    }

    private void rewardXp(Player player, int amount) {
        super.track(player, null, amount, null, new KeyValue[]{new KeyValue("world", player.getWorld().getName())});
    }
}
