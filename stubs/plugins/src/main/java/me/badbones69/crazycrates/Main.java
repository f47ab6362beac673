// Stand-in for CrazyCrates's API (not served by any registry reached here).
package me.badbones69.crazycrates;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
}
