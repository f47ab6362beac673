// Stand-in for ASkyBlock's API (not served by any registry reached here).
package com.wasteofplastic.askyblock;

import org.bukkit.plugin.java.JavaPlugin;

public class ASkyBlock extends JavaPlugin {
}
