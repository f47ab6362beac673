/*
 * Drives the plug-in through console lines and checks the numbered inventory commands: opening,
 * refusing or ignoring bad numbers, saving on close or quit, and restoring slots when the size or
 * title settings change. Saved contents are read back straight from the per-player YAML file. One
 * server serves the whole class, so each test uses its own players, and the last test restores the
 * config it edits.
 */
package com.syvivio.dev.MultipleInventories;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The plug-in loaded from its plugin.yml by the stand-in server; one server for the class (FileUtils keeps its folder). */
class MultipleInventoriesTest {
    @TempDir static File dir;
    static StandInServer s;

    @BeforeAll static void start() {
        s = StandInServer.startWithClasspathPlugin(dir, "v1_17_R1");
        // The player who joins without op status is left out, so the permission check can refuse
        // it.
        for (String n : new String[]{"Alex", "Cy", "Dee"}) s.op(n);
    }
    static Inventory top(String name) { return s.player(name).getOpenInventory().getTopInventory(); }
    static YamlConfiguration stored(String name) {
        // Loaded fresh from disk on each call, so it shows what the plug-in last wrote under that
        // player's UUID.
        return YamlConfiguration.loadConfiguration(new File(dir, "plugins/MultipleInventories/players/" + s.player(name).getUniqueId() + ".yml"));
    }

    @Test void openRefuseAndIgnore() {
        s.run("join Alex");
        s.run("join Bo");
        assertEquals("[Alex] Opened inventory 1.", s.said("Alex /inv1"));
        assertEquals(27, top("Alex").getSize());
        assertEquals("§8Inventory 1", top("Alex").getTitle());
        // The command name is matched regardless of case and extra words are ignored; opening a
        // new number first saves the one already open.
        assertEquals("[Alex] Saved inventory 1.\n[Alex] Opened large inventory 5.", s.said("Alex /INV5 please"));
        assertEquals(54, top("Alex").getSize());
        assertEquals("§6Large inventory 5", top("Alex").getTitle());
        // The refusal cancels the command, so no unknown-command line follows it.
        assertEquals("[Bo] You do not have permission to open that inventory!", s.said("Bo /inv2"), "cancelled: no Unknown command");
        String unknown = "[Bo] Unknown command. Type \"/help\" for help.";
        // A bare /inventory and numbers below 1 are not inventory commands and fall through to the
        // server.
        assertEquals(unknown + "\n" + unknown + "\n" + unknown, s.said("Bo /inventory", "Bo /inv0", "Bo /inv-2"));
        s.player("Bo").addAttachment(MultipleInventories.get(), "multipleinventories.inventory.2", true);
        assertEquals("[Bo] Opened inventory 2.", s.said("Bo /inv2"));
    }

    @Test void closeSavesWithMessageQuitSavesSilently() {
        s.run("join Cy");
        s.run("Cy /inv3");
        top("Cy").setItem(4, new ItemStack(Material.DIAMOND, 3));
        assertEquals("[Cy] Saved inventory 3.", s.said("Cy close"));
        // Slots are saved under the key number.contents.slot, so slot 4 of inventory 3 is
        // 3.contents.4.
        assertEquals(new ItemStack(Material.DIAMOND, 3), stored("Cy").getItemStack("3.contents.4"));
        assertEquals("§8Inventory 3", stored("Cy").getString("3.inventorytitle"));
        s.run("Cy /inv4");
        top("Cy").setItem(0, new ItemStack(Material.APPLE));
        // The snapshot is taken before the quit, to show that the quit itself writes inventory 4.
        YamlConfiguration before = stored("Cy");
        assertEquals("", s.said("quit Cy"));
        assertNull(before.get("4"));
        s.run("join Cy");
        assertEquals(new ItemStack(Material.APPLE), stored("Cy").getItemStack("4.contents.0"));
        assertEquals(new ItemStack(Material.DIAMOND, 3), stored("Cy").getItemStack("3.contents.4"), "other numbers kept");
    }

    @Test void reopenRestoresStoredSlotsAlsoWhenSizeOrTitleChanged() {
        s.run("join Dee");
        s.run("Dee /inv6");
        top("Dee").setItem(8, new ItemStack(Material.DIRT, 64));
        s.run("Dee close");
        s.run("Dee /inv6");
        assertEquals(new ItemStack(Material.DIRT, 64), top("Dee").getItem(8));
        s.run("Dee close");
        MultipleInventories.get().getConfig().set("default-size", 36);
        s.run("Dee /inv6");
        assertEquals(36, top("Dee").getSize());
        assertEquals(new ItemStack(Material.DIRT, 64), top("Dee").getItem(8), "changed size: stored slots kept");
        s.run("Dee close");
        MultipleInventories.get().getConfig().set("default-size", 27);
        // Worked example: & becomes §, %number% becomes 6 and %player% becomes the player's name,
        // giving the title checked below.
        MultipleInventories.get().getConfig().set("default-title-format", "&8Bag %number% of %player%");
        s.run("Dee /inv6");
        assertEquals("§8Bag 6 of Dee", top("Dee").getTitle());
        assertEquals(27, top("Dee").getSize());
        assertEquals(new ItemStack(Material.DIRT, 64), top("Dee").getItem(8), "changed title: stored slots kept");
        // Restores the config from disk, because the server and plug-in are shared by every test
        // in the class.
        MultipleInventories.get().reloadConfig();
    }
}
