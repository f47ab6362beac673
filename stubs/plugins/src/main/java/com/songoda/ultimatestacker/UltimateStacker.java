// Stand-in for UltimateStacker's API (not served by any registry reached here).
package com.songoda.ultimatestacker;

import com.songoda.ultimatestacker.entity.EntityStackManager;
import org.bukkit.plugin.java.JavaPlugin;

public class UltimateStacker extends JavaPlugin {
    private final EntityStackManager entityStackManager = new EntityStackManager();

    public EntityStackManager getEntityStackManager() {
        return entityStackManager;
    }
}
