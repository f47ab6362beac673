/*
 * Implements ClueScrollsAPI by reading from the running plugin returned by ClueScrolls.get() and
 * by delegating scroll creation to ScrollHelper. Overloads taking a Player unpack its unique id
 * and name, and overloads with no user pass null for both, so every scroll request ends in
 * ScrollHelper.createClueScroll. Random scrolls first pass the tier through
 * ScrollHelper.resolveTier, while getScroll hands its argument over as given. Registering a custom
 * clue builds a CustomClueImpl and adds it to ClueHandlers before returning it.
 */
package com.syvivio.dev.cluescrolls.impl;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.ClueConfigData;
import com.syvivio.dev.cluescrolls.api.ClueScrollsAPI;
import com.syvivio.dev.cluescrolls.api.CustomClue;
import com.syvivio.dev.cluescrolls.registry.ClueHandlers;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class DefaultClueScrollsAPI extends ClueScrollsAPI {

    @Override
    public String getVersion() {
        return ClueScrolls.get().getDescription().getVersion();
    }

    @Override
    public List<String> getTiers() {
        // Copies the tier names into a new list, so a caller changing the result does not alter
        // the settings map.
        return new ArrayList<>(ClueScrolls.get().getSettings().tiers.keySet());
    }

    @Override
    public ItemStack getRandomScroll(String tier) {
        return this.getRandomScroll(tier, null, null);
    }

    @Override
    public ItemStack getRandomScroll(String tier, UUID playerId, String userName) {
        // Only the value returned by resolveTier reaches createClueScroll, not the raw tier
        // string.
        return ScrollHelper.createClueScroll(ScrollHelper.resolveTier(tier), true, playerId, userName);
    }

    @Override
    public ItemStack getRandomScroll(String tier, Player player) {
        // Reads the player's id and name right away, so player must not be null.
        return this.getRandomScroll(tier, player.getUniqueId(), player.getName());
    }

    @Override
    public ItemStack getScroll(String tier) {
        return this.getScroll(tier, null, null);
    }

    @Override
    public ItemStack getScroll(String tier, UUID playerId, String userName) {
        return ScrollHelper.createClueScroll(tier, true, playerId, userName);
    }

    @Override
    public ItemStack getScroll(String tier, Player player) {
        return this.getScroll(tier, player.getUniqueId(), player.getName());
    }

    @Override
    public CustomClue registerCustomClue(Plugin plugin, String clueName, ClueConfigData... clueConfigData) {
        CustomClueImpl clue = new CustomClueImpl(plugin, clueName, clueConfigData);
        // The clue is registered before it is returned, so ClueHandlers already knows it when the
        // caller first calls handle.
        ClueHandlers.register(clue);
        return clue;
    }
}
