package com.syvivio.dev.cluescrolls.common.chunks.check;

import org.bukkit.World;

/**
 * Decides whether a chunk may be used. The coordinates are chunk coordinates, not block
 * coordinates.
 */
public interface ChunkFilter {

    /**
     * Whether the chunk at the given coordinates may be used.
     *
     * @param world World
     * @param x Chunk X
     * @param z Chunk Z
     */
    boolean isChunkAllowed(World world, int x, int z);
}
