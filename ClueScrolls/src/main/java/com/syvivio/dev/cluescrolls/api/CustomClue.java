package com.syvivio.dev.cluescrolls.api;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * A clue type registered by another plugin through {@link ClueScrollsAPI#registerCustomClue}.
 */
public interface CustomClue {
    void handle(Player player, ClueDataPair... data);

    void handle(Player player, int amount, ClueDataPair... data);

    Plugin getPlugin();

    String getClueName();

    ClueConfigData[] getClueConfigData();
}
