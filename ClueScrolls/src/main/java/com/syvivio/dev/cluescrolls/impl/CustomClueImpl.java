/*
 * Holds a custom clue's owning plugin, name and config values, and forwards progress reports for
 * it to ClueHandlers.dispatch, passing itself so the dispatcher knows which clue reported. The
 * handle form without an amount reports one unit of progress, and the other passes the caller's
 * amount on unchanged.
 */
package com.syvivio.dev.cluescrolls.impl;

import com.syvivio.dev.cluescrolls.api.ClueConfigData;
import com.syvivio.dev.cluescrolls.api.ClueDataPair;
import com.syvivio.dev.cluescrolls.api.CustomClue;
import com.syvivio.dev.cluescrolls.registry.ClueHandlers;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CustomClueImpl implements CustomClue {
    private final Plugin plugin;
    private final String clueName;
    private final ClueConfigData[] clueConfigData;

    public CustomClueImpl(Plugin plugin, String clueName, ClueConfigData[] clueConfigData) {
        this.plugin = plugin;
        this.clueName = clueName;
        this.clueConfigData = clueConfigData;
    }


    @Override
    public void handle(Player player, ClueDataPair... data) {
        ClueHandlers.dispatch(this, player, 1, data);
    }

    @Override
    public void handle(Player player, int dispatchAmount, ClueDataPair... data) {
        ClueHandlers.dispatch(this, player, dispatchAmount, data);
    }

    @Override
    public Plugin getPlugin() {
        return plugin;
    }

    @Override
    public String getClueName() {
        return clueName;
    }

    @Override
    public ClueConfigData[] getClueConfigData() {
        // Returns the very array given to the constructor, so changes made through it are seen by
        // this clue too.
        return clueConfigData;
    }
}
