// Stand-in for AuctionHouse's API (not served by any registry reached here).
package com.kiranhart.auctionhouse;

import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {
}
