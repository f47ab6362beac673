// Stand-in for SpecializedCrates's API (not served by any registry reached here).
package me.ztowne13.customcrates.crates;

public enum CrateAnimationType {
    INVENTORY_CSGO, BLOCK_CRATEOPEN
}
