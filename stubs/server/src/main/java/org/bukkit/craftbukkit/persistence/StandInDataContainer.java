// Stand-in for the Bukkit server (no registry serves it): a persistent data container kept in a map.
package org.bukkit.craftbukkit.persistence;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * Stores values as given; unlike Bukkit, set neither rejects a null value nor converts it through
 * the type.
 */
public class StandInDataContainer implements PersistentDataContainer {
    final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

    public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) { values.put(key, value); }
    public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
        Object v = values.get(key);
        if (v != null && !type.getComplexType().isInstance(v)) throw new IllegalArgumentException("The found tag instance cannot store " + type.getPrimitiveType().getSimpleName() + " as it is a " + v.getClass().getSimpleName());
        return type.getComplexType().cast(v);
    }
    public Map<NamespacedKey, Object> getRaw() { return values; }
    @Override public boolean equals(Object o) { return o instanceof StandInDataContainer && values.equals(((StandInDataContainer) o).values); }
    @Override public int hashCode() { return values.hashCode(); }
}
