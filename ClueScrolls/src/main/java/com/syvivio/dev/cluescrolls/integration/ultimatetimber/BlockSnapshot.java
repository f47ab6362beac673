/*
 * Immutable copy of one block's coordinates, type and data byte, taken when a tree starts falling
 * and replayed later as a block-break record.
 */
package com.syvivio.dev.cluescrolls.integration.ultimatetimber;

import org.bukkit.Material;

class BlockSnapshot {
    final int           blockX;
    final int           blockY;
    final int           blockZ;
    final Material material;
    final byte          data;

    public BlockSnapshot(final int blockX, final int blockY, final int blockZ, final Material material,
                         final byte data) {
        this.blockX = blockX;
        this.blockY = blockY;
        this.blockZ = blockZ;
        this.material = material;
        this.data = data;
    }
}
