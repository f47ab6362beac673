/*
 * Permission node strings the plugin checks, kept as shared constants.
 */
package com.syvivio.dev.rewardcodes.utils;

public class Perms {

    // Permissions that are used inside the Plugin.

    public static final String canUseCommand = "rewardcodes.redeem";
    public static final String isAdmin = "rewardcodes.admin";
    public static final String isCheckForUpdates = "rewardcodes.checkforupdates";

    public static final String receiveAll = "rewardcodes.receive.*";
    /**
     * Same prefix as receiveAll but without the asterisk, ending in a dot before any appended
     * suffix.
     */
    public static final String receiveBase = "rewardcodes.receive.";

}
