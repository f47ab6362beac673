// Stand-in for RandomPackage's API (not served by any registry reached here).
package me.randomhashtags.randompackage;

import org.bukkit.plugin.java.JavaPlugin;

public class RandomPackage extends JavaPlugin {
}
