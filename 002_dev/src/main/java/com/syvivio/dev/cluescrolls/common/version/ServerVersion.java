package com.syvivio.dev.cluescrolls.common.version;

import org.bukkit.Bukkit;

/**
 * The running server's version. The minor version comes from the server class's package,
 * org.bukkit.craftbukkit.v1_16_R3 gives 16; the patch comes from the Bukkit version, 1.16.5-R0.1 gives 5.
 */
public final class ServerVersion {
    private static int minor = -1;
    private static int patch = -1;

    private ServerVersion() {
    }

    public static int getMinorVersion() {
        if (minor < 0) {
            String pkg = Bukkit.getServer().getClass().getPackage().getName();
            minor = Integer.parseInt(pkg.substring(pkg.lastIndexOf('.') + 1).split("_")[1]);
        }
        return minor;
    }

    private static int getPatchVersion() {
        if (patch < 0) {
            String[] parts = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
            patch = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
        }
        return patch;
    }

    public static boolean isAtLeast(int minorVersion) {
        return getMinorVersion() >= minorVersion;
    }

    public static boolean isAtLeastPatch(int minorVersion, int patchVersion) {
        return getMinorVersion() > minorVersion || (getMinorVersion() == minorVersion && getPatchVersion() >= patchVersion);
    }

    /** Hex colours need 1.16 and bungeecord-chat's ChatColor.of. */
    public static boolean isHexSupported() {
        if (!isAtLeast(16)) {
            return false;
        }
        try {
            net.md_5.bungee.api.ChatColor.class.getMethod("of", String.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
