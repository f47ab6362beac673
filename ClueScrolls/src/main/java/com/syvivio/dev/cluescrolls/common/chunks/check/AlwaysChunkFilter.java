/*
 * Chunk filter that accepts every chunk in any world, with no restriction.
 */
package com.syvivio.dev.cluescrolls.common.chunks.check;

import org.bukkit.World;

public class AlwaysChunkFilter implements ChunkFilter {

    @Override
    public boolean isChunkAllowed(World world, int x, int z) {
        return true;
    }
}
