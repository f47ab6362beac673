// Stand-in for MarriageMaster's API (not served by any registry reached here).
package at.pcgamingfreaks.MarriageMaster.Bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class MarriageMasterBadRabbit extends JavaPlugin {
}
