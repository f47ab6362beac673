// Stand-in for the Bukkit API (no registry serves it): reads what BukkitObjectOutputStream wrote.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import org.bukkit.configuration.serialization.ConfigurationSerialization;

public class BukkitObjectInputStream extends ObjectInputStream {
    public BukkitObjectInputStream(InputStream in) throws IOException { super(in); enableResolveObject(true); }

    @Override protected Object resolveObject(Object obj) throws IOException {
        if (obj instanceof BukkitObjectOutputStream.Wrapper) {
            try {
                // Bukkit wraps any exception and a null result as IOException, while here only
                // IllegalArgumentException is wrapped.
                return ConfigurationSerialization.deserializeObject(((BukkitObjectOutputStream.Wrapper) obj).map);
            } catch (IllegalArgumentException e) {
                throw new IOException("Failed to deserialize object", e);
            }
        }
        return super.resolveObject(obj);
    }
}
