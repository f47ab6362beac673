// Stand-in for the Bukkit API (no registry serves it): a stack of items, saved to YAML through serialize/deserialize.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.craftbukkit.inventory.StandInItemMeta;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack implements Cloneable, ConfigurationSerializable {
    private Material type = Material.AIR;
    private int amount;
    private short durability;
    private ItemMeta meta;

    protected ItemStack() {}
    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }
    public ItemStack(Material type, int amount, short damage) { this.type = type; this.amount = amount; this.durability = damage; }
    public ItemStack(ItemStack stack) { this(stack.type, stack.amount, stack.durability); setItemMeta(stack.meta); }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public short getDurability() { return durability; }
    public void setDurability(short durability) { this.durability = durability; }
    /**
     * Fixed at 64 in this stub; Bukkit reports the material's own limit, such as 16 for ender
     * pearls or 1 for tools.
     */
    public int getMaxStackSize() { return 64; }
    public MaterialData getData() { return new MaterialData(type, (byte) durability); }
    public ItemMeta getItemMeta() { return meta == null ? StandInItemMeta.forType(type) : meta.clone(); }
    /**
     * Always returns true here; Bukkit returns false when the meta does not apply to the item's
     * type.
     */
    public boolean setItemMeta(ItemMeta itemMeta) { meta = itemMeta == null ? null : itemMeta.clone(); return true; }
    public boolean hasItemMeta() { return meta != null && !meta.equals(StandInItemMeta.forType(type)); }
    public int getEnchantmentLevel(Enchantment ench) { return meta == null ? 0 : ((StandInItemMeta) meta).getEnchantLevel(ench); }

    public boolean isSimilar(ItemStack stack) {
        return stack != null && (stack == this || (type == stack.type && durability == stack.durability && Objects.equals(getItemMeta(), stack.getItemMeta())));
    }
    @Override public boolean equals(Object o) { return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount; }
    /**
     * Leaves the meta out, unlike Bukkit, whose hash also mixes in the item meta's hash.
     */
    @Override public int hashCode() { return Objects.hash(type, amount, durability); }
    @Override public ItemStack clone() {
        try { ItemStack c = (ItemStack) super.clone(); c.meta = meta == null ? null : meta.clone(); return c; } catch (CloneNotSupportedException e) { throw new Error(e); }
    }
    @Override public String toString() { return "ItemStack{" + type + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}"; }

    @Override public Map<String, Object> serialize() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type.name());
        if (durability != 0) m.put("damage", durability);
        if (amount != 1) m.put("amount", amount);
        if (hasItemMeta()) m.put("meta", meta);
        return m;
    }
    public static ItemStack deserialize(Map<String, Object> args) {
        ItemStack s = new ItemStack(Material.valueOf((String) args.get("type")));
        if (args.containsKey("amount")) s.setAmount(((Number) args.get("amount")).intValue());
        if (args.containsKey("damage")) s.setDurability(((Number) args.get("damage")).shortValue());
        if (args.get("meta") instanceof ItemMeta) s.setItemMeta((ItemMeta) args.get("meta"));
        return s;
    }
}
