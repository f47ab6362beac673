// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.block.banner.Pattern;

public interface BannerMeta extends ItemMeta {
    List<Pattern> getPatterns();
    Pattern getPattern(int i);
    void addPattern(Pattern pattern);
}
