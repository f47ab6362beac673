/*
 * Tests the filters that every trigger's progress passes, world, owner and clue data, and which
 * clue handlers the plug-in registers. Each test sets clues through TriggerTest's clues, acts for
 * the player, then reads progress with done or assertAdvanced.
 */
package com.syvivio.dev.cluescrolls.trigger;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;
import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import com.syvivio.dev.cluescrolls.TriggerTest;
import org.bukkit.Material;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.craftbukkit.entity.StandInEntity;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.entity.AbstractHorse;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.HorseJumpEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The checks every trigger's progress goes through (ClueHandler), and which triggers the plug-in registers. */
class ClueChecksTest extends TriggerTest {
    @Test void skipsScrollsOfOtherWorldsOrPlayersAndCluesOfOtherData() throws Exception {
        clues("bedsleep/worlds=[nether]", "place material=STONE", "break material=STONE blockx=1");
        s.run("join Bo");
        s.run("/cluescrolls give Bo scroll tier place");
        StandInPlayer bo = s.player("Bo");
        // Over the 36 main slots, the player's place-tier scroll is replaced by the second
        // player's slot-0 item.
        for (int i = 0; i < 36; i++) {
            ItemStack it = alex.getInventory().getItem(i);
            if (it != null && "place".equals(new NBTItem(it).getString("ClueScrolls.tier"))) alex.getInventory().setItem(i, bo.getInventory().getItem(0));
        }
        // Cleared so the check below sees only what these actions said.
        s.heard.clear();
        // The bed clue is limited to the nether world list.
        fire(new PlayerBedLeaveEvent(alex));
        fire(new BlockPlaceEvent(block(Material.STONE), alex));
        // DIRT fails the first key, and the stone break after the move fails the later key,
        // blockx=1.
        s.run("Alex break DIRT");
        s.run("Alex tp 5 64 0");
        s.run("Alex break STONE");
        assertEquals(0.0, done("bedsleep"), "scroll for another world");
        assertEquals(0.0, done("place"), "scroll bound to Bo");
        assertEquals(0.0, done("break"), "clue for other data (first or a later key)");
        assertEquals("[]", s.heard.toString());
        // Back at x 0, the same stone break matches every key.
        s.run("Alex tp 0 64 0");
        s.run("Alex break STONE");
        assertAdvanced("break");
    }

    @Test void registersOnlyEnabledTriggersAndOneOfEachPair() throws Exception {
        // The first argument is a config snippet that turns the chat clue type off.
        clues("clueSettings:\n  chat: {enabled: false}", "chat", "horsejump*2", "inventorycollect*2");
        s.run("Alex chat hello");
        StandInEntity horse = spawn(EntityType.HORSE);
        horse.addPassenger(alex);
        fire(new HorseJumpEvent((AbstractHorse) horse));
        Item bread = alex.getWorld().dropItem(here(), item(Material.BREAD));
        // Both pickup events are fired for one pickup, so a count of 1 shows that only one of the
        // pair is listened to.
        fire(new EntityPickupItemEvent(alex, bread));
        fire(new PlayerPickupItemEvent(alex, bread));
        s.tick(2);
        assertEquals(0.0, done("chat"), "disabled clue type");
        assertEquals(1.0, done("horsejump"), "one horse jump trigger");
        assertEquals(1.0, done("inventorycollect"), "one pickup trigger");
    }

    @Test void leavesOutTriggersNewerThanTheServer() {
        // Starts a server reporting v1_10_R1; the handler names show older triggers present and
        // breed, riptide and bucketentity left out.
        s = StandInServer.startWithClasspathPlugin(dir, "v1_10_R1");
        List<String> names = ClueScrolls.get().clueHandlers.stream().map(h -> h.name).collect(Collectors.toList());
        assertTrue(names.containsAll(List.of("break", "brew", "death")), names.toString());
        assertFalse(names.contains("breed") || names.contains("riptide") || names.contains("bucketentity"), names.toString());
    }
}
