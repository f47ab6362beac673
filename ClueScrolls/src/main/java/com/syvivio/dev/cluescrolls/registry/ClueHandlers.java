/*
 * Keeps one ClueMessage per registered clue in a shared static map and forwards dispatch calls to
 * it, so register must run for a clue before any dispatch on it.
 */
package com.syvivio.dev.cluescrolls.registry;

import com.syvivio.dev.cluescrolls.api.ClueDataPair;
import com.syvivio.dev.cluescrolls.events.base.ClueMessage;
import com.syvivio.dev.cluescrolls.impl.CustomClueImpl;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class ClueHandlers {

    private static final Map<CustomClueImpl, ClueMessage> handlers = new HashMap<>();

    public static void register(CustomClueImpl clue) {
        ClueMessage handler = new ClueMessage(clue);
        // Registering an equal clue again replaces its earlier handler.
        handlers.put(clue, handler);
    }

    public static void dispatch(CustomClueImpl clue, Player player, int type, ClueDataPair... data) {
        // An unregistered clue makes get return null, so sendTo throws NullPointerException.
        handlers.get(clue).sendTo(player, type, data);
    }

}
