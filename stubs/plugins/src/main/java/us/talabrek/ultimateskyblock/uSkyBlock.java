// Stand-in for uSkyBlock's API (not served by any registry reached here).
package us.talabrek.ultimateskyblock;

import org.bukkit.plugin.java.JavaPlugin;
import us.talabrek.ultimateskyblock.api.uSkyBlockAPI;

public class uSkyBlock extends JavaPlugin {
    private static final uSkyBlockAPI api = new uSkyBlockAPI();

    public static uSkyBlockAPI getAPI() {
        return api;
    }
}
