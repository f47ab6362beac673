// Stand-in for ChatReaction's API (not served by any registry reached here).
package me.clip.chatreaction;

import org.bukkit.plugin.java.JavaPlugin;

public class ChatReaction extends JavaPlugin {
}
