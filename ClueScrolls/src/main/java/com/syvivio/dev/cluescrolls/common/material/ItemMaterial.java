package com.syvivio.dev.cluescrolls.common.material;

import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * A material named in the config. LOCKED_SLOT, the locked chest slot's material that config
 * updates write, keeps its name "rw"; no server material is known for it, so its items are
 * FALLBACK items.
 */
public final class ItemMaterial {
    public static final ItemMaterial FALLBACK = new ItemMaterial(Material.BARRIER.name(), Material.BARRIER);
    public static final ItemMaterial LOCKED_SLOT = new ItemMaterial("rw", null);

    private final String name;
    private final Material material;

    private ItemMaterial(String name, Material material) {
        this.name = name;
        this.material = material;
    }

    /** The server material of that name, if there is one. */
    public static Optional<ItemMaterial> match(String name) {
        Material material = Material.matchMaterial(name);
        return material == null ? Optional.empty() : Optional.of(new ItemMaterial(material.name(), material));
    }

    /** A legacy "NAME:data" id; only data 0 has a known material, the one of that name. */
    public static Optional<ItemMaterial> fromLegacy(String legacy) {
        String[] parts = legacy.split(":");
        return parts.length > 1 && !parts[1].equals("0") ? Optional.empty() : match(parts[0]);
    }

    public String name() {
        return name;
    }

    public ItemStack parseItem() {
        return material == null ? FALLBACK.parseItem() : new ItemStack(material);
    }
}
