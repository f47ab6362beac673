// Stand-in for ShopGUIPlus's API (not served by any registry reached here).
package net.brcdev.shopgui.shop;

public class ShopManager {
    public enum ShopAction { BUY, SELL, SELL_ALL }
}
