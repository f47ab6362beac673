// Stand-in for Jobs's API (not served by any registry reached here).
package com.gamingmesh.jobs;

import org.bukkit.plugin.java.JavaPlugin;

public class Jobs extends JavaPlugin {
}
