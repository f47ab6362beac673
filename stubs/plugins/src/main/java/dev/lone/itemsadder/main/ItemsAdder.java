// Stand-in for ItemsAdder's API (not served by any registry reached here).
package dev.lone.itemsadder.main;

import org.bukkit.plugin.java.JavaPlugin;

public class ItemsAdder extends JavaPlugin {
}
