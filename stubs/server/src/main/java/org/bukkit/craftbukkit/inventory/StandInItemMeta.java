// Stand-in for the Bukkit server (no registry serves it): the meta of an item (name, lore, enchantments, flags, data).
package org.bukkit.craftbukkit.inventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.craftbukkit.persistence.StandInDataContainer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

/**
 * Keeps the common meta in plain fields; clone copies the lore, enchantments, flags and data so
 * the copy can change alone, and equals also needs the exact same class.
 */
public class StandInItemMeta implements Damageable, ConfigurationSerializable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private Integer customModelData;
    private boolean unbreakable;
    private int damage;
    private StandInDataContainer data = new StandInDataContainer();

    public static ItemMeta forType(Material type) {
        if (type == null || type == Material.AIR) return null;
        // Only names ending in POTION or _BANNER or starting with WRIT get their own meta; a
        // firework rocket, which Bukkit gives a FireworkMeta, gets the plain one, so Firework is
        // never made here.
        return type.name().endsWith("POTION") ? new Potion() : type.name().endsWith("_BANNER") ? new Banner() : type.name().startsWith("WRIT") ? new Book() : new StandInItemMeta();
    }

    public String getDisplayName() { return displayName == null ? "" : displayName; }
    public void setDisplayName(String name) { displayName = name == null || name.isEmpty() ? null : name; }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> lore) { this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore); }
    /**
     * The restriction flag is ignored and any level is stored, whereas Bukkit refuses a level
     * outside the enchantment's range unless the flag is set.
     */
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) { return !Objects.equals(enchants.put(ench, level), level); }
    public int getEnchantLevel(Enchantment ench) { return enchants.getOrDefault(ench, 0); }
    public void addItemFlags(ItemFlag... itemFlags) { for (ItemFlag f : itemFlags) flags.add(f); }
    public void setCustomModelData(Integer data) { customModelData = data; }
    public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
    public void setDamage(int damage) { this.damage = damage; }
    public PersistentDataContainer getPersistentDataContainer() { return data; }

    @Override public StandInItemMeta clone() {
        try {
            StandInItemMeta m = (StandInItemMeta) super.clone();
            m.lore = lore == null ? null : new ArrayList<>(lore);
            m.enchants = new LinkedHashMap<>(enchants);
            m.flags = EnumSet.copyOf(flags);
            m.data = new StandInDataContainer();
            m.data.getRaw().putAll(data.getRaw());
            return m;
        } catch (CloneNotSupportedException e) { throw new Error(e); }
    }

    /**
     * Unlike Bukkit, no meta-type entry is written and subclasses add none of their fields, and
     * deserialize always builds the plain meta, so potion, banner and book data are lost on a
     * round trip.
     */
    @Override public Map<String, Object> serialize() {
        Map<String, Object> m = new LinkedHashMap<>();
        if (displayName != null) m.put("display-name", displayName);
        if (lore != null) m.put("lore", new ArrayList<>(lore));
        if (!enchants.isEmpty()) { Map<String, Object> e = new LinkedHashMap<>(); enchants.forEach((k, v) -> e.put(k.getName(), v)); m.put("enchants", e); }
        if (!flags.isEmpty()) { List<String> f = new ArrayList<>(); flags.forEach(x -> f.add(x.name())); m.put("ItemFlags", f); }
        if (customModelData != null) m.put("custom-model-data", customModelData);
        if (unbreakable) m.put("Unbreakable", true);
        if (damage != 0) m.put("Damage", damage);
        if (!data.getRaw().isEmpty()) { Map<String, Object> d = new LinkedHashMap<>(); data.getRaw().forEach((k, v) -> d.put(k.toString(), v)); m.put("PublicBukkitValues", d); }
        return m;
    }

    @SuppressWarnings("unchecked")
    public static StandInItemMeta deserialize(Map<String, Object> m) {
        StandInItemMeta meta = new StandInItemMeta();
        meta.displayName = (String) m.get("display-name");
        if (m.get("lore") != null) meta.lore = new ArrayList<>((List<String>) m.get("lore"));
        if (m.get("enchants") != null) ((Map<String, Object>) m.get("enchants")).forEach((k, v) -> { Enchantment e = Enchantment.getByName(k); if (e != null) meta.enchants.put(e, ((Number) v).intValue()); });
        if (m.get("ItemFlags") != null) for (Object f : (List<Object>) m.get("ItemFlags")) meta.flags.add(ItemFlag.valueOf(f.toString()));
        if (m.get("custom-model-data") != null) meta.customModelData = ((Number) m.get("custom-model-data")).intValue();
        meta.unbreakable = Boolean.TRUE.equals(m.get("Unbreakable"));
        if (m.get("Damage") != null) meta.damage = ((Number) m.get("Damage")).intValue();
        if (m.get("PublicBukkitValues") != null) ((Map<String, Object>) m.get("PublicBukkitValues")).forEach((k, v) -> {
            String[] p = k.split(":", 2);
            meta.data.getRaw().put(new NamespacedKey(p[0], p[1]), v);
        });
        return meta;
    }

    @Override public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        StandInItemMeta m = (StandInItemMeta) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants) && flags.equals(m.flags)
                && Objects.equals(customModelData, m.customModelData) && unbreakable == m.unbreakable && damage == m.damage && data.equals(m.data);
    }
    @Override public int hashCode() { return Objects.hash(displayName, lore, enchants, flags, customModelData, unbreakable, damage, data); }
    @Override public String toString() { return "ItemMeta" + serialize(); }

    public static class Potion extends StandInItemMeta implements PotionMeta {
        private PotionData base = new PotionData(PotionType.UNCRAFTABLE);
        private Color color;
        public PotionData getBasePotionData() { return base; }
        public boolean hasColor() { return color != null; }
        public Color getColor() { return color; }
        public void setBasePotionData(PotionData data) { base = data; }
        public void setColor(Color color) { this.color = color; }
        @Override public boolean equals(Object o) { return super.equals(o) && base.equals(((Potion) o).base) && Objects.equals(color, ((Potion) o).color); }
    }

    public static class Firework extends StandInItemMeta implements FireworkMeta {
        private List<FireworkEffect> effects = new ArrayList<>();
        private int power;
        @Override public Firework clone() { Firework f = (Firework) super.clone(); f.effects = new ArrayList<>(effects); return f; }
        public void addEffect(FireworkEffect effect) { effects.add(effect); }
        public void setPower(int power) {
            if (power < 0 || power > 127) throw new IllegalArgumentException("Power cannot be less than zero or greater than 127");
            this.power = power;
        }
    }

    public static class Banner extends StandInItemMeta implements org.bukkit.inventory.meta.BannerMeta {
        private List<org.bukkit.block.banner.Pattern> patterns = new ArrayList<>();
        @Override public Banner clone() { Banner b = (Banner) super.clone(); b.patterns = new ArrayList<>(patterns); return b; }
        public List<org.bukkit.block.banner.Pattern> getPatterns() { return new ArrayList<>(patterns); }
        public org.bukkit.block.banner.Pattern getPattern(int i) { return patterns.get(i); }
        public void addPattern(org.bukkit.block.banner.Pattern pattern) { patterns.add(pattern); }
    }

    public static class Book extends StandInItemMeta implements org.bukkit.inventory.meta.BookMeta {
        private String title, author;
        private Generation generation;
        private List<String> pages = new ArrayList<>();
        @Override public Book clone() { Book b = (Book) super.clone(); b.pages = new ArrayList<>(pages); return b; }
        public boolean hasTitle() { return title != null; }
        public String getTitle() { return title; }
        /**
         * Always accepts; Bukkit returns false for an over-long title.
         */
        public boolean setTitle(String title) { this.title = title; return true; }
        public boolean hasAuthor() { return author != null; }
        public String getAuthor() { return author; }
        public void setAuthor(String author) { this.author = author; }
        public boolean hasGeneration() { return generation != null; }
        public Generation getGeneration() { return generation; }
        public void setGeneration(Generation generation) { this.generation = generation; }
        public int getPageCount() { return pages.size(); }
        public void addPage(String... pages) { this.pages.addAll(java.util.Arrays.asList(pages)); }
    }
}
