/*
 * Starts a fresh server on each call of start, with the given version tag. The tests check the
 * /ride command, right-click mounting, config reload, mount packets and the update notice through
 * what each player is sent. Console lines make the players join, act and tick time. said returns
 * the lines sent, prefixed by the receiver, for the assertions to compare.
 */
package com.syvivio.dev.RidePlayers;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.craftbukkit.StandInWorld;
import org.bukkit.craftbukkit.entity.StandInEntity;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.UpdateServer;

/** The plug-in loaded from its plugin.yml by the stand-in server, driven by console lines as players act. */
class RidePlayersTest {
    @TempDir File dir;
    StandInServer s;

    StandInServer start(String tag, String... lines) {
        // Main.enabled is static and outlives a server, so a previous test's toggles would
        // otherwise carry over.
        Main.enabled.clear();
        // The tag decides which mount-packet class, if any, the plug-in picks.
        s = StandInServer.startWithClasspathPlugin(dir, tag);
        for (String l : lines) s.run(l);
        return s;
    }

    @Test void toggleRideAndItsErrors() {
        start("v1_17_R1", "op Alex", "op Bo", "op Cy", "join Alex", "join Bo", "join Cy", "join Dan");
        assertEquals("[Alex] You have enabled riding!", s.said("Alex /ride toggle"));
        assertEquals("§aYou have enabled riding!", s.player("Alex").messages.get(0), "& codes translated");
        // A prefix of the name is enough to find the online player.
        assertEquals("[Bo] You are now riding on Alex!\n[Alex] Bo is now riding you!", s.said("Bo /ride al"));
        assertSame(s.player("Bo"), s.player("Alex").getPassenger());
        assertEquals("[Cy] Error: Someone is already riding that player!", s.said("Cy /ride Alex"));
        assertEquals("[Cy] Error: Player Zed is not online!", s.said("Cy /ride Zed"));
        // The typed name is inserted literally for %p, even with a dollar sign and backslash in
        // it.
        assertEquals("[Cy] Error: Player $1\\ is not online!", s.said("Cy /ride $1\\"), "a typed name is not a regex replacement");
        assertEquals("[Cy] Error: Bo does not have riding enabled!", s.said("Cy /ride Bo"));
        // Six blocks along z is beyond the default range of 5. The toggle message is removed, so
        // only the range error is compared.
        assertEquals("[Cy] Error: Player Bo is not in range!", s.said("Bo /ride toggle", "Cy tp 0.5 64 6", "Cy /ride Bo").replace("[Bo] You have enabled riding!\n", ""));
        s.player("Cy").teleport(new Location(new StandInWorld(s, "world_nether"), 0.5, 64, 0.5));
        // Another world counts as out of range whatever the coordinates.
        assertEquals("[Cy] Error: Player Bo is not in range!", s.said("Cy /ride Bo"), "another world is out of range");
        // This player never got op, so it lacks the use permission.
        assertEquals("[Dan] You do not have permission to use this command!", s.said("Dan /ride Alex"));
        assertEquals("[Alex] You have disabled riding!", s.said("Alex /ride toggle"));
        assertEquals("[Alex] Error: Improper usage! Use /ride <Player Name> and use /ride toggle to enable others to ride you.", s.said("Alex /ride"));
        assertEquals("[CONSOLE] Error: You must be a player to use this command!", s.said("/ride toggle"));
        assertEquals("[Dan] Unknown command. Type \"/help\" for help.", s.said("Dan /rides"));
    }

    @Test void throwEjectAndRightClick() {
        start("v1_17_R1", "op Alex", "op Bo", "join Alex", "join Bo", "join Cy");
        assertEquals("[Alex] You have no passenger!", s.said("Alex /ride throw"));
        assertEquals("[Alex] Error: Bo does not have riding enabled!", s.said("Alex rightclick Bo"));
        // Without the use permission, a right-click gives no message at all.
        assertEquals("", s.said("Cy rightclick Bo"), "no permission: silent");
        s.run("Bo /ride toggle");
        assertEquals("[Alex] You are now riding on Bo!\n[Bo] Alex is now riding you!", s.said("Alex rightclick Bo"));
        // eject throws off the passenger the same way throw does.
        assertEquals("[Bo] You throw off Alex!\n[Alex] You have been thrown off of Bo!", s.said("Bo /ride eject"));
        assertNull(s.player("Bo").getPassenger());
        StandInEntity zombie = new StandInEntity(EntityType.ZOMBIE, UUID.randomUUID(), s.player("Bo").getLocation());
        s.player("Bo").setPassenger(zombie);
        // A non-player passenger is refused and stays mounted.
        assertEquals("[Bo] The entity riding you is not a player!", s.said("Bo /ride throw"));
        assertSame(zombie, s.player("Bo").getPassenger());
    }

    @Test void configDefaultsReloadAndAdminPermission() throws Exception {
        start("v1_17_R1", "op Alex", "join Alex", "join Bo");
        Path file = dir.toPath().resolve("plugins/RidePlayers/config.yml");
        YamlConfiguration c = YamlConfiguration.loadConfiguration(file.toFile());
        assertEquals(5, c.getInt("range"));
        assertEquals("RidePlayers.admin", c.getString("adminpermission"));
        assertEquals("&aYou have enabled riding!", c.getString("ridingenabledmessage"));
        c.set("ridingenabledmessage", "&bRiding on");
        // An empty message, which the test checks below is not sent at all.
        c.set("nopermissionmessage", "");
        c.set("adminpermission", "ride.boss");
        c.save(file.toFile());
        s.player("Bo").addAttachment(Main.getInstance(), "ride.boss", true);
        // Before the reload the old admin permission still applies, so the new node grants nothing
        // yet.
        assertEquals("[Bo] You do not have permission to use this command!", s.said("Bo /ride reload"));
        assertEquals("[Alex] Reload complete!\n[Alex] Riding on", s.said("Alex /ride reload", "Alex /ride toggle"));
        assertEquals("[Bo] Reload complete!", s.said("Bo /ride reload"), "adminpermission is read on reload");
        s.player("Bo").addAttachment(Main.getInstance(), "ride.boss", false);
        // With the node revoked, this non-op player lacks the use permission, and the now empty
        // no-permission message produces no output.
        assertEquals("", s.said("Bo /ride toggle"), "an empty message is not sent");
        assertTrue(Files.readString(file).contains("ridingenabledmessage: '&bRiding on'"));
    }

    @Test void mountPacketsOnlyOn1_9And1_10() {
        for (String tag : new String[]{"v1_9_R1", "v1_10_R1", "v1_17_R1"}) {
            // "tick 2" gives the packet task two runs after the mount.
            start(tag, "op Alex", "op Bo", "join Alex", "join Bo", "join Cy", "Alex /ride toggle", "Bo /ride Alex", "tick 2");
            boolean sent = !tag.equals("v1_17_R1");
            for (String n : new String[]{"Alex", "Bo", "Cy"})
                assertEquals(sent ? "[Mount Alex <- Bo, Mount Alex <- Bo]" : "[]", s.player(n).packets.toString(), tag + " " + n);
            s.run("stop");
            s.tick(3);
            // stop disables the plug-in, which stops the packet task, so three further ticks add
            // nothing.
            assertEquals(sent ? 2 : 0, s.player("Cy").packets.size(), "stopped on disable");
        }
    }

    @Test void updateNoticeForAdmins() throws Exception {
        try (UpdateServer site = new UpdateServer(0, "1.1")) {
            start("v1_17_R1", "op Alex");
            Main.getInstance().getConfig().set("updateURL", site.url("/RidePlayers/version"));
            // The running version 1.0 is older than the latest 1.1, so only the admin hears of it.
            // The ticks let the background check and then the message task run.
            assertEquals("[Alex] A new version of RidePlayers is available: 1.1 (running 1.0).", s.said("join Alex", "join Bo", "tick 2"));
            assertEquals(1, site.requests.size(), "only the admin's join asks");
            site.latest = "1.0";
            // Equal versions are not newer, so nothing is said, though a request is still made.
            assertEquals("", s.said("quit Alex", "join Alex", "tick 2"), "not newer: nothing said");
            Main.getInstance().getConfig().set("checkForUpdates", false);
            assertEquals("", s.said("quit Alex", "join Alex", "tick 2"));
            assertEquals(2, site.requests.size(), "no check when checkForUpdates is false");
            Main.getInstance().getConfig().set("checkForUpdates", true);
            Main.getInstance().getConfig().set("updateURL", "http://127.0.0.1:1/none");
            // An unreachable address makes the check fail, and the admin gets the error instead.
            assertTrue(s.said("quit Alex", "join Alex", "tick 2").startsWith("[Alex] Could not check for RidePlayers updates: java.net.ConnectException"));
        }
    }
}
