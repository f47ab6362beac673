// Stand-in for VoteParty's API (not served by any registry reached here).
package me.clip.voteparty.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public class VotePartyPlugin extends JavaPlugin {
}
