// Stand-in for the Bukkit server (no registry serves it): a block of a stand-in world, AIR until set.
package org.bukkit.craftbukkit.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Campfire;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Levelled;
import org.bukkit.block.data.type.Cake;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Crops;
import org.bukkit.material.MaterialData;
import org.bukkit.material.NetherWarts;
import org.bukkit.metadata.MetadataStore;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class StandInBlock implements Block {
    private static final Map<World, Map<List<Integer>, StandInBlock>> WORLDS = new HashMap<>();
    private final World world;
    private final int x, y, z;
    private final MetadataStore metadata = new MetadataStore();
    private final ItemStack[] campfireItems = new ItemStack[4];
    private org.bukkit.inventory.Inventory container;
    private Material type = Material.AIR;
    private byte data;
    private BlockData blockData = blockData(type);

    private StandInBlock(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }

    public static synchronized Block at(World world, int x, int y, int z) {
        return WORLDS.computeIfAbsent(world, w -> new HashMap<>()).computeIfAbsent(List.of(x, y, z), k -> new StandInBlock(world, x, y, z));
    }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; data = 0; blockData = blockData(type); }
    public byte getData() { return data; }
    public BlockData getBlockData() { return blockData; }
    /**
     * Only the data changes and the type stays, whereas Bukkit's setBlockData also sets the block
     * to the data's material.
     */
    public void setBlockData(BlockData data) { blockData = data; }
    public Block getRelative(BlockFace face) { return at(world, x + face.getModX(), y + face.getModY(), z + face.getModZ()); }
    /**
     * Only types ending in WATER count, so lava is not liquid here, unlike Bukkit.
     */
    public boolean isLiquid() { return type.name().endsWith("WATER"); }
    public Biome getBiome() { return Biome.PLAINS; }
    public World getWorld() { return world; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public void setMetadata(String key, MetadataValue value) { metadata.setMetadata(key, value); }
    public List<MetadataValue> getMetadata(String key) { return metadata.getMetadata(key); }
    public boolean hasMetadata(String key) { return metadata.hasMetadata(key); }
    public void removeMetadata(String key, Plugin owningPlugin) { metadata.removeMetadata(key, owningPlugin); }
    @Override public String toString() { return "StandInBlock{" + type + " at " + x + "," + y + "," + z + "}"; }

    /**
     * The returned state reads the block's current type and block data live, while Bukkit's
     * getState gives a snapshot fixed when it is taken.
     */
    public BlockState getState() {
        MaterialData md = type == Material.CROPS || type == Material.WHEAT ? new Crops(type, data) : type == Material.NETHER_WART ? new NetherWarts(type, data)
                : type == Material.CAKE ? new org.bukkit.material.Cake(type, data) : new MaterialData(type, data);
        class State implements Campfire {
            public Block getBlock() { return StandInBlock.this; }
            public Material getType() { return type; }
            public MaterialData getData() { return md; }
            public BlockData getBlockData() { return blockData; }
            public ItemStack getItem(int index) { return campfireItems[index]; }
        }
        if (type == Material.CAMPFIRE) return new State();
        if (type == Material.FURNACE || type == Material.BREWING_STAND) return new org.bukkit.block.Container() {
            public Block getBlock() { return StandInBlock.this; }
            public Material getType() { return type; }
            public MaterialData getData() { return md; }
            public BlockData getBlockData() { return blockData; }
            public org.bukkit.inventory.Inventory getInventory() { return container != null ? container : (container = org.bukkit.craftbukkit.inventory.StandInStations.create(this,
                type == Material.FURNACE ? org.bukkit.event.inventory.InventoryType.FURNACE : org.bukkit.event.inventory.InventoryType.BREWING)); }
        };
        return new BlockState() {
            public Block getBlock() { return StandInBlock.this; }
            public Material getType() { return type; }
            public MaterialData getData() { return md; }
            public BlockData getBlockData() { return blockData; }
        };
    }

    private static BlockData blockData(Material type) {
        switch (type) {
            case WHEAT: case CARROT: case POTATO: return new Age(7);
            case BEETROOT: case NETHER_WART: case SWEET_BERRIES: return new Age(3);
            case COMPOSTER: return new Level(8);
            case CAKE: return new Cake() {};
            default: return new BlockData() {};
        }
    }

    private static class Age implements Ageable {
        private final int max;
        private int age;
        Age(int max) { this.max = max; }
        public int getAge() { return age; }
        public int getMaximumAge() { return max; }
        /**
         * Any age is kept without a range check, where Bukkit throws IllegalArgumentException
         * outside 0 to the maximum.
         */
        public void setAge(int age) { this.age = age; }
    }

    private static class Level implements Levelled {
        private final int max;
        private int level;
        Level(int max) { this.max = max; }
        public int getLevel() { return level; }
        public int getMaximumLevel() { return max; }
        /**
         * As with setAge, any level is kept without Bukkit's range check.
         */
        public void setLevel(int level) { this.level = level; }
    }
}
