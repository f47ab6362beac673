// Stand-in for CrackShot's API (not served by any registry reached here).
package com.shampaggon.crackshot;

import org.bukkit.plugin.java.JavaPlugin;

public class CSDirector extends JavaPlugin {
}
