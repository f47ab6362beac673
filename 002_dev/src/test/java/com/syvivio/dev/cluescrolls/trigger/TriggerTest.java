package com.syvivio.dev.cluescrolls.trigger;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import com.syvivio.dev.cluescrolls.PluginTest;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.block.StandInBlock;
import org.bukkit.craftbukkit.entity.StandInEntity;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** Base of the trigger tests: a tier per clue (amount 1) whose scroll, bound to Alex, Alex carries. */
abstract class TriggerTest extends PluginTest {
    /** One job of a family table: what the server does when the player acts. */
    interface Act { void on(TriggerTest t) throws Exception; }

    StandInPlayer alex;

    /**
     * Starts the plug-in with a tier per clue spec "type[*amount][/tierOption=value] key=value ..." and gives Alex each
     * tier's scroll; a spec "key: value" sets that top-level setting of config.yml instead.
     */
    void clues(String... clues) throws Exception {
        String cfg = new String(getClass().getClassLoader().getResourceAsStream("config116.yml").readAllBytes(), StandardCharsets.UTF_8)
            .replace("asyncClues: true", "asyncClues: false").replace("auto-complete-scrolls: true", "auto-complete-scrolls: false");
        StringBuilder tiers = new StringBuilder("tiers:\n");
        for (String c : clues) {
            if (c.contains(": ")) { cfg = cfg.replaceFirst("(?m)^" + c.split(":")[0] + ":.*$", c); continue; }
            String[] w = c.split(" "), t = w[0].split("/", 2), a = t[0].split("\\*");
            StringBuilder data = new StringBuilder();
            for (int i = 1; i < w.length; i++) data.append(w[i].replaceFirst("=", ": ")).append(", ");
            tiers.append("  ").append(tier(c)).append(": {clueCount: 1, rewards: 1, clueMode: RANDOM, expire: -1, ").append(t.length > 1 ? t[1].replace("=", ": ") + ", " : "")
                .append("clues: {c: {clueType: ").append(a[0]).append(", clueName: ").append(a[0]).append("-clue, lore: '").append(a[0])
                .append(" %completed%/%amount%', amount: ").append(a.length > 1 ? a[1] : "1").append(", data: {").append(data).append("}}}, scroll: {title: ").append(a[0])
                .append(", material: PAPER, lore-prefix: [], lore-suffix: [], bind: true}, crystal: {material: DIAMOND}}\n");
        }
        File f = new File(dir, "plugins/ClueScrolls/config.yml");
        f.getParentFile().mkdirs();
        Files.writeString(f.toPath(), cfg.replace("\ntiers:\n", "\n" + tiers));
        start();
        s.run("join Alex");
        alex = s.player("Alex");
        for (String c : clues) if (!c.contains(": ")) s.run("/cluescrolls give Alex scroll tier " + tier(c));
        s.heard.clear();
    }
    private static String tier(String spec) { return spec.split("[ /*]")[0].toLowerCase(); }

    /** Fires the event as the server would. */
    <E extends Event> E fire(E e) { s.getPluginManager().callEvent(e); return e; }

    /** The completed count of the clue of that type on Alex's scroll (its tier's only clue). */
    double done(String type) {
        for (ItemStack i : alex.getInventory().getContents()) {
            if (i == null) continue;
            NBTItem n = new NBTItem(i);
            if (type.equals(n.getString("ClueScrolls.clues.0.clueType"))) return n.getDouble("ClueScrolls.clues.0.completed");
        }
        return fail("no scroll for " + type);
    }

    /** The clue of that type is complete: the item's count and lore say so and Alex was told. */
    void assertAdvanced(String type) {
        assertEquals(1.0, done(type), type);
        String lore = null;
        for (ItemStack i : alex.getInventory().getContents())
            if (i != null && i.getItemMeta() != null && type.equals(ChatColor.stripColor(i.getItemMeta().getDisplayName()))) lore = String.valueOf(i.getItemMeta().getLore());
        assertEquals("[" + type + " 1/1]", lore, type);
        assertTrue(s.heard.contains("[Alex] (!) You have completed the " + type + "-clue clue!"), type + ": " + s.heard);
    }

    /** Runs the row "[setting; ]clue": starts with its clue, lets Alex act, and checks the clue advanced. */
    void run(String row, Act act) throws Exception {
        String[] parts = row.split("; ");
        clues(parts);
        act.on(this);
        s.tick(2);
        assertAdvanced(parts[parts.length - 1].split("[ /]")[0]);
    }
    void tick(int n) { s.tick(n); }
    /** Runs a console line (see StandInServer.run). */
    void line(String line) { s.run(line); }

    private int x = 1;
    /** A new block of that type next to Alex, with air above. */
    Block block(Material m) { Block b = StandInBlock.at(alex.getWorld(), x++, 64, 0); b.setType(m); return b; }
    StandInEntity spawn(EntityType t) { return (StandInEntity) alex.getWorld().spawnEntity(alex.getLocation().add(1, 0, 0), t); }
    Location here() { return alex.getLocation(); }
    static ItemStack item(Material m) { return new ItemStack(m); }
    static ItemStack named(Material m, String name) { ItemStack i = new ItemStack(m); ItemMeta meta = i.getItemMeta(); meta.setDisplayName(name); i.setItemMeta(meta); return i; }
    PlayerInteractEvent rightClick(Block b, ItemStack hand) { return fire(new PlayerInteractEvent(alex, Action.RIGHT_CLICK_BLOCK, hand, b, BlockFace.UP, EquipmentSlot.HAND)); }
    /** Opens a station of that type for Alex holding these items (slot by slot) and takes the item in the result slot (if >= 0). */
    Inventory take(InventoryType type, int result, ItemStack... items) {
        Inventory inv = s.createInventory(null, type);
        for (int i = 0; i < items.length; i++) inv.setItem(i, items[i]);
        alex.openInventory(inv);
        if (result >= 0) s.click(alex, result);
        return inv;
    }
}
