// Stand-in for PointsAPI's API (not served by any registry reached here).
package me.z609.pointsapi2.currency;

public class Currency {
    private final String name;

    public Currency(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
