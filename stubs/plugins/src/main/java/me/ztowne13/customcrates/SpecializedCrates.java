// Stand-in for SpecializedCrates's API (not served by any registry reached here).
package me.ztowne13.customcrates;

import org.bukkit.plugin.java.JavaPlugin;

public class SpecializedCrates extends JavaPlugin {
}
