// Stand-in for Vouchers's API (not served by any registry reached here).
package me.badbones69.vouchers;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
}
