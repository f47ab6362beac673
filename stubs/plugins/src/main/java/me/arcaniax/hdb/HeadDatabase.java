// Stand-in for HeadDatabase's API (not served by any registry reached here).
package me.arcaniax.hdb;

import org.bukkit.plugin.java.JavaPlugin;

/** Its heads are read from its config: heads.<id> names the head's owner. */
public class HeadDatabase extends JavaPlugin {
}
