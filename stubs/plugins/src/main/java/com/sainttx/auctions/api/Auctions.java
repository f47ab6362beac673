// Stand-in for Auctions's API (not served by any registry reached here).
package com.sainttx.auctions.api;

import org.bukkit.plugin.java.JavaPlugin;

public class Auctions extends JavaPlugin {
}
