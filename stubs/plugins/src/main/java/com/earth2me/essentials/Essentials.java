// Stand-in for Essentials's API (not served by any registry reached here).
package com.earth2me.essentials;

import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {
}
