// Stand-in for PvpPoints's API (not served by any registry reached here).
package FB.PP;

import org.bukkit.plugin.java.JavaPlugin;

public class PvPPoints extends JavaPlugin {
}
