// Stand-in for PlayerPoints's API (not served by any registry reached here).
package org.black_ixx.playerpoints;

import org.bukkit.plugin.java.JavaPlugin;

public class PlayerPoints extends JavaPlugin {
    private static final PlayerPointsAPI api = new PlayerPointsAPI();

    public static PlayerPointsAPI getAPI() {
        return api;
    }
}
