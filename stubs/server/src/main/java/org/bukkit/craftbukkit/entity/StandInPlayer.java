// Stand-in for the Minecraft server (CraftBukkit's player): messages are kept (messages) and printed as
// "[NAME] text"; packets sent to the player are kept (packets); inventories open and close with their events.
package org.bukkit.craftbukkit.entity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.craftbukkit.StandInOfflinePlayer;
import org.bukkit.craftbukkit.StandInPermissible;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.craftbukkit.inventory.StandInInventory;
import org.bukkit.craftbukkit.inventory.StandInPlayerInventory;
import org.bukkit.craftbukkit.inventory.StandInView;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;
import java.util.Set;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.bukkit.inventory.ItemStack;
import org.bukkit.Location;
import org.bukkit.Sound;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.ChatMessageType;

public class StandInPlayer extends StandInEntity implements Player {
    public final List<String> messages = new ArrayList<>();
    public final List<Object> packets = new ArrayList<>();
    protected final StandInServer server;
    private final String name;
    private String displayName;
    private final StandInPermissible perm = new StandInPermissible(this);
    private final StandInPlayerInventory inventory = new StandInPlayerInventory(this);
    private final InventoryView crafting;
    private InventoryView open;
    private boolean online = true;

    public StandInPlayer(StandInServer server, String name) {
        super(EntityType.PLAYER, StandInOfflinePlayer.uuidOf(name), server.getWorlds().get(0).getSpawnLocation());
        this.server = server; this.name = name; this.displayName = name;
        crafting = new StandInView(this, new StandInInventory(this, InventoryType.CRAFTING, 5, "Crafting"), inventory);
    }

    @Override public String getName() { return name; }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { displayName = name == null ? this.name : name; }
    @Override public StandInServer getServer() { return server; }
    @Override public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    @Override public Player getPlayer() { return online ? this : null; }
    /** As Bukkit's: a teleport fires PlayerTeleportEvent, and the player is moved only if it is not cancelled. */
    @Override public boolean teleport(Location l) { return move(new PlayerTeleportEvent(this, getLocation(), l, PlayerTeleportEvent.TeleportCause.PLUGIN)); }
    /** Fires the move (or teleport) event and, unless it is cancelled, puts the player at its destination. */
    public boolean move(PlayerMoveEvent e) {
        server.getPluginManager().callEvent(e);
        return !e.isCancelled() && super.teleport(e.getTo());
    }

    @Override public void sendMessage(String message) { messages.add(message); server.tell(name, message); }
    @Override public void sendMessage(String[] messages) { for (String m : messages) sendMessage(m); }
    /** Text the player typed: a command goes through PlayerCommandPreprocessEvent, else chat through AsyncPlayerChatEvent. */
    @Override public void chat(String msg) {
        if (msg.startsWith("/")) {
            server.getLogger().info(name + " issued server command: " + msg);
            PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(this, msg);
            server.getPluginManager().callEvent(e);
            if (e.isCancelled()) return;
            server.dispatchCommand(e.getPlayer(), e.getMessage().substring(1));
            return;
        }
        // The event is marked asynchronous but fired on the calling thread, whereas Bukkit fires
        // chat off the main thread.
        AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(true, this, msg, new LinkedHashSet<>(server.getOnlinePlayers()));
        server.getPluginManager().callEvent(e);
        if (e.isCancelled()) return;
        String line = String.format(e.getFormat(), displayName, e.getMessage());
        server.getLogger().info(ChatColor.stripColor(line));
        for (Player p : e.getRecipients()) p.sendMessage(line);
    }
    @Override public boolean performCommand(String command) { return server.dispatchCommand(this, command); }
    @Override public void updateInventory() {}
    @Override public void kickPlayer(String message) { if (online) server.quit(this, message); }

    @Override public PlayerInventory getInventory() { return inventory; }
    @Override public InventoryView getOpenInventory() { return open != null ? open : crafting; }
    @Override public InventoryView openInventory(Inventory inv) {
        if (open != null) closeInventory();
        InventoryView view = new StandInView(this, inv, inventory);
        InventoryOpenEvent e = new InventoryOpenEvent(view);
        server.getPluginManager().callEvent(e);
        if (e.isCancelled()) return null;
        open = view;
        server.out.println("[" + name + "] (inventory) " + ChatColor.stripColor(inv.getTitle())); // console only: tests read it from the view
        inv.getViewers().add(this);
        return view;
    }
    @Override public void closeInventory() {
        if (open == null) return;
        server.getPluginManager().callEvent(new InventoryCloseEvent(open));
        open.getTopInventory().getViewers().remove(this);
        open = null;
    }

    @Override public boolean isOp() { return server.ops.contains(name.toLowerCase()); }
    @Override public void setOp(boolean value) { if (value) server.ops.add(name.toLowerCase()); else server.ops.remove(name.toLowerCase()); }
    @Override public boolean isPermissionSet(String n) { return perm.isPermissionSet(n); }
    @Override public boolean isPermissionSet(Permission p) { return perm.isPermissionSet(p.getName()); }
    @Override public boolean hasPermission(String n) { return perm.hasPermission(n); }
    @Override public boolean hasPermission(Permission p) { return perm.hasPermission(p); }
    @Override public PermissionAttachment addAttachment(Plugin plugin, String n, boolean value) { PermissionAttachment a = perm.addAttachment(plugin); a.setPermission(n, value); return a; }
    @Override public PermissionAttachment addAttachment(Plugin plugin) { return perm.addAttachment(plugin); }
    @Override public void removeAttachment(PermissionAttachment attachment) { perm.removeAttachment(attachment); }
    @Override public void recalculatePermissions() {}
    @Override public Set<PermissionAttachmentInfo> getEffectivePermissions() { return perm.getEffectivePermissions(); }
    @Override public ItemStack getItemInHand() { return inventory.getItemInMainHand(); }
    private float exp;
    private int level, foodLevel = 20;
    public boolean flying, gliding, sneaking;
    @Override public float getExp() { return exp; }
    @Override public void setExp(float exp) { this.exp = exp; }
    @Override public int getLevel() { return level; }
    @Override public void setLevel(int level) { this.level = level; }
    @Override public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int value) { foodLevel = value; }
    @Override public boolean isFlying() { return flying; }
    @Override public boolean isGliding() { return gliding; }
    @Override public boolean isSneaking() { return sneaking; }
    /** Titles, action bars and sounds are printed like messages, marked by kind, but not kept in messages. */
    private void show(String kind, String text) { server.tell(name, "(" + kind + ") " + text); }
    /**
     * The fade-in, stay and fade-out times are ignored, and only the text is printed.
     */
    @Override public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { show("title", title + (subtitle == null || subtitle.isEmpty() ? "" : " / " + subtitle)); }
    /**
     * Location, volume and pitch are ignored, and only the sound's name is printed.
     */
    @Override public void playSound(Location location, Sound sound, float volume, float pitch) { show("sound", sound.name()); }
    private final Spigot spigot = new Spigot() {
        @Override public void sendMessage(BaseComponent... components) { StandInPlayer.this.sendMessage(BaseComponent.toLegacyText(components)); }
        @Override public void sendMessage(ChatMessageType position, BaseComponent... components) {
            if (position == ChatMessageType.ACTION_BAR) show("action bar", BaseComponent.toLegacyText(components)); else sendMessage(components);
        }
    };
    @Override public Spigot spigot() { return spigot; }
}
