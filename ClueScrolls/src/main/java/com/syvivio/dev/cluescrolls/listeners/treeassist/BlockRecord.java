/*
 * Immutable value holding a block's x, y and z coordinates, its material and a data byte, all as
 * package-visible final fields.
 */
package com.syvivio.dev.cluescrolls.listeners.treeassist;

import org.bukkit.Material;

class BlockRecord {
    final int x;
    final int y;
    final int z;
    final Material material;
    final byte data;

    public BlockRecord(final int x, final int y, final int z, final Material material, final byte data) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.material = material;
        this.data = data;
    }
}
