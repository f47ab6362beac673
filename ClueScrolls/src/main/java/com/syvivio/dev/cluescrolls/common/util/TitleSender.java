/*
 * Gives callers three ways to show a title: title only, subtitle only, or both. The two
 * single-part methods pass an empty string for the other part and hand off to
 * sendTitleAndSubtitle.
 */
package com.syvivio.dev.cluescrolls.common.util;

import org.bukkit.entity.Player;

/** Shows titles; texts take '&' colour codes, timings are in ticks. */
public final class TitleSender {
    private TitleSender() {
    }

    public static void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title) {
        sendTitleAndSubtitle(player, fadeIn, stay, fadeOut, title, "");
    }

    public static void sendSubtitle(Player player, int fadeIn, int stay, int fadeOut, String subtitle) {
        sendTitleAndSubtitle(player, fadeIn, stay, fadeOut, "", subtitle);
    }

    public static void sendTitleAndSubtitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        // Both texts go through StringUtils2.translateColors first. Bukkit's sendTitle takes the
        // texts before the timings, so the argument order differs from this method's own.
        player.sendTitle(StringUtils2.translateColors(title), StringUtils2.translateColors(subtitle), fadeIn, stay, fadeOut);
    }
}
