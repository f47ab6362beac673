// Stand-in for CrazyEnchantments's API (not served by any registry reached here).
package me.badbones69.crazyenchantments;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
}
