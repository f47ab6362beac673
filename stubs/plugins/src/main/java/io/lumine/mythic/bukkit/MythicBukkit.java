// Stand-in for MythicMobs's API (not served by any registry reached here).
package io.lumine.mythic.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class MythicBukkit extends JavaPlugin {
}
