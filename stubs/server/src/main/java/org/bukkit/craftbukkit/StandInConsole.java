// Stand-in for the Minecraft server (CraftBukkit's console sender): an operator whose messages are printed and kept.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;
import java.util.Set;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class StandInConsole implements ConsoleCommandSender {
    public final List<String> messages = new ArrayList<>();
    private final StandInServer server;
    private final StandInPermissible perm = new StandInPermissible(this);

    StandInConsole(StandInServer server) { this.server = server; }
    /**
     * Besides storing each message in messages, this passes it to the server's tell, which prints
     * it as "[CONSOLE] text" without colour codes and adds that line to heard.
     */
    @Override public void sendMessage(String message) { messages.add(message); server.tell(getName(), message); }
    @Override public void sendMessage(String[] messages) { for (String m : messages) sendMessage(m); }
    @Override public String getName() { return "CONSOLE"; }
    @Override public Server getServer() { return server; }
    @Override public boolean isOp() { return true; }
    @Override public void setOp(boolean value) { throw new UnsupportedOperationException("Cannot change operator status of server console"); }
    @Override public boolean isPermissionSet(String name) { return perm.isPermissionSet(name); }
    @Override public boolean isPermissionSet(Permission p) { return perm.isPermissionSet(p.getName()); }
    @Override public boolean hasPermission(String name) { return perm.hasPermission(name); }
    @Override public boolean hasPermission(Permission p) { return perm.hasPermission(p); }
    @Override public PermissionAttachment addAttachment(Plugin plugin, String name, boolean value) { PermissionAttachment a = perm.addAttachment(plugin); a.setPermission(name, value); return a; }
    @Override public PermissionAttachment addAttachment(Plugin plugin) { return perm.addAttachment(plugin); }
    @Override public void removeAttachment(PermissionAttachment attachment) { perm.removeAttachment(attachment); }
    /**
     * Does nothing here because every permission query recomputes the permissions; CraftBukkit's
     * console rebuilds its cached permission set when this is called.
     */
    @Override public void recalculatePermissions() {}
    @Override public Set<PermissionAttachmentInfo> getEffectivePermissions() { return perm.getEffectivePermissions(); }
}
