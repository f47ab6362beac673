// Stand-in for ShopGUIPlus's API (not served by any registry reached here).
package net.brcdev.shopgui;

import org.bukkit.plugin.java.JavaPlugin;

public class ShopGuiPlugin extends JavaPlugin {
}
