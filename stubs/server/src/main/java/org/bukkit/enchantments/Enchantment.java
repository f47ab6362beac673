// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.NamespacedKey;

public class Enchantment {
    private static final Map<String, Enchantment> byName = new LinkedHashMap<>();
    public static final Enchantment SILK_TOUCH = new Enchantment("silk_touch", "SILK_TOUCH");
    private final NamespacedKey key;
    private final String name;

    protected Enchantment(String key, String name) { this.key = NamespacedKey.minecraft(key); this.name = name; byName.put(name, this); }
    public NamespacedKey getKey() { return key; }
    public String getName() { return name; }
    /**
     * Only SILK_TOUCH is defined, so getByName gives null for other Bukkit names.
     */
    public static Enchantment getByName(String name) { return name == null ? null : byName.get(name); }
    @Override public String toString() { return "Enchantment[" + key + ", " + name + "]"; }
}
