package com.syvivio.dev.cluescrolls;

import java.io.File;
import java.util.Arrays;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/** Base of the plug-in tests: the real plug-in, loaded from its plugin.yml by the stand-in server. */
public abstract class PluginTest {
    @TempDir protected File dir;
    protected StandInServer s;

    /** Starts the server with the plug-in and the named stand-in plug-ins (folders of stubs/plugins' standin/). */
    protected StandInServer start(String... standIns) {
        String[] ymls = Arrays.stream(standIns).map(n -> "standin/" + n + "/plugin.yml").toArray(String[]::new);
        s = StandInServer.startWithClasspathPlugin(dir, "v1_17_R1", ymls);
        renewStatics();
        return s;
    }

    /** A real server loads each plug-in instance in a new class loader; here one JVM runs many, so point ScrollHelper's statics at this one. */
    private static void renewStatics() {
        try {
            for (Object[] v : new Object[][]{{"plugin", ClueScrolls.get()}, {"messenger", ClueScrolls.get().getMessageSender()}}) {
                java.lang.reflect.Field field = ScrollHelper.class.getDeclaredField((String) v[0]);
                field.setAccessible(true);
                field.set(null, v[1]);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes plugins/ClueScrolls/NAME (before the start, to replace a default file). */
    protected void write(String name, String text) throws java.io.IOException {
        File f = new File(dir, "plugins/ClueScrolls/" + name);
        f.getParentFile().mkdirs();
        java.nio.file.Files.writeString(f.toPath(), text);
    }

    /** The shipped config116.yml with each text of the pairs (text, replacement), which must be there, replaced. */
    protected String shippedConfig(String... pairs) throws java.io.IOException {
        String cfg = new String(getClass().getClassLoader().getResourceAsStream("config116.yml").readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        for (int i = 0; i < pairs.length; i += 2) {
            org.junit.jupiter.api.Assertions.assertTrue(cfg.contains(pairs[i]), pairs[i]);
            cfg = cfg.replace(pairs[i], pairs[i + 1]);
        }
        return cfg;
    }

    /** The first clue scroll in the player's inventory, or null. */
    protected ItemStack scroll(String player) {
        for (ItemStack i : s.player(player).getInventory().getContents())
            if (i != null && ScrollHelper.isClueScroll(i, new NBTItem(i))) return i;
        return null;
    }

    @AfterEach void stopServer() { if (s != null) s.stop(); }
}
