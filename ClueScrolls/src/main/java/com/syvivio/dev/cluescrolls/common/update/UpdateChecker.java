package com.syvivio.dev.cluescrolls.common.update;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Compares this plugin's version with the one reported by the update URL, and builds a message for
 * a player or the console.
 */
public class UpdateChecker {

    Plugin plugin;
    final String pluginName;
    private final String url;
    private String currentVersion;
    private String userAgentSuffix = "";
    private String messageUserAgentSuffix = "";

    public UpdateChecker(org.bukkit.plugin.Plugin plugin, String updateURL, String updateAgent, String messageAgent) {
        this.plugin = plugin;
        this.url = updateURL;
        if (updateAgent != null) {
            // The suffixes begin with a space so they can be appended to the user agent. A null
            // agent leaves the suffix empty.
            userAgentSuffix = ' ' + updateAgent;
        }
        if (messageAgent != null) {
            messageUserAgentSuffix = ' ' + messageAgent;
        }
        // The prefix is the plugin name in bold green brackets, then plain green again for the
        // message text.
        pluginName = String.format(ChatColor.GREEN.toString() + ChatColor.BOLD + "[%s] " + ChatColor.GREEN, plugin.getName());
        currentVersion = StringUtils2.getPluginVersion(plugin);
    }

    /**
     * Compares the current version of the plugin to the latest version.
     * If the current version be older than the latest version, sends a message to
     * the specified player urging him to update.
     *
     * @param player the player to notify, if an update be available
     */
    public void notifyPlayer(Player player) {
        // Runs asynchronously because the check blocks on two HTTP requests.
        new PlayerNotifyTask(this, player).runTaskAsynchronously(plugin);
    }

    /**
     * Checks the current version of the plugin against the latest version.
     * If the current version be older than the most recent, sends an update message to console.
     *
     * @see #buildUpdateMessage(boolean)
     */
    public void notifyConsole() {
        // Runs asynchronously because the check blocks on two HTTP requests.
        new ConsoleNotifyTask(this).runTaskAsynchronously(plugin);
    }

    /**
     * Attempts to determine whether the current version of this plugin is outdated.
     *
     * @param console Whether the message should be intended for the console
     * @return <code>null</code> if the current version is up to date. Otherwise, a message
     * describing the update state, including the latest changes when a newer version exists.
     */
    String buildUpdateMessage(boolean console) {

        String latest = fetchLatestVersion();
        // force is always true, so a failed fetch gives the connection message and never null.
        boolean force = true;

        if (latest == null) {
            // error fetching the latest version
            if (force) {
                return "Could not check for updates, check your connection.";
            } else {
                return null;
            }
        }

        Version current;
        try {
            // If the Version class rejects the current version string, no comparison is made and
            // the custom-build message is returned.
            current = new Version(currentVersion);
        } catch (IllegalArgumentException e) {
            // debug version or custom format
            return ("You are using a debug/custom version, consider updating.");
        }
        Version recent = new Version(latest);
        // Only a strictly older current version produces a message. Equal or newer versions return
        // null.
        if (current.compareTo(recent) < 0) {
            // new version available; add the changelog
            StringBuilder changelogList = new StringBuilder();

            // The changelog comes from a second request to the same URL. If it returns null, the
            // message still names the new version.
            ArrayList<String> changelog = fetchChangelog();
            String formatted;
            changelogList.append("\n");
            if (changelog != null) {
                for (String line: changelog) {
                    // '&' codes become section-sign codes so the changelog lines show in color.
                    formatted = line.replace('&', '\u00a7');
                    changelogList.append(" * ").append(formatted).append("\n");
                }
            }
            return ("There is a newer version available: " + recent + changelogList);
        }
        return null;
    }

    // API checker functions

    public String fetchLatestVersion() {
        // A network error returns null, and so does malformed JSON (after printing the stack
        // trace).
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setUseCaches(true);
            con.addRequestProperty("User-Agent", "%s v" + currentVersion + userAgentSuffix);
            con.setDoOutput(true);
            BufferedReader reader =  new BufferedReader(new InputStreamReader(con.getInputStream()));

            StringBuilder sb = new StringBuilder();

            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } finally {
                reader.close();
            }

            JSONParser parser = new JSONParser();
            JSONObject json;
            try {
                json = (JSONObject) parser.parse(sb.toString());
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }

            // Null when the response has no version key.
            return (String) json.get("version");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Same request as fetchLatestVersion, but with the message agent suffix. It reads the message
     * key instead.
     */
    public ArrayList<String> fetchChangelog() {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setUseCaches(true);
            con.addRequestProperty("User-Agent", "%s v" + currentVersion + messageUserAgentSuffix);
            con.setDoOutput(true);
            BufferedReader reader =  new BufferedReader(new InputStreamReader(con.getInputStream()));

            StringBuilder sb = new StringBuilder();

            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } finally {
                reader.close();
            }

            JSONParser parser = new JSONParser();
            JSONObject json;
            try {
                json = (JSONObject) parser.parse(sb.toString());
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }

            // In json-simple, JSONArray extends ArrayList, so a JSON array of lines passes this
            // cast.
            return (ArrayList<String>) json.get("message");
        } catch (IOException e) {
            return null;
        }
    }
}
