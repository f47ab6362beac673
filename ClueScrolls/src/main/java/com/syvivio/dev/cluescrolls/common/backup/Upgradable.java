package com.syvivio.dev.cluescrolls.common.backup;

/** Backs up and upgrades its files when they were written by another plugin version. */
public interface Upgradable {
    void execute();
}
