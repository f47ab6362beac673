package com.syvivio.dev.cluescrolls.common.util;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public final class SoundPlayer {
    private SoundPlayer() {
    }

    /** Plays the named sound to the player at their location; an unknown name throws. */
    public static void play(Player player, String sound) {
        player.playSound(player.getLocation(), Sound.valueOf(sound.trim()), 1.0F, 1.0F);
    }
}
