// Stand-in for UltimateTimber's API (not served by any registry reached here).
package com.songoda.ultimatetimber.tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TreeBlockSet<T> {
    private final ITreeBlock<T> initialLogBlock;
    private final List<ITreeBlock<T>> allTreeBlocks = new ArrayList<>();

    public TreeBlockSet(ITreeBlock<T> initialLogBlock, Collection<ITreeBlock<T>> blocks) {
        this.initialLogBlock = initialLogBlock;
        this.allTreeBlocks.addAll(blocks);
    }

    public ITreeBlock<T> getInitialLogBlock() {
        return initialLogBlock;
    }

    public Collection<ITreeBlock<T>> getAllTreeBlocks() {
        return allTreeBlocks;
    }

    public int size() {
        return allTreeBlocks.size();
    }
}
