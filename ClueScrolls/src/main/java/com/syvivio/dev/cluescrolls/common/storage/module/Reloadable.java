/*
 * Declares a settings reload that takes a flag named log.
 */
package com.syvivio.dev.cluescrolls.common.storage.module;

public interface Reloadable {
    void reloadSettings(boolean log);
}
