// Stand-in for the Bukkit API (no registry serves it): an online player.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
    String getName();
    String getDisplayName();
    void setDisplayName(String name);
    void chat(String message);
    boolean performCommand(String command);
    void updateInventory();
    void kickPlayer(String message);
    float getExp();
    void setExp(float exp);
    int getLevel();
    void setLevel(int level);
    int getFoodLevel();
    boolean isFlying();
    boolean isGliding();
    boolean isSneaking();
    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
    void playSound(Location location, Sound sound, float volume, float pitch);
    Spigot spigot();

    class Spigot {
        public void sendMessage(BaseComponent... components) { throw new UnsupportedOperationException("Not supported yet."); }
        public void sendMessage(ChatMessageType position, BaseComponent... components) { throw new UnsupportedOperationException("Not supported yet."); }
    }
}
