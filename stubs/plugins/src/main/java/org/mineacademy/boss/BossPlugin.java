// Stand-in for Boss's API (not served by any registry reached here).
package org.mineacademy.boss;

import org.bukkit.plugin.java.JavaPlugin;

public class BossPlugin extends JavaPlugin {
}
