// Stand-in for MiniaturePets's API (not served by any registry reached here).
package com.kirelcodes.miniaturepets.pets;

import org.bukkit.entity.LivingEntity;

public class Pet {
    private final LivingEntity navigator;
    private final String customName;
    private final int iD;

    public Pet(LivingEntity navigator, String customName, int iD) {
        this.navigator = navigator;
        this.customName = customName;
        this.iD = iD;
    }

    public LivingEntity getNavigator() {
        return navigator;
    }

    public String getCustomName() {
        return customName;
    }

    public int getID() {
        return iD;
    }
}
