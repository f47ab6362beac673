/*
 * Groups the block snapshots of one tree with the name of the world it stood in.
 */
package com.syvivio.dev.cluescrolls.integration.ultimatetimber;

import java.util.ArrayList;
import java.util.List;

class TreeRecord {
    final String world;
    public final List<BlockSnapshot> blocks;

    public TreeRecord(final String world) {
        this.blocks = new ArrayList<BlockSnapshot>();
        this.world = world;
    }
}
