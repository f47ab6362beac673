/*
 * A Runnable that, when run, asks the Bukkit plugin manager to disable the ClueScrolls plugin
 * instance.
 */
package com.syvivio.dev.cluescrolls.config;

import com.syvivio.dev.cluescrolls.ClueScrolls;

import org.bukkit.Bukkit;

class PluginDisableTask implements Runnable
{
    @Override
    public void run() {
        Bukkit.getPluginManager().disablePlugin(ClueScrolls.get());
    }
}
