// Stand-in for WildStacker's API (not served by any registry reached here).
package com.bgsoftware.wildstacker;

import org.bukkit.plugin.java.JavaPlugin;

public class WildStackerPlugin extends JavaPlugin {
}
