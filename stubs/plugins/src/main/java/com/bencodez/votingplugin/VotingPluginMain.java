// Stand-in for VotingPlugin's API (not served by any registry reached here).
package com.bencodez.votingplugin;

import org.bukkit.plugin.java.JavaPlugin;

public class VotingPluginMain extends JavaPlugin {
}
