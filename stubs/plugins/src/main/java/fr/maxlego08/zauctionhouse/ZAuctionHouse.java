// Stand-in for zAuctionHouseV2's API (not served by any registry reached here).
package fr.maxlego08.zauctionhouse;

import org.bukkit.plugin.java.JavaPlugin;

public class ZAuctionHouse extends JavaPlugin {
}
