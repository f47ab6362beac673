/*
 * Turns each online player's horizontal movement into progress for glide, ride, swim and walk
 * clues. A single map keyed by player UUID holds the last known location. The timer and the quit
 * handler both call trackPlayer, which replaces the stored location with the current one before
 * deciding whether to credit anything. The respawn and teleport handlers overwrite the stored
 * location so that the jump to the new position is not counted as movement.
 */
package com.syvivio.dev.cluescrolls.task;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.util.NumberConversions;

public class LocationTracker implements Runnable, Listener {
    private final int taskId;
    private final HashMap<UUID, Location> lastLocations;
    private static final boolean enabled = true;

    public LocationTracker() {
        this.lastLocations = new HashMap();
        // runnableClueDistance is in seconds and is converted to ticks. 5 gives 100 ticks.
        taskId = Bukkit.getServer().getScheduler().runTaskTimer(ClueScrolls.get(), this, ClueScrolls.get().getSettings().runnableClueDistance * 20L, ClueScrolls.get().getSettings().runnableClueDistance * 20L).getTaskId();
    }

    /**
     * MONITOR with ignoreCancelled records only respawns that went through, after other plugins
     * have set the final location.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        this.lastLocations.put(event.getPlayer().getUniqueId(), event.getRespawnLocation());
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlayerTeleport(PlayerTeleportEvent event) {
        Player player = event.getPlayer();
        // Portal teleports are left out. The stored location then stays in the old world, and the
        // world check in trackPlayer skips crediting that move.
        if (event.getCause() == PlayerTeleportEvent.TeleportCause.NETHER_PORTAL) {
            return;
        }
        this.lastLocations.put(player.getUniqueId(), event.getTo());
    }

    /**
     * Credits the movement made since the last timer run, before the player leaves.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerQuit(PlayerQuitEvent event) {
        this.trackPlayer(event.getPlayer());
    }

    @Override
    public void run() {
        for (Player player : StringUtils2.getOnlinePlayers()) {
            this.trackPlayer(player);
        }
    }

    public void trackPlayer(Player player) {
        UUID uuid = player.getUniqueId();
        Location lastLocation = this.lastLocations.get(uuid);
        this.lastLocations.put(uuid, player.getLocation());
        // A first sighting or a world change only records the location.
        if (lastLocation == null || !lastLocation.getWorld().getName().equals(player.getWorld().getName())) {
            return;
        }
        if (player.hasMetadata("NPC")) {
            return;
        }
        // Moving 3 blocks on x and 4 on z gives 5. Less than one block per interval truncates to
        // 0, and nothing is credited.
        int distMoved = this.calculateDistance(player, lastLocation);
        if (distMoved == 0) {
            return;
        }
        // Gliding takes precedence over riding, and riding over walking or swimming; a flying
        // player gets no credit. The version check guards the isGliding call on older servers.
        if (ServerVersion.isAtLeast(9) && player.isGliding()) {
            if (ClueScrolls.get().getSettings().isClueTypeEnabled("glide")) {
                ClueScrolls.get().glideClue.onGlide(player, distMoved);
            }
        } else if (player.getVehicle() != null) {
            if (ClueScrolls.get().getSettings().isClueTypeEnabled("ride")) {
                ClueScrolls.get().rideClue.checkRide(player, distMoved);
            }
        } else if (!player.isFlying() && !(ServerVersion.isAtLeast(9) && player.isGliding())) {
            Block block = player.getLocation().getBlock();
            // Legacy water names are looked up with valueOf only after the matching version check,
            // because Material.valueOf throws for a name the running server lacks.
            if (block.getType() == Material.WATER || block.isLiquid() || !ServerVersion.isAtLeast(13) && block.getType() == Material.valueOf("STATIONARY_WATER") || ServerVersion.isAtLeast(13) && (block.getType() == Material.valueOf("LEGACY_STATIONARY_WATER") || block.getType() == Material.valueOf("LEGACY_WATER"))) {
                if (ClueScrolls.get().getSettings().isClueTypeEnabled("swim")) {
                    ClueScrolls.get().swimClue.recordSwim(player, distMoved);
                }
            } else if (ClueScrolls.get().getSettings().isClueTypeEnabled("walk")) {
                ClueScrolls.get().walkClue.recordWalk(player, distMoved);
            }
        }
    }

    private int calculateDistance(Player player, Location lastLocation) {
        Location current = player.getLocation();
        double dx = current.getX() - lastLocation.getX();
        double dz = current.getZ() - lastLocation.getZ();
        return (int)Math.sqrt(NumberConversions.square(dx) + NumberConversions.square(dz));
    }

    public int getTaskId() {
        return this.taskId;
    }
}
