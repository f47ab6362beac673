/*
 * Calls the static ClueConfig.runRemoteCheck each time run is invoked, and holds no state of its
 * own.
 */
package com.syvivio.dev.cluescrolls.config;

/**
 * Runnable that runs ClueConfig.runRemoteCheck.
 */
class DataLoadTask implements Runnable
{
    @Override
    public void run() {
        ClueConfig.runRemoteCheck();
    }
}
