// Stand-in for UltimateTimber's API (not served by any registry reached here).
package com.songoda.ultimatetimber;

import org.bukkit.plugin.java.JavaPlugin;

public class UltimateTimber extends JavaPlugin {
}
