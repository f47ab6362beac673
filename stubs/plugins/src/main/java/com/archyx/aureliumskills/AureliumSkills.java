// Stand-in for AureliumSkills's API (not served by any registry reached here).
package com.archyx.aureliumskills;

import org.bukkit.plugin.java.JavaPlugin;

public class AureliumSkills extends JavaPlugin {
}
