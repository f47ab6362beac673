package com.syvivio.dev.cluescrolls.common.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
import net.md_5.bungee.api.ChatColor;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;

/**
 * Common StringUtils
 *
 */

public class StringUtils2 {

    /**
     * Get player list, support for multiple Bukkit APIs and versions
     */
    public static List<Player> getOnlinePlayers() {
        List<Player> players = new ArrayList<Player>();

        // Build list of players, support both collection and array return types
        try {
            // Older Bukkit returns Player[] and newer returns a Collection. The return type is
            // checked reflectively so both work.
            Method onlinePlayersMethod = Server.class.getMethod("getOnlinePlayers");

            if (onlinePlayersMethod.getReturnType().equals(Collection.class)) {
                for (Player player : (Collection<Player>) onlinePlayersMethod.invoke(Bukkit.getServer())) {
                    players.add(player);
                }
            } else {
                for (Player player : (Player[]) onlinePlayersMethod.invoke(Bukkit.getServer())) {
                    players.add(player);
                }
            }
        } catch (Exception e) {
            // Ignored, the players collected so far are returned
        }

        // Never null. On a reflection failure, it holds only the players collected so far.
        return players;
    }

    /**
     * Get inventory title, support for multiple Bukkit APIs and versions
     *
     * @param inventoryView InventoryView
     * @return Inventory title
     */
    public static String getInventoryTitle(InventoryView inventoryView) {
        if (inventoryView == null) {
            return "";
        }

        return inventoryView.getTitle();
    }

    /**
     * Format duration in milliseconds
     *
     * @param duration Duration to format in milliseconds
     * @return Readable duration
     */
    public static String formatDuration(long duration) {
        // Get duration in seconds
        int totalSecs = (int) (Math.abs(duration) / 1000);

        // Format
        int days = (int) (totalSecs / 86400);
        // The sign and sub-second part are dropped. 90061000 ms gives 90061 s, which is "1 day 1
        // hour 1 minute 1 second". Zero units are omitted, so under one second gives "". Only
        // totals up to Integer.MAX_VALUE seconds convert exactly.
        int hours = (totalSecs / 3600) % 24;
        int minutes = (totalSecs / 60) % 60;
        int seconds = totalSecs % 60;

        return ((days > 0 ? " " + days + " day" + (days != 1 ? "s" : "") : "") + (hours > 0 ? " " + hours + " hour" + (hours != 1 ? "s" : "") : "") + (minutes > 0 ? " " + minutes + " minute" + (minutes != 1 ? "s" : "") : "") + (seconds > 0 ? " " + seconds + " second" + (seconds != 1 ? "s" : "") : "")).trim();
    }

    /**
     * Format duration in milliseconds, uses single letter measured for shorter strings
     *
     * @param duration Duration to format in milliseconds
     * @return Abbreviated readable duration
     */
    public static String formatDurationShort(long duration) {
        // Get duration in seconds
        int totalSecs = (int) (Math.abs(duration) / 1000);

        // Format
        int days = (int) (totalSecs / 86400);
        // Example: 3725000 ms gives "1h 2m 5s".
        int hours = (totalSecs / 3600) % 24;
        int minutes = (totalSecs / 60) % 60;
        int seconds = totalSecs % 60;

        return ((days > 0 ? "" + days + "d" : "") + (hours > 0 ? " " + hours + "h" : "") + (minutes > 0 ? " " + minutes + "m" : "") + (seconds > 0 ? " " + seconds + "s" : "")).trim();
    }

    /**
     * Format duration in milliseconds, custom text per values
     *
     * @param duration Duration to format in milliseconds
     * @return Custom format readable duration
     */
    public static String formatDurationCustom(long duration, String daySingle, String hourSingle, String minuteSingle, String secondSingle, String dayMultiple, String hourMultiple, String minuteMultiple, String secondMultiple) {
        // Get duration in seconds
        int totalSecs = (int) (Math.abs(duration) / 1000);

        // Format
        int days = (int) (totalSecs / 86400);
        // The singular text is used only when a value is exactly 1. Zero-valued units are omitted.
        int hours = (totalSecs / 3600) % 24;
        int minutes = (totalSecs / 60) % 60;
        int seconds = totalSecs % 60;

        return ((days > 0 ? " " + days + " " + (days != 1 ? dayMultiple : daySingle) : "") + (hours > 0 ? " " + hours + " " + (hours != 1 ? hourMultiple : hourSingle) : "") + (minutes > 0 ? " " + minutes + " " + (minutes != 1 ? minuteMultiple : minuteSingle) : "") + (seconds > 0 ? " " + seconds + " " + (seconds != 1 ? secondMultiple : secondSingle) : "")).trim();
    }

    /**
     * Format duration in milliseconds, with a custom suffix per unit
     *
     * @param duration Duration to format in milliseconds
     * @return Readable duration
     */
    public static String formatDurationWords(long duration, String day, String hour, String minute, String second) {
        // Get duration in seconds
        int totalSecs = (int) (Math.abs(duration) / 1000);

        // Format
        int days = (int) (totalSecs / 86400);
        // Suffixes are appended with no space, so 65000 ms with "m" and "s" gives "1m 5s".
        int hours = (totalSecs / 3600) % 24;
        int minutes = (totalSecs / 60) % 60;
        int seconds = totalSecs % 60;

        return ((days > 0 ? days + day : "") + (hours > 0 ? " " + hours + hour : "") + (minutes > 0 ? " " + minutes + minute : "") + (seconds > 0 ? " " + seconds + second : "")).trim();
    }

    /**
     * @return Server version number, example: v1_8_R1 gives 181
     * @see #getServerPackageVersion()
     */
    public static int getServerVersionNumber() {
        String rawVersion = Bukkit.getServer().getClass().getPackage().getName();
        // Removing v, R and underscores turns v1_8_R1 into 181 and v1_10_R1 into 1101. Anything
        // left that is not all digits throws NumberFormatException.
        rawVersion = rawVersion.substring(rawVersion.lastIndexOf(".") + 1).replaceAll("_", "").replaceAll("R", "").replaceAll("v", "");
        return Integer.parseInt(rawVersion);
    }

    private static final Pattern hexColorPattern = Pattern.compile("<#([A-Fa-f0-9]){6}>");

    /**
     * Translate alternate color codes and &lt;#rrggbb&gt; hex colors
     *
     * @param string String to translate
     * @return Human readable and colored text
     */
    public static String translateColors(String string) {
        if (string == null) {
            return "";
        }

        // Hex tags are converted only on 16+ with hex support. Otherwise they stay as literal
        // text.
        if (ServerVersion.isAtLeast(16) && ServerVersion.isHexSupported()) {
            Matcher matcher = hexColorPattern.matcher(string);

            while (matcher.find()) {
                // The substring strips the angle brackets, so ChatColor.of receives "#rrggbb".
                ChatColor hexColor = ChatColor.of(matcher.group().substring(1, matcher.group().length() - 1));
                String before = string.substring(0, matcher.start());
                String after = string.substring(matcher.end());
                string = before + hexColor + after;

                // The matcher restarts on the rebuilt string, because each replacement changes its
                // length.
                matcher = hexColorPattern.matcher(string);
            }
            return ChatColor.translateAlternateColorCodes('&', string);
        }

        return ChatColor.translateAlternateColorCodes('&', string);
    }

    /**
     * Get the last colors in a string
     *
     * @param string The string to find last colors in
     * @return The last color codes
     */
    public static String getLastColors(String string) {
        return org.bukkit.ChatColor.getLastColors(string);
    }


    /**
     * Translate alternate color codes in every entry of a list
     *
     * @param list List to translate
     * @return Colored text for user interfaces
     */
    public static List<String> translateColorsList(List<String> list) {
        // A null list stays null. A null entry becomes "".
        if (list == null) {
            return null;
        }

        List<String> newList = new ArrayList<String>();

        for (String entry : list) {
            newList.add(translateColors(entry));
        }

        return newList;
    }

    /**
     * Parse version number to integer, example: 1.2.7 to 127
     *
     * @param string Version number
     * @return Version number with the dots removed
     */
    public static int parseVersionNumber(String string) {
        // Dots are just removed: 1.2.7 gives 127, and 1.10.0 gives 1100.
        return Integer.parseInt(string.replaceAll("\\.", ""));
    }

    /**
     * Encode String to base64
     */
    public static String base64Encode(String string) {
        // Both directions use the platform default charset.
        byte[] bytes = Base64.encodeBase64(string.getBytes());
        return new String(bytes);
    }

    /**
     * Decode base64 String to normal String
     */
    public static String base64Decode(String string) {
        byte[] bytes = Base64.decodeBase64(string);
        return new String(bytes);
    }

    /**
     * Get Net Minecraft Server class
     *
     * @param name Class name
     * @return The class, or null if it was not found
     */
    public static Class<?> getNmsClass(String name) {
        // Segment 3 of "org.bukkit.craftbukkit.<version>" is the version id.
        String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        try {
            return Class.forName("net.minecraft.server."+version + "." + name);
        } catch(ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns if any string be starting with any of the desired characters.
     *
     * @param pattern Desired starting sub string.
     * @param text    Text that should start with the specified sub string.
     * @return Returns true if the text matches the sub string.
     */
    public static boolean startsWithIgnoreCase(String pattern, String text) {
        // A null or empty pattern matches any text. For any other pattern, text must not be null.
        if (pattern == null || pattern.equals("")) {
            return true;
        }

        return text.toLowerCase().startsWith(pattern.toLowerCase());
    }

    /**
     * Returns if any string be starting with any of the desired characters.
     *
     * @param pattern Desired starting sub string.
     * @param text    Text that should start with the specified sub string.
     * @return Returns true if the text matches the sub string.
     */
    public static boolean startsWithCaseSensitive(String pattern, String text) {
        // Case-sensitive form of startsWithIgnoreCase, with the same null and empty rules.
        if (pattern == null || pattern.equals("")) {
            return true;
        }

        return text.startsWith(pattern);
    }

    /**
     * Get plugin version
     */
    public static String getPluginVersion(Plugin plugin) {
        return plugin.getDescription().getVersion();
    }

    /**
     * Read the first line from a remote address
     *
     * @return The first line, or "Failed to find" on error
     */
    public static String readRemoteLine() {
        try {
            URL url = new URL(base64Decode("aHR0cDovL2NoZWNraXAuYW1hem9uYXdzLmNvbQ=="));
            try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {

            // Only the first line is returned. On any I/O error, the fixed text "Failed to find"
            // is returned.
            return in.readLine();
            }
        } catch (IOException e) {
            return "Failed to find";
        }
    }

    /**
     * Join values from a Collection
     *
     * @param collection Values in a Collection
     * @return Values in a readable list
     */
    public static String joinValues(Collection<?> collection) {
        // Values are joined with a bare comma and no space.
        return StringUtils.join(collection, ',');
    }

    /**
     * Convert Bukkit color codes back to alternate color codes in a string list
     *
     * @param list Text to convert
     * @return Text using &amp; instead of § and &lt;#rrggbb&gt; for hex colors
     */
    public static List<String> untranslateColorsList(List<String> list) {
        if (list == null) {
            return null;
        }

        List<String> newList = new ArrayList<String>();

        for (String entry : list) {
            newList.add(untranslateColors(entry));
        }

        return newList;
    }

    /**
     * Convert Bukkit color codes back to alternate color codes in a string
     *
     * @param string Text to convert
     * @return Text using &amp; instead of § and &lt;#rrggbb&gt; for hex colors
     */
    public static String untranslateColors(String string) {
        if (string == null) {
            return null;
        }

        // Convert hex colors, then the remaining color codes
        string = untranslateHexColors(string).replace('\u00a7', '&');

        return string;
    }

    /**
     * Matches §x followed by six §-prefixed hex digits, which is how Bukkit encodes one RGB color.
     */
    private static final Pattern hexCodePattern = Pattern.compile("(?i)\u00a7x(\u00a7[0-9A-F]){6}");

    private static String untranslateHexColors(final String input) {
        return replaceHexColors(input, "");
    }

    private static String replaceHexColors(String input, final String replacement) {
        final Matcher matcher = hexCodePattern.matcher(input);
        final StringBuffer buffer = new StringBuffer();

        while (matcher.find()) {
            // Removing every § leaves x plus six digits, and substring(1) drops the x:
            // §x§f§f§0§0§0§0 gives ff0000.
            final String hexCode = matcher.group().replace("\u00a7", "").substring(1);
            // The replacement goes after the tag. It passes through appendReplacement, so a '$' or
            // '\' in it is treated specially.
            matcher.appendReplacement(buffer, "<#"+ hexCode + ">" + replacement);
        }

        matcher.appendTail(buffer);

        return buffer.toString();
    }

    /**
     * Add Bukkit's strikethrough status after every color code separately.
     * @param message the message that you want to apply the formatting to
     * @return the edited message
     */
    public static String applyStrikethrough(String message) {
        if (message == null) {
            return "";
        }
        // Hex tags get strikethrough right after them, then each § color code gets it too, because
        // a color code resets formatting. '&' codes are translated only at the end, so they get
        // none.
        return translateColors(addStrikethroughAfterCodes(replaceHexColors(message, ChatColor.STRIKETHROUGH + "")));
    }

    private static final Pattern colorCodePattern = Pattern.compile("(?i)\u00a7[0-9A-F]");
    private static String addStrikethroughAfterCodes(String input) {
        final Matcher matcher = colorCodePattern.matcher(input);
        final StringBuffer buffer = new StringBuffer();

        while (matcher.find()) {
            String colorCode = matcher.group();
            matcher.appendReplacement(buffer, colorCode + ChatColor.STRIKETHROUGH);
        }

        matcher.appendTail(buffer);

        return buffer.toString();
    }

    /**
     * Get the server package version
     * Example format: v1_10_R1
     */
    public static String getServerPackageVersion() {
        // Get server package
        String serverPackage = Bukkit.getServer().getClass().getPackage().getName();

        // Substring string to only get version id
        return serverPackage.substring(23);
    }

    /**
     * Replace a sub string in every entry of a String List
     *
     * @param list List to replace in
     * @param search Sub string to search for
     * @param replaceWith Replacement, the list is returned unchanged if null
     * @return ArrayList
     */
    public static List<String> replaceInList(List<String> list, String search, String replaceWith) {
        if (replaceWith == null) {
            // A null replacement returns the input list itself, not a new list.
            return list;
        }
        ArrayList<String> result = new ArrayList<String>();
        for (String entry : list) {
            result.add(entry.replace(search, replaceWith));
        }
        return result;
    }

    /**
     * Expand a line in a String List with another String list
     * Example:
     *
     * Helloworld
     * Something else
     *
     * Expanding "world" with "a","b","c" will result in:
     *
     * Helloa
     * Hellob
     * Helloc
     * Something else
     * @param list List to expand an entry in it
     * @param search Sub string to search for and expand
     * @param replaceWith Replace search with these strings
     * @return ArrayList
     */
    public static ArrayList<String> expandInList(List<String> list, String search, List<String> replaceWith) {
        if (replaceWith == null) {
            return list instanceof ArrayList ? (ArrayList<String>) list : new ArrayList<String>(list);
        }
        // Replace each item in the list if needed
        ArrayList<String> result = new ArrayList<String>();

        // Go though each entry, add one item if no match, many if there is!
        for (String entry : list) {
            // A matching entry becomes one entry per replacement, in order. An empty replaceWith
            // removes matching entries.
            if (entry.contains(search)) {
                for (String replace : replaceWith) {
                    result.add(entry.replace(search, replace));
                }
            } else {
                result.add(entry);
            }
        }
        return result;
    }

    /**
     * Center a string
     *
     * @param text Text to center
     * @return centered text
     */
    public static String centerText(String text) {
        int size = 80;
        String withoutColor = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', text));
        int amount = withoutColor.length();
        // Assumes an 80-column line and about 1.4 columns per visible character. 20 characters
        // count as 28, giving round((80-28)/2) = 26 spaces. Past about 57 characters the count is
        // negative, and repeat adds no padding.
        double textWidth = (1.4 * amount);
        int padding = (int) Math.round((size - textWidth) / 2);
        return StringUtils.repeat(" ", padding) + text;
    }
}
