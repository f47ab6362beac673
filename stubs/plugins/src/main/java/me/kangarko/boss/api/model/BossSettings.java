// Stand-in for Boss's API (not served by any registry reached here).
package me.kangarko.boss.api.model;

public class BossSettings {
    private final String customName;

    public BossSettings(String customName) {
        this.customName = customName;
    }

    public String getCustomName() {
        return customName;
    }
}
