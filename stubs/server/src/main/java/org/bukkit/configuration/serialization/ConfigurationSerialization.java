// Stand-in for the Bukkit API (no registry serves it): the classes a configuration can rebuild from a map; the
// class needs a static deserialize(Map) or valueOf(Map), or a constructor taking the Map.
package org.bukkit.configuration.serialization;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.craftbukkit.inventory.StandInItemMeta;
import org.bukkit.inventory.ItemStack;

public class ConfigurationSerialization {
    public static final String SERIALIZED_TYPE_KEY = "==";
    private static final Map<String, Class<? extends ConfigurationSerializable>> aliases = new HashMap<>();

    static { registerClass(ItemStack.class); registerClass(StandInItemMeta.class, "ItemMeta"); }

    public static void registerClass(Class<? extends ConfigurationSerializable> clazz) { registerClass(clazz, clazz.getName()); }
    public static void registerClass(Class<? extends ConfigurationSerializable> clazz, String alias) { aliases.put(alias, clazz); }
    public static void unregisterClass(String alias) { aliases.remove(alias); }
    public static Class<? extends ConfigurationSerializable> getClassByAlias(String alias) { return aliases.get(alias); }
    public static String getAlias(Class<?> clazz) {
        // Picks a registered alias here, while Bukkit's getAlias reads the class's SerializableAs
        // annotation and otherwise gives its full name.
        for (Map.Entry<String, Class<? extends ConfigurationSerializable>> e : aliases.entrySet()) if (e.getValue() == clazz && !e.getKey().equals(clazz.getName())) return e.getKey();
        return clazz.getName();
    }

    public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
        Class<? extends ConfigurationSerializable> clazz = aliases.get(String.valueOf(args.get(SERIALIZED_TYPE_KEY)));
        if (clazz == null) throw new IllegalArgumentException("Specified class does not exist ('" + args.get(SERIALIZED_TYPE_KEY) + "')");
        try {
            for (String name : new String[]{"deserialize", "valueOf"}) {
                try {
                    Method m = clazz.getDeclaredMethod(name, Map.class);
                    if (java.lang.reflect.Modifier.isStatic(m.getModifiers())) return (ConfigurationSerializable) m.invoke(null, args);
                } catch (NoSuchMethodException ignored) {}
            }
            return clazz.getConstructor(Map.class).newInstance(args);
        } catch (InvocationTargetException e) {
            throw new IllegalArgumentException("Could not deserialize " + clazz.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not deserialize " + clazz.getName(), e);
        }
    }
}
