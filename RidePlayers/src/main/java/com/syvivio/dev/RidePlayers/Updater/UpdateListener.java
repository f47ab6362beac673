package com.syvivio.dev.RidePlayers.Updater;

import com.syvivio.dev.RidePlayers.Main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Tells an admin who joins when the address in config key updateURL names a newer version than the
 * running one. The address answers with the latest version as plain text, e.g. "1.2".
 */
public class UpdateListener implements Listener {

    private final Main plugin;

    public UpdateListener(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player p = event.getPlayer();
        if (!Main.isCheckForUpdates() || !p.hasPermission(Main.canUseAdmin)) return;
        String url = plugin.getConfig().getString("updateURL");
        String running = plugin.getDescription().getVersion();
        // The address is asked off the server thread; the answer goes back to the player on it.
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            String msg = null;
            try {
                String latest = fetch(url);
                if (isNewer(latest, running)) msg = ChatColor.GREEN + "A new version of " + plugin.getName() + " is available: " + latest + " (running " + running + ").";
            } catch (IOException | RuntimeException e) {
                msg = ChatColor.RED + "Could not check for " + plugin.getName() + " updates: " + e;
                plugin.getLogger().warning("Update check at " + url + " failed: " + e);
            }
            String m = msg;
            if (m != null) Bukkit.getScheduler().runTask(plugin, () -> { if (p.isOnline()) p.sendMessage(m); });
        });
    }

    private static String fetch(String address) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode());
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            String line = in.readLine();
            if (line == null || line.trim().isEmpty()) throw new IOException("empty answer");
            return line.trim();
        }
    }

    /** Compares dotted version numbers part by part, so 1.10 is newer than 1.9. */
    static boolean isNewer(String latest, String running) {
        String[] a = latest.split("\\."), b = running.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }
}
