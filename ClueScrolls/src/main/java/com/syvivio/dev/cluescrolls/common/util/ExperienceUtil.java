/*
 * Reads and removes experience as levels or as total points, converting between the two with
 * getExpToNext's per-level cost.
 */
package com.syvivio.dev.cluescrolls.common.util;

import org.bukkit.entity.Player;

/** Experience in levels and in points, using the game's points-per-level table. */
public final class ExperienceUtil {
    private ExperienceUtil() {
    }

    public static int getLevels(Player player) {
        return player.getLevel();
    }

    public static int getTotalExp(Player player) {
        int total = 0;
        for (int level = 0; level < player.getLevel(); level++) {
            total += getExpToNext(level);
        }
        // The bar fraction times the current level's cost adds the partial level: level 2 with a
        // half bar gives 7+9+round(5.5)=22.
        return total + Math.round(player.getExp() * getExpToNext(player.getLevel()));
    }

    public static void removeLevels(Player player, int levels) {
        player.setLevel(Math.max(0, player.getLevel() - levels));
    }

    public static void removeExp(Player player, int exp) {
        int total = Math.max(0, getTotalExp(player) - exp);
        int level = 0;
        // Spends points level by level from 0: 22 points give level 2, with 6/11 of the bar
        // filled.
        while (total >= getExpToNext(level)) {
            total -= getExpToNext(level);
            level++;
        }
        player.setLevel(level);
        player.setExp(total / (float) getExpToNext(level));
    }

    private static int getExpToNext(int level) {
        // The points needed to go up from this level, in three tiers: 7 at level 0, 37 at level 15
        // and 42 at level 16.
        return level <= 15 ? 2 * level + 7 : level <= 30 ? 5 * level - 38 : 9 * level - 158;
    }
}
