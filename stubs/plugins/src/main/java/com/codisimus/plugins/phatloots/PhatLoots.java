// Stand-in for PhatLoots's API (not served by any registry reached here).
package com.codisimus.plugins.phatloots;

import org.bukkit.plugin.java.JavaPlugin;

public class PhatLoots extends JavaPlugin {
}
