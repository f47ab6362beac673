package com.syvivio.dev.cluescrolls.registry;

import org.bukkit.ChatColor;

/**
 * Brings chat text into the form chat clues are matched against.
 */
public class ChatFormatter {

    /**
     * Turns '&' colour codes into colours, as clue texts in the config are written.
     */
    public static String format(String text) {
        return text == null ? null : ChatColor.translateAlternateColorCodes('&', text);
    }
}
