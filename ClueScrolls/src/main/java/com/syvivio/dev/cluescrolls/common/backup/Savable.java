/*
 * Declares one call that saves rewards and takes a verbose flag.
 */
package com.syvivio.dev.cluescrolls.common.backup;

public interface Savable {
    void saveRewards(boolean verbose);
}
