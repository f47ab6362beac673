package com.syvivio.dev.cluescrolls.chestgui;

/**
 * Runnable that reloads the plugin configuration through PluginConfig.load.
 */
class DataLoadTask implements Runnable
{
    @Override
    public void run() {
        PluginConfig.load();
    }
}
