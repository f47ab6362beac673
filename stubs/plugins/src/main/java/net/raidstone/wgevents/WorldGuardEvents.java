// Stand-in for WorldGuardEvents's API (not served by any registry reached here).
package net.raidstone.wgevents;

import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardEvents extends JavaPlugin {
}
