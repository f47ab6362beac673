// Stand-in for Citizens's API (not served by any registry reached here).
package net.citizensnpcs;

import org.bukkit.plugin.java.JavaPlugin;

public class Citizens extends JavaPlugin {
}
