// Stand-in for RandomPackage's API (not served by any registry reached here).
package me.randomhashtags.randompackage.api.objects;

import org.bukkit.entity.LivingEntity;

public class LivingCustomBoss {
    public LivingEntity entity;

    public LivingCustomBoss(LivingEntity entity) {
        this.entity = entity;
    }
}
