package com.syvivio.dev.cluescrolls.events.base;

/**
 * Lets a scheduler call Clue.update() once on each run.
 */
class TaskRunner implements Runnable {
    @Override
    public void run() {
        Clue.update();
    }
}
