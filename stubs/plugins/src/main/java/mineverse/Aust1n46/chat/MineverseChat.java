// Stand-in for VentureChat's API (not served by any registry reached here).
package mineverse.Aust1n46.chat;

import org.bukkit.plugin.java.JavaPlugin;

public class MineverseChat extends JavaPlugin {
}
