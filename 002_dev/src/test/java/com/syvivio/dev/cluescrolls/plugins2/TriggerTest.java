package com.syvivio.dev.cluescrolls.plugins2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.PluginTest;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.block.StandInBlock;
import org.bukkit.Material;
import org.bukkit.craftbukkit.entity.StandInEntity;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;

/** Triggers of hooked plug-ins: a config with one tier per clue, Alex holding one scroll of each, events fired as the plug-in would. */
abstract class TriggerTest extends PluginTest {
    protected StandInPlayer p, bo;
    private final Map<String, Double> expected = new LinkedHashMap<>();

    /** Starts with the stand-ins; each clue is "type key=value" (or just "type"), amount 1000, one tier and scroll each. */
    protected void begin(String[] standIns, String... clues) {
        StringBuilder tiers = new StringBuilder("tiers:\n");
        for (int i = 0; i < clues.length; i++) {
            String[] c = clues[i].split(" ");
            tiers.append("  x").append(i).append(":\n    clueCount: 1\n    rewards: 1\n    clueMode: RANDOM\n    expire: -1\n    clues:\n      c:\n")
                 .append("        clueType: ").append(c[0]).append("\n        clueName: C\n        objective: O\n        lore: \"(%completed%/%amount%)\"\n        amount: 1000\n");
            if (c.length > 1) tiers.append("        data:\n          ").append(c[1].replace("=", ": \"")).append("\"\n");
            tiers.append("    scroll: {title: X").append(i).append(", material: PAPER, receiveMessage: [], lore-prefix: [], lore-suffix: [], cross-out-completed: true, one-clue-show: false, bind: false, hideAttributes: true}\n    crystal: {title: C, material: DIAMOND, lore: [], receiveMessage: []}\n");
        }
        try (InputStream in = ClueScrolls.class.getClassLoader().getResourceAsStream("config116.yml")) {
            File f = new File(dir, "plugins/ClueScrolls/config.yml");
            f.getParentFile().mkdirs();
            Files.writeString(f.toPath(), new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceFirst("\ntiers:\n", "\n" + tiers));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        start(standIns);
        p = s.join("Alex");
        bo = s.join("Bo");
        for (int i = 0; i < clues.length; i++) s.run("/cluescrolls give Alex scroll tier x" + i);
        for (String c : clues) expected.put(c.split(" ")[0], 0.0);
    }

    /** Fires the event as its plug-in would, then checks as after does. */
    protected void fire(Event e, Object... typeAndProgress) {
        s.getPluginManager().callEvent(e);
        after(3, typeAndProgress);
    }

    /** Lets the server run that many ticks, then checks that the clue types given (with the progress each gained) and no others moved. */
    protected void after(int ticks, Object... typeAndProgress) {
        s.tick(ticks);
        for (int i = 0; i < typeAndProgress.length; i += 2) expected.merge((String) typeAndProgress[i], ((Number) typeAndProgress[i + 1]).doubleValue(), Double::sum);
        check();
    }

    /** Every clue on Alex's scrolls has exactly the progress expected so far. */
    protected void check() {
        Map<String, Double> actual = new LinkedHashMap<>();
        for (String type : expected.keySet()) actual.put(type, progress(type));
        assertEquals(expected.toString(), actual.toString());
    }

    /** Progress of the clue of that type on Alex's scrolls. */
    protected double progress(String type) {
        double sum = 0;
        for (ItemStack i : p.getInventory().getContents()) {
            if (i == null || !ScrollHelper.isClueScroll(i, new NBTItem(i))) continue;
            NBTItem n = new NBTItem(i);
            for (String k : n.getKeys())
                if (k.endsWith(".clueType") && n.getString(k).equalsIgnoreCase(type)) sum += n.getDouble(k.replace(".clueType", ".completed"));
        }
        return sum;
    }

    /** A mob of that type next to Alex, last hit by the damager (if any), with that custom name. */
    protected StandInEntity mob(EntityType type, org.bukkit.entity.Entity damager, String name) {
        StandInEntity e = (StandInEntity) p.getWorld().spawnEntity(p.getLocation().add(1, 0, 0), type);
        e.setCustomName(name);
        if (damager != null) e.setLastDamageCause(new EntityDamageByEntityEvent(damager, e, DamageCause.ENTITY_ATTACK, 5));
        return e;
    }

    protected ItemStack item(Material m, String name) {
        ItemStack i = new ItemStack(m);
        org.bukkit.inventory.meta.ItemMeta meta = i.getItemMeta();
        meta.setDisplayName(name);
        i.setItemMeta(meta);
        return i;
    }

    protected Block block(Material m, int x, int y, int z) {
        Block b = StandInBlock.at(p.getWorld(), x, y, z);
        b.setType(m);
        return b;
    }
}
