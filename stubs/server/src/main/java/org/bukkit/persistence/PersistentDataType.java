// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.persistence;

public interface PersistentDataType<T, Z> {
    PersistentDataType<String, String> STRING = new PersistentDataType<String, String>() {
        public Class<String> getPrimitiveType() { return String.class; }
        public Class<String> getComplexType() { return String.class; }
    };
    Class<T> getPrimitiveType();
    Class<Z> getComplexType();
}
