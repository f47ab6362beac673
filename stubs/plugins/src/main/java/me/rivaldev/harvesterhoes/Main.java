// Stand-in for RivalHarvesterHoes's API (not served by any registry reached here).
package me.rivaldev.harvesterhoes;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
}
