// Stand-in for Towny's API (not served by any registry reached here).
package com.palmergames.bukkit.towny;

import org.bukkit.plugin.java.JavaPlugin;

public class Towny extends JavaPlugin {
}
