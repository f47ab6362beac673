/*
 * Declares loading of files, and of settings with a log flag.
 */
package com.syvivio.dev.cluescrolls.common.storage.module;

public interface Loadable {
    void loadFiles();

    void loadSettings(boolean log);
}
