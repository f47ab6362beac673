// Stand-in for HeadDatabase's API (not served by any registry reached here).
package me.arcaniax.hdb.api;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class HeadDatabaseAPI {
    /** The head with this id, or null when the database has none. */
    public ItemStack getItemHead(String id) {
        JavaPlugin hdb = (JavaPlugin) Bukkit.getPluginManager().getPlugin("HeadDatabase");
        String name = hdb == null ? null : hdb.getConfig().getString("heads." + id);
        if (name == null) return null;
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        ItemMeta meta = head.getItemMeta();
        meta.setDisplayName(name);
        head.setItemMeta(meta);
        return head;
    }
}
