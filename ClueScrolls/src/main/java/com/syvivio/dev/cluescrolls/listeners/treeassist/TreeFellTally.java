/*
 * Mutable tally of tree blocks broken, fixed to the world name given at creation. The count starts
 * at 0 and only ever rises by one per increment.
 */
package com.syvivio.dev.cluescrolls.listeners.treeassist;

class TreeFellTally {

    final String world;
    private int count = 0;

    public TreeFellTally(final String world) {
        this.world = world;
    }

    public void increment() {
        this.count += 1;
    }

    public String getWorld() {
        return this.world;
    }

    public int getCount() {
        return this.count;
    }
}
