// Stand-in for UltimateStacker's API (not served by any registry reached here).
package com.songoda.ultimatestacker.entity;

public class EntityStack {
    private final int amount;

    public EntityStack(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
