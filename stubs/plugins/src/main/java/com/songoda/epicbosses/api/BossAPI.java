// Stand-in for EpicBosses's API (not served by any registry reached here).
package com.songoda.epicbosses.api;

import com.songoda.epicbosses.entity.BossEntity;

public class BossAPI {
    public static String getBossEntityName(BossEntity bossEntity) {
        return bossEntity.getName();
    }
}
