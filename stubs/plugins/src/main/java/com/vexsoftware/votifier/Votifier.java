// Stand-in for Votifier's API (not served by any registry reached here).
package com.vexsoftware.votifier;

import org.bukkit.plugin.java.JavaPlugin;

public class Votifier extends JavaPlugin {
}
