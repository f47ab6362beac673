package com.syvivio.dev.cluescrolls.common.storage.module;

/** A part of the plugin with its own settings files, which it migrates from older versions. */
public abstract class PluginModule {
    public abstract void migrateConfig();
}
