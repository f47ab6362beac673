/*
 * Hooks Towny by name and class, and returns the stored plugin instance cast to its main class.
 */
package com.syvivio.dev.cluescrolls.hooks;

import com.palmergames.bukkit.towny.Towny;

public class TownyHook extends PluginHook {

    public TownyHook() {
        super("Towny", "com.palmergames.bukkit.towny.Towny");
    }

    @Override
    public void onHook() {
    }

    public Towny getTowny() {
        return (Towny) plugin;
    }
}
