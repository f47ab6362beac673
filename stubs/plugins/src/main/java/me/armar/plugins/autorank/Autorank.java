// Stand-in for Autorank's API (not served by any registry reached here).
package me.armar.plugins.autorank;

import org.bukkit.plugin.java.JavaPlugin;

public class Autorank extends JavaPlugin {
}
