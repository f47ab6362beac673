// Stand-in for CraftExtinguisher's main class (the author's separate plug-in, not in this repository).
package com.syvivio.dev.craftextinguisher;

import org.bukkit.plugin.java.JavaPlugin;

public class CraftExtinguisher extends JavaPlugin {
}
