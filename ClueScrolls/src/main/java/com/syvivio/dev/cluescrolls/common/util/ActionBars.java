/*
 * Sends text to a player's action bar across server versions. Servers at version 17 or later use
 * the Spigot chat API. Older servers get a chat packet built by reflection against
 * version-specific classes, whose package suffix is read once in the static block.
 * sendActionBarDelayed adds scheduling on top: ActionBarMessageTask re-sends the text every 40
 * ticks and ClearActionBarTask erases it after the delay. The broadcast methods apply this to each
 * online player.
 */
package com.syvivio.dev.cluescrolls.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class ActionBars {

    /**
     * Last segment of the server implementation's package name, used to build every reflective
     * class name below.
     */
    private static String serverPackageVersion;
    /**
     * True for v1_8_R1 and any v1_7_ package, which take the ChatSerializer and byte constructor
     * path.
     */
    private static boolean legacyServer = false;

    static {
        serverPackageVersion = Bukkit.getServer().getClass().getPackage().getName();
        serverPackageVersion = serverPackageVersion.substring(serverPackageVersion.lastIndexOf(".") + 1);

        if (serverPackageVersion.equalsIgnoreCase("v1_8_R1") || serverPackageVersion.startsWith("v1_7_")) {
            legacyServer = true;
        }
    }

    /**
     * Send a player an action bar message
     *
     * @param player Player
     * @param text   Text to display in the action bar
     * @see #sendActionBarDelayed(Plugin, Player, String, int)
     */

    public static void sendActionBar(Player player, String text) {

        // Offline players are skipped quietly, which also covers delayed tasks firing after the
        // player has left.
        if (!player.isOnline()) {
            return;
        }

        // Only this path translates & colour codes and hex tags; the reflective paths send the
        // text as given.
        if (ServerVersion.isAtLeast(17)) {
            player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(StringUtils2.translateColors(text)));
            return;
        }

	    /*
		Player Action Bar Messages (non-API)
	    */

        try {

            // Any failure in the reflective path, such as a class or member this build lacks, is
            // caught below and only printed, so the player sees nothing.
            Class<?> craftPlayerClass = Class.forName("org.bukkit.craftbukkit." + serverPackageVersion + ".entity.CraftPlayer");
            Object craftPlayer = craftPlayerClass.cast(player);
            Object packet;
            Class<?> packetPlayOutChatClass = Class.forName("net.minecraft.server." + serverPackageVersion + ".PacketPlayOutChat");
            Class<?> packetClass = Class.forName("net.minecraft.server." + serverPackageVersion + ".Packet");

            if (legacyServer) {

                Class<?> chatSerializerClass = Class.forName("net.minecraft.server." + serverPackageVersion + ".ChatSerializer");
                Class<?> iChatBaseComponentClass = Class.forName("net.minecraft.server." + serverPackageVersion + ".IChatBaseComponent");
                Method m3 = chatSerializerClass.getDeclaredMethod("a", String.class);
                // Escape the text so it stays a single JSON string value
                String escapedText = String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"");
                Object cbc = iChatBaseComponentClass.cast(m3.invoke(chatSerializerClass, "{\"text\": \"" + escapedText + "\"}"));
                packet = packetPlayOutChatClass.getConstructor(new Class<?>[] { iChatBaseComponentClass, byte.class }).newInstance(cbc, (byte) 2);

            } else {

                Class<?> chatComponentTextClass = Class.forName("net.minecraft.server." + serverPackageVersion + ".ChatComponentText");
                Class<?> iChatBaseComponentClass = Class.forName("net.minecraft.server." + serverPackageVersion + ".IChatBaseComponent");

                try {

                    // If this enum class is missing, the ClassNotFoundException branch falls back
                    // to the byte constructor also used on legacy servers.
                    Class<?> chatMessageTypeClass = Class.forName("net.minecraft.server." + serverPackageVersion + ".ChatMessageType");
                    Object[] chatMessageTypes = chatMessageTypeClass.getEnumConstants();
                    Object chatMessageType = null;

                    // If no constant is named GAME_INFO, chatMessageType stays null and is still
                    // passed to the constructor.
                    for (Object obj : chatMessageTypes) {

                        if (obj.toString().equals("GAME_INFO")) {
                            chatMessageType = obj;
                        }

                    }

                    Object o = chatComponentTextClass.getConstructor(new Class<?>[] { String.class }).newInstance(text);

                    // If the two-argument constructor fails for any reason, the three-argument
                    // form is tried with a fresh random UUID.
                    try {
                        packet = packetPlayOutChatClass.getConstructor(new Class<?>[] { iChatBaseComponentClass, chatMessageTypeClass }).newInstance(o, chatMessageType);
                    } catch (Exception e) {
                        packet = packetPlayOutChatClass.getConstructor(new Class<?>[] { iChatBaseComponentClass, chatMessageTypeClass, UUID.class }).newInstance(o, chatMessageType, UUID.randomUUID());
                    }
                } catch (ClassNotFoundException e) {
                    Object o = chatComponentTextClass.getConstructor(new Class<?>[] { String.class }).newInstance(text);
                    packet = packetPlayOutChatClass.getConstructor(new Class<?>[] { iChatBaseComponentClass, byte.class }).newInstance(o, (byte) 2);
                }
            }

            // getDeclaredMethod and getDeclaredField search only the exact runtime class, not its
            // superclasses.
            Method craftPlayerHandleMethod = craftPlayerClass.getDeclaredMethod("getHandle");
            Object craftPlayerHandle = craftPlayerHandleMethod.invoke(craftPlayer);
            Field playerConnectionField = craftPlayerHandle.getClass().getDeclaredField("playerConnection");
            Object playerConnection = playerConnectionField.get(craftPlayerHandle);
            Method sendPacketMethod = playerConnection.getClass().getDeclaredMethod("sendPacket", packetClass);
            sendPacketMethod.invoke(playerConnection, packet);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Send a player an action bar message, supports a delayed erase
     *
     * @param plugin Plugin
     * @param player Player
     * @param text   Text to be display
     * @param delay  Duration in ticks, -1 for never erased
     */

    public static void sendActionBarDelayed(Plugin plugin, Player player, String text, int delay) {

        sendActionBar(player, text);

        // Destroy action bar if not asked to keep visible
        if (delay >= 0) {
            // The clear runs one tick after the delay, e.g. delay 100 clears at tick 101; a
            // negative delay such as -1 schedules no clear.
            new ClearActionBarTask(player).runTaskLater(plugin, delay + 1);
        }

        // Add back every 2 seconds
        int currentDelay = delay;

        // Re-sends are scheduled at delay-40, delay-80 and so on while above 40, e.g. delay 100
        // gives re-sends at ticks 60 and 20; with -1 the loop never runs, so the text is sent only
        // once.
        while (currentDelay > 40) {
            currentDelay -= 40;

            new ActionBarMessageTask(player, text).runTaskLater(plugin, currentDelay);
        }
    }

    /**
     * Broadcast ActionBar message
     *
     * @param text Text to show
     */

    public static void broadcastActionBar(Plugin plugin, String text) {
        // -1 means neither a clear nor any re-sends are scheduled.
        broadcastActionBar(plugin, text, -1);
    }

    /**
     * Broadcast ActionBar message
     *
     * @param text     Text to show
     * @param duration How long to display message for, -1 for infinite
     */

    public static void broadcastActionBar(Plugin plugin, String text, int duration) {
        for (Player player : StringUtils2.getOnlinePlayers()) {
            sendActionBarDelayed(plugin, player, text, duration);
        }
    }

}
