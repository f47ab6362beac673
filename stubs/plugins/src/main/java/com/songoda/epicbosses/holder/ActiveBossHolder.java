// Stand-in for EpicBosses's API (not served by any registry reached here).
package com.songoda.epicbosses.holder;

import com.songoda.epicbosses.entity.BossEntity;
import org.bukkit.entity.LivingEntity;

public class ActiveBossHolder {
    private final LivingEntity livingEntity;
    private final BossEntity bossEntity;

    public ActiveBossHolder(LivingEntity livingEntity, BossEntity bossEntity) {
        this.livingEntity = livingEntity;
        this.bossEntity = bossEntity;
    }

    public LivingEntity getLivingEntity() {
        return livingEntity;
    }

    public BossEntity getBossEntity() {
        return bossEntity;
    }
}
