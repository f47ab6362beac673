// Stand-in for UltimateStacker's API (not served by any registry reached here).
package com.songoda.ultimatestacker.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.entity.LivingEntity;

/** The stacks by entity; an entity without a stack has none. */
public class EntityStackManager {
    private final Map<UUID, EntityStack> stacks = new HashMap<>();

    public EntityStack addStack(LivingEntity entity, int amount) {
        EntityStack stack = new EntityStack(amount);
        stacks.put(entity.getUniqueId(), stack);
        return stack;
    }

    public EntityStack getStack(LivingEntity entity) {
        return stacks.get(entity.getUniqueId());
    }
}
