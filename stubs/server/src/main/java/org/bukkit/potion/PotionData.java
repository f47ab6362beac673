// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.potion;

public final class PotionData {
    private final PotionType type;
    private final boolean extended, upgraded;

    public PotionData(PotionType type) { this(type, false, false); }
    /**
     * Unlike Bukkit, which rejects a null type and data both extended and upgraded or not allowed
     * for its type, this stub accepts any combination.
     */
    public PotionData(PotionType type, boolean extended, boolean upgraded) { this.type = type; this.extended = extended; this.upgraded = upgraded; }
    public PotionType getType() { return type; }
    public boolean isExtended() { return extended; }
    public boolean isUpgraded() { return upgraded; }
    @Override public boolean equals(Object o) { return o instanceof PotionData && ((PotionData) o).type == type && ((PotionData) o).extended == extended && ((PotionData) o).upgraded == upgraded; }
    @Override public int hashCode() { return type.hashCode() * 4 + (extended ? 2 : 0) + (upgraded ? 1 : 0); }
}
