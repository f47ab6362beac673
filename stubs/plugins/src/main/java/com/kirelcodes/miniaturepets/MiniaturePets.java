// Stand-in for MiniaturePets's API (not served by any registry reached here).
package com.kirelcodes.miniaturepets;

import org.bukkit.plugin.java.JavaPlugin;

public class MiniaturePets extends JavaPlugin {
}
