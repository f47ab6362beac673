/*
 * Declares the calls to load the config and the rewards, and to reload.
 */
package com.syvivio.dev.cluescrolls.common.backup;

public interface Loadable {
    void loadConfig();

    void reload(boolean verbose);

    void loadRewards(boolean verbose);
}
