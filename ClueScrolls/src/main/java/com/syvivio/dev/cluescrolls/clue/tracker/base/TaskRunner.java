package com.syvivio.dev.cluescrolls.clue.tracker.base;

/**
 * Lets a scheduler call ClueHandler.init() once on each run.
 */
class TaskRunner implements Runnable {
    @Override
    public void run() {
        ClueHandler.init();
    }
}
