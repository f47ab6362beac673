// Stand-in for WildStacker's API (not served by any registry reached here).
package com.bgsoftware.wildstacker.api;

import com.bgsoftware.wildstacker.api.objects.StackedEntity;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.entity.LivingEntity;

/** The stacked entities by entity; an entity nobody stacked counts as a stack of one. */
public class WildStackerAPI {
    private static final Map<UUID, StackedEntity> stacks = new HashMap<>();

    public static void setStackedEntity(LivingEntity entity, StackedEntity stacked) {
        stacks.put(entity.getUniqueId(), stacked);
    }

    public static StackedEntity getStackedEntity(LivingEntity entity) {
        return stacks.computeIfAbsent(entity.getUniqueId(), k -> new StackedEntity(1, java.util.Collections.emptySet()));
    }
}
