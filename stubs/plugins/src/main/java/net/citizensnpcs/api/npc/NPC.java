// Stand-in for Citizens's API (not served by any registry reached here).
package net.citizensnpcs.api.npc;

import org.bukkit.entity.Entity;

/**
 * A class holding fixed values here; in Citizens, NPC is an interface.
 */
public class NPC {
    private final Entity entity;
    private final int id;
    private final String name;
    private final String fullName;

    public NPC(Entity entity, int id, String name, String fullName) {
        this.entity = entity;
        this.id = id;
        this.name = name;
        this.fullName = fullName;
    }

    public Entity getEntity() {
        return entity;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }
}
