/*
 * Chunk filter that accepts a chunk only when the world reports it as already generated.
 */
package com.syvivio.dev.cluescrolls.common.chunks.check;

import org.bukkit.World;

public class GeneratedChunkFilter implements ChunkFilter {

    @Override
    public boolean isChunkAllowed(World world, int x, int z) {
        return world.isChunkGenerated(x, z);
    }
}
