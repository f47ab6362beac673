// Stand-in for AutoSell's API (not served by any registry reached here).
package me.clip.autosell;

import org.bukkit.plugin.java.JavaPlugin;

public class AutoSell extends JavaPlugin {
}
