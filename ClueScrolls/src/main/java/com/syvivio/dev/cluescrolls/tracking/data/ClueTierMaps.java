/*
 * Pairs two integer-keyed ClueLore maps, clues and rewards; both start null.
 */
package com.syvivio.dev.cluescrolls.tracking.data;

import java.util.concurrent.ConcurrentMap;

public class ClueTierMaps {
    public ConcurrentMap<Integer, ClueLore> clues;
    public ConcurrentMap<Integer, ClueLore> rewards;
}
