// Stand-in for WGRegionEvents's API (not served by any registry reached here).
package com.mewin.WGRegionEvents;

import org.bukkit.plugin.java.JavaPlugin;

public class WGRegionEventsPlugin extends JavaPlugin {
}
