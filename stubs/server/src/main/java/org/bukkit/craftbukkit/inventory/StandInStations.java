// Stand-in for the Minecraft server (CraftBukkit's station inventories): anvil, brewing stand, crafting table and the
// other work stations, each its own Bukkit inventory kind, made by Server.createInventory(holder, type).
package org.bukkit.craftbukkit.inventory;

import java.util.Arrays;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public final class StandInStations {
    private StandInStations() {}

    public static Inventory create(InventoryHolder h, InventoryType t) {
        switch (t) {
            case ANVIL: return new Anvil(h);
            case BREWING: return new Brewer(h);
            case CARTOGRAPHY: return new Cartography(h);
            case WORKBENCH: case CRAFTING: return new Crafting(h, t);
            case GRINDSTONE: return new Grindstone(h);
            case LOOM: return new Loom(h);
            case SMITHING: return new Smithing(h);
            case STONECUTTER: return new Stonecutter(h);
            default: return new StandInInventory(h, t, t.getDefaultSize(), t.name());
        }
    }

    static class Station extends StandInInventory { Station(InventoryHolder h, InventoryType t) { super(h, t, t.getDefaultSize(), t.name()); } }
    /** The rename text is the name the player typed, which the server puts on the result (slot 2). */
    public static class Anvil extends Station implements AnvilInventory {
        Anvil(InventoryHolder h) { super(h, InventoryType.ANVIL); }
        @Override public String getRenameText() { ItemStack r = getItem(2); return r == null || r.getItemMeta() == null ? null : r.getItemMeta().getDisplayName(); }
    }
    public static class Brewer extends Station implements BrewerInventory { Brewer(InventoryHolder h) { super(h, InventoryType.BREWING); } }
    public static class Cartography extends Station implements CartographyInventory { Cartography(InventoryHolder h) { super(h, InventoryType.CARTOGRAPHY); } }
    /** Slot 0 is the result, the others the crafting grid. */
    public static class Crafting extends Station implements CraftingInventory {
        Crafting(InventoryHolder h, InventoryType t) { super(h, t); }
        @Override public ItemStack[] getMatrix() { return Arrays.copyOfRange(items, 1, items.length); }
    }
    public static class Grindstone extends Station implements GrindstoneInventory { Grindstone(InventoryHolder h) { super(h, InventoryType.GRINDSTONE); } }
    public static class Loom extends Station implements LoomInventory { Loom(InventoryHolder h) { super(h, InventoryType.LOOM); } }
    public static class Smithing extends Station implements SmithingInventory { Smithing(InventoryHolder h) { super(h, InventoryType.SMITHING); } }
    public static class Stonecutter extends Station implements StonecutterInventory { Stonecutter(InventoryHolder h) { super(h, InventoryType.STONECUTTER); } }
}
