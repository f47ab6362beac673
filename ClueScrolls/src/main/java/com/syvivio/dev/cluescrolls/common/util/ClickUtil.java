package com.syvivio.dev.cluescrolls.common.util;

import org.bukkit.event.inventory.InventoryClickEvent;

public final class ClickUtil {
    private ClickUtil() {
    }

    /** True when the click hit a slot of the menu itself, the top inventory of the view. */
    public static boolean isValidClick(InventoryClickEvent event) {
        return event.getRawSlot() >= 0 && event.getRawSlot() < event.getView().getTopInventory().getSize();
    }
}
