// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
    String asString();
    Plugin getOwningPlugin();
}
