// Stand-in for the Bukkit API (no registry serves it): writes ConfigurationSerializable objects (items) as their maps.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;

public class BukkitObjectOutputStream extends ObjectOutputStream {
    public BukkitObjectOutputStream(OutputStream out) throws IOException { super(out); enableReplaceObject(true); }

    @Override protected Object replaceObject(Object obj) throws IOException {
        if (!(obj instanceof Serializable) && obj instanceof ConfigurationSerializable) {
            // Unlike Bukkit's ImmutableMap, this map keeps null values and lets a type key from
            // serialize() overwrite the alias.
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put(ConfigurationSerialization.SERIALIZED_TYPE_KEY, ConfigurationSerialization.getAlias(obj.getClass()));
            map.putAll(((ConfigurationSerializable) obj).serialize());
            return new Wrapper(map);
        }
        return super.replaceObject(obj);
    }

    static final class Wrapper implements Serializable {
        private static final long serialVersionUID = 1L;
        final Map<String, ?> map;
        Wrapper(LinkedHashMap<String, ?> map) { this.map = map; }
    }
}
