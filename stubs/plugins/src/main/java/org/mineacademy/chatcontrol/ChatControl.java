// Stand-in for ChatControl's API (not served by any registry reached here).
package org.mineacademy.chatcontrol;

import org.bukkit.plugin.java.JavaPlugin;

public class ChatControl extends JavaPlugin {
}
