// Stand-in for CrateReloaded's API (not served by any registry reached here).
package com.hazebyte.crate.cratereloaded;

import org.bukkit.plugin.java.JavaPlugin;

public class CorePlugin extends JavaPlugin {
}
