// Stand-in for BentoBox's API (not served by any registry reached here).
package world.bentobox.bentobox;

import org.bukkit.plugin.java.JavaPlugin;

public class BentoBox extends JavaPlugin {
}
