// Stand-in for UltimateTimber's API (not served by any registry reached here).
package com.songoda.ultimatetimber.tree;

public class DetectedTree {
    private final TreeBlockSet detectedTreeBlocks;

    public DetectedTree(TreeBlockSet detectedTreeBlocks) {
        this.detectedTreeBlocks = detectedTreeBlocks;
    }

    public TreeBlockSet getDetectedTreeBlocks() {
        return detectedTreeBlocks;
    }
}
