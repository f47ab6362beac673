// Stand-in for DeluxeChat's API (not served by any registry reached here).
package me.clip.deluxechat;

import org.bukkit.plugin.java.JavaPlugin;

public class DeluxeChat extends JavaPlugin {
}
