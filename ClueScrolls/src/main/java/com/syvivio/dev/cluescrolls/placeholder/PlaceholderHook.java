/*
 * Answers PlaceholderAPI requests under the cluescrolls identifier with counts from the requesting
 * player's ClueTally, fetched from the plugin's statistics on every call. Each supported
 * identifier is either an exact total or a prefix followed by a scroll, clue or reward name, which
 * is passed to the matching tally lookup.
 */
package com.syvivio.dev.cluescrolls.placeholder;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.database.model.ClueTally;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;

public class PlaceholderHook extends PlaceholderExpansion {
    private final ClueScrolls plugin;

    public PlaceholderHook(ClueScrolls plugin) {
        this.plugin = plugin;
    }

    /**
     * Returning true keeps the expansion registered when PlaceholderAPI reloads its expansions.
     */
    @Override
    public boolean persist() {
        return true;
    }

    @Override
    public boolean canRegister(){
        return true;
    }

    @Override
    public String getAuthor(){
        // This is List.toString output, so a single author comes back in brackets, such as
        // "[Name]".
        return plugin.getDescription().getAuthors().toString();
    }

    @Override
    public String getIdentifier(){
        return "cluescrolls";
    }

    @Override
    public String getVersion(){
        return plugin.getDescription().getVersion();
    }

    @Override
    public String onRequest(OfflinePlayer player, String identifier){
        // A missing player or a missing tally yields "0" for every identifier, including unknown
        // ones.
        if (player == null) {
            return "0";
        }
        ClueTally tally = ClueScrolls.get().getStatistics().getStats(player);
        if (tally == null) {
            return "0";
        }

        // ClueScrolls Scrolls  Completed Placeholder
        if (identifier.equals("scrolls_completed")) {
            return tally.totalFound() + "";
        }

        // Specific Clue Scroll  Completed Placeholder
        if (identifier.startsWith("scrolls_completed_")) {
            // Everything after the prefix is the name, so "scrolls_completed_gold" calls
            // getFound("gold").
            return tally.getFound(identifier.substring("scrolls_completed_".length())) + "";
        }

        // ClueScrolls Clues  Completed Placeholder
        if (identifier.equals("clues_completed")) {
            return tally.totalSolved() + "";
        }

        // Specific Clue Completed Placeholder
        if (identifier.startsWith("clues_completed_")) {
            return tally.getSolved(identifier.substring("clues_completed_".length())) + "";
        }

        // ClueScrolls Rewards Received Placeholder
        if (identifier.equals("rewards_received")) {
            return tally.totalRead() + "";
        }

        // Specific Reward Received Placeholder
        if (identifier.startsWith("rewards_received_")) {
            return tally.getRead(identifier.substring("rewards_received_".length())) + "";
        }
        // null marks the identifier as unknown, so PlaceholderAPI leaves the placeholder
        // unreplaced.
        return null;
    }
}
