// Stand-in for UltimateTimber's API (not served by any registry reached here).
package com.songoda.ultimatetimber.tree;

public interface ITreeBlock<T> {
    T getBlock();
}
