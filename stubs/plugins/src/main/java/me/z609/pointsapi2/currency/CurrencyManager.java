// Stand-in for PointsAPI's API (not served by any registry reached here).
package me.z609.pointsapi2.currency;

import java.util.HashMap;
import java.util.Map;

/** The currencies by name (any case); a name is a currency once it is created. */
public class CurrencyManager {
    private final Map<String, Currency> currencies = new HashMap<>();

    public Currency createCurrency(String name) {
        return currencies.computeIfAbsent(name.toLowerCase(), Currency::new);
    }

    public Currency getCurrency(String name) {
        return name == null ? null : currencies.get(name.toLowerCase());
    }
}
