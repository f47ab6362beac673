// Stand-in for the MCStats MetricsLite class (its statistics server can't be had here): takes the calls
// RidePlayers' Main makes and sends nothing.
package com.syvivio.dev.RidePlayers;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class MetricsLite {
    public MetricsLite(Plugin plugin) throws IOException {
        if (plugin == null) throw new IllegalArgumentException("Plugin cannot be null");
    }

    /** Returns false: nothing is started and nothing is sent. */
    public boolean start() {
        return false;
    }
}
