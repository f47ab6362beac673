// Stand-in for MythicMobs's API (not served by any registry reached here).
package io.lumine.xikage.mythicmobs;

import org.bukkit.plugin.java.JavaPlugin;

public class MythicMobs extends JavaPlugin {
}
