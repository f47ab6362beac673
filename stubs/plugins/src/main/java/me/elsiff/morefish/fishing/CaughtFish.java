// Stand-in for MoreFish's API (not served by any registry reached here).
package me.elsiff.morefish.fishing;

public class CaughtFish {
    private final double length;
    private final String name;
    private final Rarity rarity;

    public CaughtFish(double length, String name, Rarity rarity) {
        this.length = length;
        this.name = name;
        this.rarity = rarity;
    }

    public double getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public Rarity getRarity() {
        return rarity;
    }
}
