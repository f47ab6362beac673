// Stand-in for Boss's API (not served by any registry reached here).
package org.mineacademy.boss.lib.boss.api;

import org.bukkit.entity.EntityType;

public class Boss {
    private final EntityType type;
    private final BossSettings settings;
    private final String name;

    public Boss(EntityType type, BossSettings settings, String name) {
        this.type = type;
        this.settings = settings;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public EntityType getType() {
        return type;
    }

    public BossSettings getSettings() {
        return settings;
    }
}
