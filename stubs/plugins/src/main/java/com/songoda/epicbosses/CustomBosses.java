// Stand-in for EpicBosses's API (not served by any registry reached here).
package com.songoda.epicbosses;

import org.bukkit.plugin.java.JavaPlugin;

public class CustomBosses extends JavaPlugin {
}
