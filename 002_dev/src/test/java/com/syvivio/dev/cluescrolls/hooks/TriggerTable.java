package com.syvivio.dev.cluescrolls.hooks;

import static org.junit.jupiter.api.Assertions.*;

import com.syvivio.dev.cluescrolls.PluginTest;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.jupiter.api.function.Executable;

/** Plug-in trigger tables: each row gives one player a scroll whose only clue is that row's type, fires the event, checks the progress. */
abstract class TriggerTable extends PluginTest {
    /** A clue of this type filtered on data (YAML flow map body), the event the hooked plug-in fires, the progress expected. */
    record Row(String type, String data, Function<Player, Event> event, double expect) {}
    static Row row(String type, String data, Function<Player, Event> event) { return new Row(type, data, event, 1); }
    static Row row(String type, String data, double expect, Function<Player, Event> event) { return new Row(type, data, event, expect); }
    static UUID id(String name) { return org.bukkit.craftbukkit.StandInOfflinePlayer.uuidOf(name); }

    /** A further edit of config.yml's text before the start. */
    java.util.function.UnaryOperator<String> edit = c -> c;

    /** Writes config.yml with one tier per clue type (tier i = "t" + i), then starts with the stand-ins. */
    void startWithClues(List<String> types, List<String> data, String... standIns) throws Exception {
        StringBuilder t = new StringBuilder("tiers:\n");
        for (int i = 0; i < types.size(); i++)
            t.append("  t").append(i).append(":\n    clueCount: 1\n    rewards: 1\n    clueMode: RANDOM\n    expire: -1\n    clues:\n      c:\n")
             .append("        clueType: ").append(types.get(i)).append("\n        clueName: c\n        objective: o\n        lore: \"%completed%\"\n")
             .append("        amount: 100\n        data: {").append(data.get(i)).append("}\n    scroll: {title: T, material: PAPER, lore-prefix: [], lore-suffix: [], receiveMessage: []}\n")
             .append("    crystal: {title: C, material: DIAMOND, lore: [], receiveMessage: []}\n");
        String cfg;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config116.yml")) { cfg = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        File f = new File(dir, "plugins/ClueScrolls/config.yml");
        f.getParentFile().mkdirs();
        Files.writeString(f.toPath(), edit.apply(cfg.replace("\ntiers:\n", "\n" + t)));
        start(standIns);
    }

    /** Runs every row on its own player P0, P1, ... (players O1, O2 are online as owners/partners) and checks all. */
    void check(List<Row> rows, String... standIns) throws Exception {
        startWithClues(rows.stream().map(Row::type).toList(), rows.stream().map(Row::data).toList(), standIns);
        s.run("join O1");
        s.run("join O2");
        List<Executable> checks = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            Row r = rows.get(i);
            s.run("join P" + i);
            s.run("/cluescrolls give P" + i + " scroll tier t" + i);
            s.getPluginManager().callEvent(r.event().apply(s.player("P" + i)));
            s.tick(2);
            double done = completed("P" + i);
            checks.add(() -> assertEquals(r.expect(), done, r.type()));
        }
        assertAll(checks);
    }

    double completed(String player) {
        assertNotNull(scroll(player), player + " has a scroll");
        return new NBTItem(scroll(player)).getDouble("ClueScrolls.clues.0.completed");
    }
}
