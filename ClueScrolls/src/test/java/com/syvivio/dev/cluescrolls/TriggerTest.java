package com.syvivio.dev.cluescrolls;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.stream.IntStream;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.StandInOfflinePlayer;
import org.bukkit.craftbukkit.block.StandInBlock;
import org.bukkit.craftbukkit.entity.StandInEntity;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** Base of the trigger tests: config.yml with a tier per clue, players holding a scroll of each, events fired as the server or a plug-in would, each clue's progress checked. */
public abstract class TriggerTest extends PluginTest {
    static final String TIER = "  $1: {clueCount: 1, rewards: 1, clueMode: RANDOM, expire: $4, clues: {c: {clueType: $2, clueName: $1-clue, lore: '$1 %completed%/%amount%',"
        + " amount: $3, data: $5}}, scroll: {title: $1, material: PAPER, lore-prefix: [], lore-suffix: [], bind: true}, crystal: {material: DIAMOND}}\n";

    /**
     * Writes config.yml: the default with the swaps made (each must change it: "old=>new", or "key: value" for that top-level setting) and, if clues are given, its tiers
     * replaced by one per clue "tier type amount expire[, tierOption: value] {data}"; tracking is synchronous.
     */
    public static void config(File dir, String[] swaps, String... clues) {
        StringBuilder tiers = new StringBuilder("\ntiers:\n");
        for (String c : clues) tiers.append(c.replaceFirst("(\\S+) (\\S+) (\\S+) (.*?) (\\{.*)", TIER));
        try (InputStream in = PluginTest.class.getClassLoader().getResourceAsStream("config116.yml")) {
            String cfg = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("asyncClues: true", "asyncClues: false")
                .replaceFirst(clues.length == 0 ? "^$" : "(?s)\ntiers:\n.*?(?=\n[^ #\n]|$)", Matcher.quoteReplacement(tiers.toString()));
            for (String sw : swaps) {
                String was = cfg;
                cfg = sw.contains("=>") ? cfg.replace(sw.split("=>")[0], sw.split("=>")[1]) : cfg.replaceFirst("(?m)^" + sw.split(":")[0] + ":.*$", sw);
                assertFalse(was.equals(cfg), "the swap changes config.yml: " + sw);
            }
            File f = new File(dir, "plugins/ClueScrolls/config.yml");
            f.getParentFile().mkdirs();
            Files.writeString(f.toPath(), cfg);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Alex (p in the plug-in tables) and Bo, whom begin lets join. */
    public StandInPlayer alex, p, bo;

    /** Starts with the stand-ins and config's swaps and tiers (scrolls don't complete themselves), Alex online holding one scroll of each tier. */
    public void start(String[] standIns, String[] swaps, String... tiers) {
        String[] all = Arrays.copyOf(swaps, swaps.length + 1);
        all[swaps.length] = "auto-complete-scrolls: false";
        config(dir, all, tiers);
        start(standIns);
        alex = p = s.join("Alex");
        for (String t : tiers) s.run("/cluescrolls give Alex scroll tier " + t.split(" ")[0]);
        s.heard.clear();
    }

    /**
     * Starts with the stand-ins and a tier per clue "type[*amount][/tierOption=value] key=value ..." (of that amount by default), named by its type in
     * lower case, Alex holding each tier's scroll; a clue "key: value" sets that top-level setting of config.yml instead.
     */
    void startClues(String[] standIns, String amount, String... clues) {
        List<String> swaps = new ArrayList<>(), tiers = new ArrayList<>();
        for (String c : clues) {
            String[] w = c.split(" ", 2), t = w[0].split("/", 2), a = t[0].split("\\*");
            if (c.contains(": ")) swaps.add(c);
            else tiers.add(a[0].toLowerCase() + " " + a[0] + " " + (a.length > 1 ? a[1] : amount) + " -1" + (t.length > 1 ? ", " + t[1].replace("=", ": ") : "")
                + " {" + (w.length > 1 ? w[1].replaceAll("(\\S+?)=(\\S+)", "$1: \"$2\",") : "") + "}");
        }
        start(standIns, swaps.toArray(String[]::new), tiers.toArray(String[]::new));
    }
    /** As startClues, without stand-ins, of amount 1 by default. */
    public void clues(String... clues) { startClues(new String[0], "1", clues); }

    /** The progress of the player's clues of that type (of any type if null) on the player's scrolls; fails if there is none. */
    public double done(Player who, String type) {
        double sum = 0;
        boolean found = false;
        for (ItemStack i : who.getInventory().getContents()) {
            if (i == null || !ScrollHelper.isClueScroll(i, new NBTItem(i))) continue;
            NBTItem n = new NBTItem(i);
            for (String k : n.getKeys())
                if (k.endsWith(".clueType") && (type == null || type.equals(n.getString(k)))) {
                    found = true;
                    sum += n.getDouble(k.replace(".clueType", ".completed"));
                }
        }
        assertTrue(found, who.getName() + " has a scroll with a " + type + " clue");
        return sum;
    }
    /** The progress of Alex's clues of that type. */
    public double done(String type) { return done(alex, type); }
    /** The progress of the player's clues. */
    public double completed(String player) { return done(s.player(player), null); }

    // Family tables of the server's own triggers: one row per test, the clue complete at once.

    /** One job of a family table: what the server does when the player acts. */
    public interface Act { void on(TriggerTest t) throws Exception; }

    /** Runs the row "[setting; ]clue": starts with its clue, lets Alex act, and checks the clue advanced. */
    public void run(String row, Act act) throws Exception {
        String[] parts = row.split("; ");
        clues(parts);
        act.on(this);
        s.tick(2);
        assertAdvanced(parts[parts.length - 1].split("[ /]")[0]);
    }

    /** The clue of that type is complete: the item's count and lore say so and Alex was told. */
    public void assertAdvanced(String type) {
        assertEquals(1.0, done(type), type);
        String tier = type.toLowerCase(), lore = null;
        for (ItemStack i : alex.getInventory().getContents())
            if (i != null && i.getItemMeta() != null && tier.equals(ChatColor.stripColor(i.getItemMeta().getDisplayName()))) lore = String.valueOf(i.getItemMeta().getLore());
        assertEquals("[" + tier + " 1/1]", lore, type);
        assertTrue(s.heard.contains("[Alex] (!) You have completed the " + tier + "-clue clue!"), type + ": " + s.heard);
    }

    // Plug-in tables: many clues (amount 1000) on Alex's scrolls, or one per player; after each event every clue's progress is checked.

    private final Map<String, Double> expected = new LinkedHashMap<>();

    /** As clues, with the stand-ins, of amount 1000 by default, and Bo online; fire and after then check every clue. */
    protected void begin(String[] standIns, String... clues) {
        startClues(standIns, "1000", clues);
        bo = s.join("Bo");
        for (String c : clues) expected.put(c.split(" ")[0], 0.0);
    }

    /** Fires the event as the server or its plug-in would; in a plug-in table, then checks as after does. */
    public <E extends Event> E fire(E e, Object... typeAndProgress) {
        s.getPluginManager().callEvent(e);
        if (!expected.isEmpty()) after(3, typeAndProgress);
        return e;
    }

    /** Lets the server run that many ticks, then checks that the clues given ("type" on Alex's scrolls, "player type" on another's) gained that progress and no others moved. */
    protected void after(int ticks, Object... typeAndProgress) {
        s.tick(ticks);
        for (int i = 0; i < typeAndProgress.length; i += 2) expected.merge((String) typeAndProgress[i], ((Number) typeAndProgress[i + 1]).doubleValue(), Double::sum);
        Map<String, Double> actual = new LinkedHashMap<>();
        for (String key : expected.keySet()) {
            String[] k = key.split(" ", 2);
            actual.put(key, k.length > 1 ? done(s.player(k[0]), k[1]) : done(key));
        }
        assertEquals(expected.toString(), actual.toString());
    }

    /** A row of a table of a hooked plug-in: a clue of this type filtered on data (YAML flow map body), the event the plug-in fires, the progress expected. */
    public record Row(String type, String data, Function<Player, Event> event, double expect) {}
    public static Row row(String type, String data, Function<Player, Event> event) { return new Row(type, data, event, 1); }
    public static Row row(String type, String data, double expect, Function<Player, Event> event) { return new Row(type, data, event, expect); }
    public static UUID id(String name) { return StandInOfflinePlayer.uuidOf(name); }

    /** Writes config.yml with one tier "t" + i (amount 100) per clue type and data (YAML flow map body), then starts with the stand-ins. */
    public void startWithClues(List<String> types, List<String> data, String... standIns) {
        config(dir, new String[0], IntStream.range(0, types.size()).mapToObj(i -> "t" + i + " " + types.get(i) + " 100 -1 {" + data.get(i) + "}").toArray(String[]::new));
        start(standIns);
    }

    /** Runs every row on its own player P0, P1, ... (O1 and O2 are online as owners and partners); after each, checks as after does. */
    public void check(List<Row> rows, String... standIns) {
        startWithClues(rows.stream().map(Row::type).toList(), rows.stream().map(Row::data).toList(), standIns);
        s.run("join O1");
        s.run("join O2");
        for (int i = 0; i < rows.size(); i++) {
            s.run("join P" + i);
            s.run("/cluescrolls give P" + i + " scroll tier t" + i);
            s.getPluginManager().callEvent(rows.get(i).event().apply(s.player("P" + i)));
            after(2, "P" + i + " " + rows.get(i).type(), rows.get(i).expect());
        }
    }

    // What the players act on.

    public void tick(int n) { s.tick(n); }
    /** Runs a console line (see StandInServer.run). */
    public void line(String line) { s.run(line); }
    private int x = 1;
    /** A new block of that type next to Alex, with air above. */
    public Block block(Material m) { return block(m, x++, 64, 0); }
    public Block block(Material m, int x, int y, int z) { Block b = StandInBlock.at(alex.getWorld(), x, y, z); b.setType(m); return b; }
    public StandInEntity spawn(EntityType t) { return (StandInEntity) alex.getWorld().spawnEntity(alex.getLocation().add(1, 0, 0), t); }
    /** A mob of that type next to Alex, last hit by the damager (if any), with that custom name. */
    public StandInEntity mob(EntityType type, Entity damager, String name) {
        StandInEntity e = spawn(type);
        e.setCustomName(name);
        if (damager != null) e.setLastDamageCause(new EntityDamageByEntityEvent(damager, e, DamageCause.ENTITY_ATTACK, 5));
        return e;
    }
    public Location here() { return alex.getLocation(); }
    public static ItemStack item(Material m) { return new ItemStack(m); }
    public static ItemStack item(Material m, String name) { ItemStack i = item(m); ItemMeta meta = i.getItemMeta(); meta.setDisplayName(name); i.setItemMeta(meta); return i; }
    public PlayerInteractEvent rightClick(Block b, ItemStack hand) { return fire(new PlayerInteractEvent(alex, Action.RIGHT_CLICK_BLOCK, hand, b, BlockFace.UP, EquipmentSlot.HAND)); }
    /** Opens a station of that type for Alex holding these items (slot by slot) and takes the item in the result slot (if >= 0). */
    public Inventory take(InventoryType type, int result, ItemStack... items) {
        Inventory inv = s.createInventory(null, type);
        for (int i = 0; i < items.length; i++) inv.setItem(i, items[i]);
        alex.openInventory(inv);
        if (result >= 0) s.click(alex, result);
        return inv;
    }
}
