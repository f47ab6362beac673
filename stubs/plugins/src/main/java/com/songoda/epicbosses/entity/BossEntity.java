// Stand-in for EpicBosses's API (not served by any registry reached here).
package com.songoda.epicbosses.entity;

public class BossEntity {
    private final String name;

    public BossEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
