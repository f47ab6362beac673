// Stand-in for the Bukkit server (no registry serves it): a boss bar shown to a list of players.
package org.bukkit.craftbukkit.boss;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class StandInBossBar implements BossBar {
    private final String title;
    private final BarColor color;
    private final BarStyle style;
    private final List<Player> players = new ArrayList<>();

    public StandInBossBar(String title, BarColor color, BarStyle style) { this.title = title; this.color = color; this.style = style; }
    public void addPlayer(Player player) { if (!players.contains(player)) players.add(player); }
    public void removePlayer(Player player) { players.remove(player); }
    @Override public String toString() { return "BossBar{" + title + "," + color + "," + style + "}"; }
}
