// Stand-in for PointsAPI's API (not served by any registry reached here).
package me.z609.pointsapi2.player;

import java.util.HashMap;
import java.util.Map;
import me.z609.pointsapi2.currency.Currency;

public class PointsPlayer {
    private final Map<Currency, Integer> balances = new HashMap<>();

    public int get(Currency currency) {
        return balances.getOrDefault(currency, 0);
    }

    public void set(Currency currency, int amount) {
        balances.put(currency, amount);
    }
}
