// Stand-in for MobArena's API (not served by any registry reached here).
package com.garbagemule.MobArena;

import org.bukkit.plugin.java.JavaPlugin;

public class MobArena extends JavaPlugin {
}
