// Stand-in for EpicSpawners's API (not served by any registry reached here).
package com.songoda.epicspawners;

import org.bukkit.plugin.java.JavaPlugin;

public class EpicSpawners extends JavaPlugin {
}
