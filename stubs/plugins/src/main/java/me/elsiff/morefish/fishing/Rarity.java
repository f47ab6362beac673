// Stand-in for MoreFish's API (not served by any registry reached here).
package me.elsiff.morefish.fishing;

public class Rarity {
    private final String name;

    public Rarity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
