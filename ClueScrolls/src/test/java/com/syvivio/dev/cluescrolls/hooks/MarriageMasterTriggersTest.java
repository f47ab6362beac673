/*
 * Checks that each MarriageMaster trigger advances a clue of its type, through rows of clue type,
 * clue data and event factory run by check with the MarriageMaster plug-in present. Most events
 * concern the player's marriage to O1, built afresh by wed for each event. The set-home, heal,
 * delete-home and divorce rows build their event from the player alone.
 */
package com.syvivio.dev.cluescrolls.hooks;

import com.syvivio.dev.cluescrolls.TriggerTest;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.*;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Home;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Marriage;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityRegainHealthEvent.RegainReason;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MarriageMasterTriggersTest extends TriggerTest {
    /**
     * Wraps the offline player of that name.
     */
    static MarriagePlayer mp(String name) { return new MarriagePlayer(Bukkit.getOfflinePlayer(name)); }
    /** An event about the player's marriage to O1 (home in "world"). */
    static Function<Player, Event> wed(BiFunction<MarriagePlayer, Marriage, Event> e) {
        // Pairs the player with O1, leaving the third argument null and putting the home in
        // "world", which the world and fromworld/toworld data match.
        return p -> { MarriagePlayer me = mp(p.getName()); return e.apply(me, new Marriage(me, mp("O1"), null, new Home("world"))); };
    }

    @Test void eachTriggerAdvancesItsClue() throws Exception {
        // Data for rows that check one world, and for rows that check a move from one world to
        // another.
        String w = "world: world", ft = "fromworld: world, toworld: world";
        // The poppy given in both gift rows, matching their material: POPPY data.
        ItemStack rose = new ItemStack(Material.POPPY);
        // giftreceive swaps roles so that O1 gives to the player. priestmarry marries O1 and O2
        // with the player in the third place, the one wed leaves null. bonusexpsplit expects
        // progress 5, the amount split, and bonusheal's 2 lies inside amount: 1-3.
        check(List.of(
            row("marriagemaster_sethome", w, p -> new HomeSetEvent(mp(p.getName()), p.getLocation())),
            row("marriagemaster_tphome", ft, wed((me, m) -> new HomeTPEvent(me, m))),
            row("marriagemaster_bonusheal", "regainreason: MAGIC, amount: 1-3, world: world", p -> new BonusHealEvent(mp(p.getName()), RegainReason.MAGIC, 2)),
            row("marriagemaster_bonusexpsplit", w, 5, wed((me, m) -> new BonusXPSplitEvent(m, 5))),
            row("marriagemaster_chat", "message: hi", wed((me, m) -> new MarryChatEvent(me, m, "hi"))),
            row("marriagemaster_deletehome", "", p -> new HomeDelEvent(mp(p.getName()))),
            row("marriagemaster_divorce", w, p -> new DivorcedEvent(mp(p.getName()), mp("O1"))),
            row("marriagemaster_giftgive", "material: POPPY, " + ft, wed((me, m) -> new GiftEvent(me, m, rose))),
            row("marriagemaster_giftreceive", "material: POPPY, " + ft, p -> { MarriagePlayer o = mp("O1"); return new GiftEvent(o, new Marriage(o, mp(p.getName()), null, null), rose); }),
            row("marriagemaster_hug", w, wed((me, m) -> new HugEvent(m))),
            row("marriagemaster_kiss", w, wed((me, m) -> new KissEvent(m))),
            row("marriagemaster_marry", w, wed((me, m) -> new MarriedEvent(m))),
            row("marriagemaster_priestmarry", w, p -> new MarriedEvent(new Marriage(mp("O1"), mp("O2"), mp(p.getName()), null))),
            row("marriagemaster_tpspouse", ft, wed((me, m) -> new TPEvent(me, m)))), "MarriageMaster");
    }
}
