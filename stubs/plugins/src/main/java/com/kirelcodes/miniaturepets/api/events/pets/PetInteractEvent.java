// Stand-in for MiniaturePets's API (not served by any registry reached here).
package com.kirelcodes.miniaturepets.api.events.pets;

import com.kirelcodes.miniaturepets.pets.Pet;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PetInteractEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Pet pet;
    private final Entity clicker;

    public PetInteractEvent(Pet pet, Entity clicker) {
        this.pet = pet;
        this.clicker = clicker;
    }

    public Pet getPet() {
        return pet;
    }

    public Entity getClicker() {
        return clicker;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
