// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.entity;

public interface Horse extends AbstractHorse {
    enum Variant { HORSE, DONKEY, MULE, UNDEAD_HORSE, SKELETON_HORSE, LLAMA }
    enum Color { WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN }
    enum Style { NONE, WHITE, WHITEFIELD, WHITE_DOTS, BLACK_DOTS }
    Variant getVariant();
    Color getColor();
    Style getStyle();
}
