// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.util;

public final class NumberConversions {
    private NumberConversions() {}
    public static double square(double num) { return num * num; }
}
