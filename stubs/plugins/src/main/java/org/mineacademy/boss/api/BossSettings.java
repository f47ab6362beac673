// Stand-in for Boss's API (not served by any registry reached here).
package org.mineacademy.boss.api;

public class BossSettings {
    private final String customName;

    public BossSettings(String customName) {
        this.customName = customName;
    }

    public String getCustomName() {
        return customName;
    }
}
