/*
 * Keeps PvP points by editing the plugin's static map from player UUID to Long directly, without
 * going through a plugin instance.
 */
package com.syvivio.dev.cluescrolls.hooks;

import FB.PP.PvPLists;

import org.bukkit.entity.Player;

public class PvpPointsHook extends PluginHook {

    public PvpPointsHook() {
        super("PvpPoints", "FB.PP.PvPPoints");
    }

    @Override
    public void onHook() {
    }

    /**
     * A player missing from the map starts at 0, so adding 5 stores 5.
     */
    public void addPoints(Player player, long amount) {
        Object current = PvPLists.PlayerPoints.get(player.getUniqueId());
        PvPLists.PlayerPoints.put(player.getUniqueId(), (current == null ? 0L : (Long) current) + amount);
    }
    
    
    public long getPoints(Player player) {
        return (Long) PvPLists.PlayerPoints.get(player.getUniqueId());
    }

    /**
     * With a balance of 8, taking 10 returns false and leaves it unchanged; taking 3 stores 5.
     */
    public boolean takePoints(Player player, long amount) {
        long balance = getPoints(player);
        if (balance < amount)
            return false;
        
        PvPLists.PlayerPoints.put(player.getUniqueId(), balance - amount);
        return true;
    }

}
