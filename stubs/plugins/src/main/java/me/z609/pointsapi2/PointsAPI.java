// Stand-in for PointsAPI's API (not served by any registry reached here).
package me.z609.pointsapi2;

import me.z609.pointsapi2.currency.CurrencyManager;
import me.z609.pointsapi2.player.PointsPlayerManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PointsAPI extends JavaPlugin {
    private final CurrencyManager currencyManager = new CurrencyManager();
    private final PointsPlayerManager pointsPlayerManager = new PointsPlayerManager();

    public CurrencyManager getCurrencyManager() {
        return currencyManager;
    }

    public PointsPlayerManager getPointsPlayerManager() {
        return pointsPlayerManager;
    }
}
