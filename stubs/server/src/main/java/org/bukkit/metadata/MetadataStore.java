// Stand-in for the Bukkit API (no registry serves it): the metadata values of one Metadatable, one per plug-in and key.
package org.bukkit.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.plugin.Plugin;

public class MetadataStore implements Metadatable {
    private final Map<String, Map<Plugin, MetadataValue>> values = new HashMap<>();

    public void setMetadata(String key, MetadataValue value) { values.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(value.getOwningPlugin(), value); }
    public List<MetadataValue> getMetadata(String key) { return new ArrayList<>(values.getOrDefault(key, new HashMap<>()).values()); }
    public boolean hasMetadata(String key) { return values.containsKey(key) && !values.get(key).isEmpty(); }
    public void removeMetadata(String key, Plugin owningPlugin) { Map<Plugin, MetadataValue> m = values.get(key); if (m != null) m.remove(owningPlugin); }
}
