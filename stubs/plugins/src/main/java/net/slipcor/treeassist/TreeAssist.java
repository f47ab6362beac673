// Stand-in for TreeAssist's API (not served by any registry reached here).
package net.slipcor.treeassist;

import org.bukkit.plugin.java.JavaPlugin;

public class TreeAssist extends JavaPlugin {
}
