/*
 * Static helpers for a Bukkit plugin that read server state, format millisecond durations and
 * convert chat colors between '&', '§' and <#RRGGBB> forms. Server state here means the online
 * players, version values read from the server implementation's package name, and reflective class
 * lookup. The color methods work as a pair: colorize turns & codes and <#RRGGBB> tags into
 * section-sign codes, while untranslateColors turns legacy §x hex runs back into tags and § into
 * &. applyStrikethrough uses both directions. The four duration formatters share one split of the
 * absolute value into days, hours, minutes and seconds and differ only in their labels. Apart from
 * three compiled patterns no state is kept, so calls may come in any order.
 */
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

import net.md_5.bungee.api.ChatColor;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;

import com.syvivio.dev.cluescrolls.common.version.ServerVersion;

public class MiscUtils {

	/**
	 * Calls Server.getOnlinePlayers by reflection so the same code handles an API that returns a
	 * Collection and one that returns a Player array. Any reflection or invocation failure is
	 * swallowed, and the list collected so far, usually empty, is returned.
	 */
	public static List<Player> getOnlinePlayers() {
		List<Player> players = new ArrayList<>();
		try {
			Method method = Server.class.getMethod("getOnlinePlayers");
			if (method.getReturnType().equals(Collection.class)) {
				@SuppressWarnings("unchecked")
				Collection<Player> pla = (Collection<Player>) method.invoke(Bukkit.getServer());
				for (Player p : pla)
					players.add(p);
			} else {
				Player[] pla = (Player[]) method.invoke(Bukkit.getServer());
				for (Player p : pla)
					players.add(p);
			}
		} catch (Exception e) {
		}
		return players;
	}

	/**
	 * A null view gives "" instead of an exception.
	 */
	public static String getInventoryTitle(InventoryView inv) {
		if (inv == null)
			return "";
		return inv.getTitle();
	}

	public static String formatDuration(final long timeMillis) {

		// The sign is dropped and the sub-second remainder truncated, so -1500 and 1500 both
		// become one second. The day, hour, minute and second parts below all come from this
		// total.
		final int totalSeconds = (int) (Math.abs(timeMillis) / 1000);
		final int totalDays = totalSeconds / 86400; // seconds in a day
		final int totalHours = totalSeconds / 3600 % 24; // seconds in an hour
		final int totalMinutes = totalSeconds / 60 % 60; // seconds in a min
		final int totalSeconds2 = totalSeconds % 60;

		// Each part is left out when zero and made plural unless it is exactly 1, and the leading
		// space is trimmed at the end. For example, 90061000 ms gives "1 day 1 hour 1 minute 1
		// second", and 0 gives "".
		final String daysString = totalDays > 0 ? " " + totalDays + " day" + (totalDays != 1 ? "s" : "") : "";
		final String hoursString = totalHours > 0 ? " " + totalHours + " hour" + (totalHours != 1 ? "s" : "") : "";
		final String minutesString = totalMinutes > 0 ? " " + totalMinutes + " minute" + (totalMinutes != 1 ? "s" : "")
				: "";
		final String secondsString = totalSeconds2 > 0 ? " " + totalSeconds2 + " second" + (totalSeconds2 != 1 ? "s" : "")
				: "";

		return (daysString + hoursString + minutesString + secondsString).trim();
	}

	public static String formatShortDuration(final long timeMillis) {

		final int totalSeconds = (int) (Math.abs(timeMillis) / 1000);
		final int totalDays = totalSeconds / 86400; // seconds in a day
		final int totalHours = totalSeconds / 3600 % 24; // seconds in an hour
		final int totalMinutes = totalSeconds / 60 % 60; // seconds in a min
		final int totalSeconds2 = totalSeconds % 60;

		// 3725000 ms is 3725 s, which is 0 days, 1 hour, 2 minutes and 5 seconds, so the result is
		// "1h 2m 5s".
		final String daysString = totalDays > 0 ? totalDays + "d" : "";
		final String hoursString = totalHours > 0 ? " " + totalHours + "h" : "";
		final String minutesString = totalMinutes > 0 ? " " + totalMinutes + "m" : "";
		final String secondsString = totalSeconds2 > 0 ? " " + totalSeconds2 + "s" : "";

		return (daysString + hoursString + minutesString + secondsString).trim();
	}

	public static String formatDurationCustom(final long timeMillis, String dayS, String hourS, String minuteS,
			String secondS, String dayP, String hourP, String minuteP, String secondP) {

		final int totalSeconds = (int) (Math.abs(timeMillis) / 1000);
		final int totalDays = totalSeconds / 86400; // seconds in a day
		final int totalHours = totalSeconds / 3600 % 24; // seconds in an hour
		final int totalMinutes = totalSeconds / 60 % 60; // seconds in a min
		final int totalSeconds2 = totalSeconds % 60;

		// The singular label is chosen only for a count of exactly 1 and the plural one otherwise,
		// each separated from its number by a space.
		final String daysString = totalDays > 0 ? " " + totalDays + " " + (totalDays != 1 ? dayP : dayS) : "";
		final String hoursString = totalHours > 0 ? " " + totalHours + " " + (totalHours != 1 ? hourP : hourS) : "";
		final String minutesString = totalMinutes > 0 ? " " + totalMinutes + " " + (totalMinutes != 1 ? minuteP : minuteS) : "";
		final String secondsString = totalSeconds2 > 0 ? " " + totalSeconds2 + " " + (totalSeconds2 != 1 ? secondP : secondS) : "";

		return (daysString + hoursString + minutesString + secondsString).trim();
	}

	public static String formatDurationSuffix(final long timeMillis, String dayS, String hourS, String minuteS,
			String secondS) {

		final int totalSeconds = (int) (Math.abs(timeMillis) / 1000);
		final int totalDays = totalSeconds / 86400; // seconds in a day
		final int totalHours = totalSeconds / 3600 % 24; // seconds in an hour
		final int totalMinutes = totalSeconds / 60 % 60; // seconds in a min
		final int totalSeconds2 = totalSeconds % 60;

		// Suffixes are attached straight to the number with no space, so "d", "h", "m" and "s"
		// reproduce formatShortDuration.
		final String daysString = totalDays > 0 ? "" + totalDays + dayS : "";
		final String hoursString = totalHours > 0 ? " " + totalHours + hourS : "";
		final String minutesString = totalMinutes > 0 ? " " + totalMinutes + minuteS: "";
		final String secondsString = totalSeconds2 > 0 ? " " + totalSeconds2 + secondS : "";

		return (daysString + hoursString + minutesString + secondsString).trim();
	}

	/**
	 * Takes the last segment of the server class's package, strips underscores and the letters R
	 * and v, and parses what remains. For example, a segment "v1_16_R3" becomes 1163. Any other
	 * character makes Integer.parseInt throw NumberFormatException.
	 */
	public static int getServerVersion() {
		String packageName = Bukkit.getServer().getClass().getPackage().getName();
		int version = Integer.parseInt(
				packageName.substring(packageName.lastIndexOf('.') + 1)
				.replaceAll("_", "")
				.replaceAll("R", "")
				.replaceAll("v", ""));
		return version;
	}

	private static final Pattern hexPattern = Pattern.compile("<#([A-Fa-f0-9]){6}>");

	public static String colorize(String message) {
		
		if (message == null) 
			return "";
		
		// Hex tags are converted only when both version checks pass. Otherwise they stay as
		// literal text and only & codes are translated.
		if (ServerVersion.isAtLeast(16) && ServerVersion.isHexSupported()) {
			Matcher matcher = hexPattern.matcher(message);
			while (matcher.find()) {
				// group() is the whole match, so trimming its first and last characters turns
				// "<#FF0000>" into "#FF0000" for ChatColor.of.
				ChatColor hexColor = ChatColor.of(matcher.group().substring(1, matcher.group().length() - 1));
				String before = message.substring(0, matcher.start());
				String after = message.substring(matcher.end());
				message = before + hexColor + after;

				// The replacement changed the message's length, so the matcher is rebuilt on the
				// new string instead of going on with stale indices.
				matcher = hexPattern.matcher(message);
			}
			return ChatColor.translateAlternateColorCodes('&', message);
		} else {
			return ChatColor.translateAlternateColorCodes('&', message);
		}
	}

	public static String getLastColors(String s) {
		return org.bukkit.ChatColor.getLastColors(s);
	}

	/**
	 * A null list gives null, while null entries become "" through colorize. Otherwise the result
	 * is a new list.
	 */
	public static List<String> colorizeAll(List<String> messages) {
		if (messages == null)
			return null;

		List<String> newMessages = new ArrayList<>();

		for (String message : messages)
			newMessages.add(MiscUtils.colorize(message));

		return newMessages;
	}

	/**
	 * Removes every dot and parses the digits, so "1.16.5" becomes 1165. Any non-digit throws
	 * NumberFormatException.
	 */
	public static int parseVersionInt(String s) {
		s = s.replaceAll("\\.", "");
		return Integer.parseInt(s);
	}

	/**
	 * Both this method and base64Decode convert between String and bytes with the platform default
	 * charset.
	 */
	public static String base64Encode(String string) {
		byte[] encodeBase64 = Base64.encodeBase64(string.getBytes());
		String string2 = new String(encodeBase64);
		return string2;
	}

	public static String base64Decode(String base64String) {
		byte[] decodeBase64 = Base64.decodeBase64(base64String);
		String string = new String(decodeBase64);
		return string;
	}

	public static Class<?> getNmsClass(String name) {
		// Uses the fourth dot-separated segment of the server class's package. Fewer segments
		// throw ArrayIndexOutOfBoundsException, and a class that is not found prints its stack
		// trace and returns null.
		String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
		String versionName = "net.minecraft.server." + version + "." + name;
		Class orginalClass = null;
		try {
			orginalClass = Class.forName(versionName);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return orginalClass;
	}

	/**
	 * Tells whether reference starts with search, ignoring case. A null or empty search matches
	 * anything, and reference must be non-null.
	 */
	public static boolean startsWithIgnoreCase(String search, String reference) {
		if (search == null || search.equals("")) {
			return true;
		} else {
			String sl = search.toLowerCase();
			String rl = reference.toLowerCase();
			return rl.startsWith(sl);
		}
	}

	/**
	 * Tells whether startlike begins with compareString, case-sensitively. A null or empty
	 * compareString always gives true.
	 */
	public static boolean startsWithCaseSensitive(String compareString, String startlike) {
		if (compareString == null || compareString.equals("")) {
			return true;
		} else {
			return startlike.startsWith(compareString);
		}
	}

	public static String getPluginVersion(final Plugin plugin) {
		return plugin.getDescription().getVersion();
	}

	/**
	 * Decodes the Base64 constant into a URL, opens it and returns the first line read, which is
	 * null for an empty response. Any IOException, including a malformed URL, yields the text
	 * "Failed to find".
	 */
	public static String getPublicIp() {
		try {
			URL url = new URL(base64Decode("aHR0cDovL2NoZWNraXAuYW1hem9uYXdzLmNvbQ=="));
			try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {

				return in.readLine();
			}
		} catch (IOException e) {
			return "Failed to find";
		}
	}

	public static String join(Collection<?> list) {
		return StringUtils.join(list, ',');
	}

	public static List<String> untranslateColorsAll(List<String> message) {
		if (message == null)
			return null;

		List<String> newMessage = new ArrayList<>();

		for (String m : message)
			newMessage.add(MiscUtils.untranslateColors(m));

		return newMessage;
	}

	/**
	 * Legacy hex runs are turned into <#RRGGBB> tags before the remaining section signs become &,
	 * so their digits do not end up as a row of & codes.
	 */
	public static String untranslateColors(String s) {
		if (s == null)
			return null;

		return convertHexToTags(s).replace('\u00A7', '&');
	}

	private static String convertHexToTags(String real) {
		return replaceHexCodes(real, "");
	}

	/**
	 * A match such as "§x§F§F§0§0§0§0" loses its section signs to give "xFF0000", then loses the
	 * x, and is rewritten as "<#FF0000>" followed by replace.
	 */
	private static String replaceHexCodes(String from, String replace) {
		Matcher matcher = hexLegacyPattern.matcher(from);
		StringBuffer buffer = new StringBuffer();
		while (matcher.find()) {
			String colorjuststring = matcher.group().replace("§", "");
			colorjuststring = colorjuststring.substring(1);
			matcher.appendReplacement(buffer, "<#" + colorjuststring + ">" + replace);
		}
		matcher.appendTail(buffer);
		return buffer.toString();
	}

	private static final Pattern hexLegacyPattern = Pattern.compile("(?i)§x(§[0-9A-F]){6}");

	/**
	 * Hex runs become tags first, so that the digit codes inside them, which look like single
	 * color codes, are not split by appendStrikethrough. colorize then turns the tags back into
	 * hex colors, with §m after each.
	 */
	public static String applyStrikethrough(String s) {
		if (s == null)
			return "";
		s = replaceHexCodes(s, "§m");
		return colorize(appendStrikethrough(s));
	}

	/**
	 * A color code resets formatting, so strikethrough is put back after every single legacy color
	 * code.
	 */
	private static String appendStrikethrough(String real) {
		Matcher matcher = colorCodePattern.matcher(real);
		StringBuffer buffer = new StringBuffer();
		while (matcher.find()) {
			String colorcode = matcher.group();
			matcher.appendReplacement(buffer, colorcode + ChatColor.STRIKETHROUGH);
		}
		matcher.appendTail(buffer);
		return buffer.toString();
	}

	private static final Pattern colorCodePattern = Pattern.compile("(?i)§[0-9A-F]");

	/**
	 * Drops the first 23 characters of the server class's package name. A shorter name throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String getServerPackageVersion() {
		String packageName = Bukkit.getServer().getClass().getPackage().getName();
		return packageName.substring(23);
	}

	/**
	 * A null value returns the input list itself rather than a copy. Otherwise every occurrence of
	 * key in each line is replaced, and the results go into a new list.
	 */
	public static List<String> replaceInList(List<String> list, String key, String value) {

		if (value == null)
			return list;

		ArrayList<String> newlist = new ArrayList<>();

		for (String s : list)
			newlist.add(s.replace(key, value));

		return newlist;
	}

	/**
	 * Each line that contains key becomes one line per value, so ["a %k", "b"] with ["x", "y"]
	 * gives ["a x", "a y", "b"]. An empty values list drops the keyed lines. A null values list
	 * returns the input, copied only when it is not already an ArrayList.
	 */
	public static ArrayList<String> expandInList(List<String> list, String key, List<String> values) {
		if (values == null)
			return list instanceof ArrayList ? (ArrayList<String>) list : new ArrayList<String>(list);

		ArrayList<String> newlist = new ArrayList<>();

		for (String s : list) {
			if (s.contains(key)) {
				for (String toReplace : values)
					newlist.add(new String(s).replace(key, toReplace));
			} else
				newlist.add(s);
		}
		return newlist;
	}

	/**
	 * Pads with round((80 - 1.4 × visible length) / 2) spaces, measuring the length after colors
	 * are translated and stripped. Twenty visible characters give 26 spaces. From about 57
	 * characters the count is zero or negative, and no spaces are added.
	 */
	public static String centerText(String text) {
		// approximate padding for a chat line about 80 characters wide
		int padding = (int) Math.round(
				(80 - 1.4 * ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', text)).length()) / 2.0);
		return StringUtils.repeat(" ", padding) + text;
	}
}
