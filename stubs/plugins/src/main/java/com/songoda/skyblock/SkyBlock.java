// Stand-in for FabledSkyBlock's API (not served by any registry reached here).
package com.songoda.skyblock;

import org.bukkit.plugin.java.JavaPlugin;

public class SkyBlock extends JavaPlugin {
}
