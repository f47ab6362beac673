// Stand-in for AuctionHouse's API (not served by any registry reached here).
package net.cfilatov.auctionhouse;

import org.bukkit.plugin.java.JavaPlugin;

public class AuctionHouse extends JavaPlugin {
}
