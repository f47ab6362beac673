// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.util;

import java.util.Collection;

public class StringUtil {
    public static <T extends Collection<? super String>> T copyPartialMatches(String token, Iterable<String> originals, T collection) {
        // Bukkit also rejects null originals or collection with IllegalArgumentException, while
        // here they fail with NullPointerException.
        if (token == null) throw new IllegalArgumentException("Search token cannot be null");
        for (String s : originals) if (startsWithIgnoreCase(s, token)) collection.add(s);
        return collection;
    }
    public static boolean startsWithIgnoreCase(String string, String prefix) {
        return string.length() >= prefix.length() && string.regionMatches(true, 0, prefix, 0, prefix.length());
    }
}
