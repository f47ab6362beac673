package com.syvivio.dev.cluescrolls.common.version;

import org.bukkit.Bukkit;

/**
 * The running server's version. The minor version comes from the server class's package,
 * org.bukkit.craftbukkit.v1_16_R3 gives 16; the patch comes from the Bukkit version, 1.16.5-R0.1 gives 5.
 */
public final class ServerVersion {
    private ServerVersion() {
    }

    public static int getMinorVersion() {
        String pkg = Bukkit.getServer().getClass().getPackage().getName();
        return Integer.parseInt(pkg.substring(pkg.lastIndexOf('.') + 1).split("_")[1]);
    }

    private static int getPatchVersion() {
        String[] parts = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
        return parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
    }

    public static boolean isAtLeast(int minorVersion) {
        return getMinorVersion() >= minorVersion;
    }

    public static boolean isAtLeastPatch(int minorVersion, int patchVersion) {
        return getMinorVersion() > minorVersion || (getMinorVersion() == minorVersion && getPatchVersion() >= patchVersion);
    }

    /** Whether the bundled bungeecord-chat has ChatColor.of; looked up once, as it can't change while running. */
    private static final boolean CHAT_COLOR_OF = hasChatColorOf();

    private static boolean hasChatColorOf() {
        try {
            net.md_5.bungee.api.ChatColor.class.getMethod("of", String.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** Hex colours need 1.16 and bungeecord-chat's ChatColor.of. */
    public static boolean isHexSupported() {
        return isAtLeast(16) && CHAT_COLOR_OF;
    }
}
