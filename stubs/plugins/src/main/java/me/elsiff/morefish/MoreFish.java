// Stand-in for MoreFish's API (not served by any registry reached here).
package me.elsiff.morefish;

import org.bukkit.plugin.java.JavaPlugin;

public class MoreFish extends JavaPlugin {
}
