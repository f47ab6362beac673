package com.syvivio.dev.cluescrolls.common.util;

import net.md_5.bungee.chat.ComponentSerializer;

import org.apache.commons.lang.StringUtils;
import org.bukkit.entity.Player;

/** Sends a "<json>" line: the rest of the line, without its tags, is chat component JSON. */
public final class JsonMessages {
    private JsonMessages() {
    }

    public static void sendJson(Player player, String line) {
        String json = StringUtils.remove(StringUtils.remove(line, "<center>"), "<json>").trim();
        player.spigot().sendMessage(ComponentSerializer.parse(json));
    }
}
