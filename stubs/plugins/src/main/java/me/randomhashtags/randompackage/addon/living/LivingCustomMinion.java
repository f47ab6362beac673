// Stand-in for RandomPackage's API (not served by any registry reached here).
package me.randomhashtags.randompackage.addon.living;

import org.bukkit.entity.LivingEntity;

public class LivingCustomMinion {
    public LivingEntity entity;

    public LivingCustomMinion(LivingEntity entity) {
        this.entity = entity;
    }
}
