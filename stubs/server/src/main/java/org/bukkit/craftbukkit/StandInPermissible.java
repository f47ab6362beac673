// Stand-in for the Minecraft server (CraftBukkit's permission base): permissions from op status, each
// registered permission's default, and attachments, with children, as Bukkit computes them.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.permissions.Permissible;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import java.util.Set;
import java.util.HashSet;
import org.bukkit.permissions.PermissionAttachmentInfo;

public final class StandInPermissible {
    private final Permissible owner;
    private final List<PermissionAttachment> attachments = new ArrayList<>();

    public StandInPermissible(Permissible owner) { this.owner = owner; }

    private Map<String, Boolean> effective() {
        Map<String, Boolean> m = new HashMap<>();
        PluginManager pm = Bukkit.getPluginManager();
        for (Permission p : pm.getPermissions()) if (p.getDefault().getValue(owner.isOp())) { m.put(p.getName().toLowerCase(), true); children(p.getChildren(), false, m, pm); }
        for (PermissionAttachment a : attachments) for (Map.Entry<String, Boolean> e : a.getPermissions().entrySet()) {
            m.put(e.getKey(), e.getValue());
            Permission p = pm.getPermission(e.getKey());
            if (p != null) children(p.getChildren(), !e.getValue(), m, pm);
        }
        return m;
    }
    private static void children(Map<String, Boolean> children, boolean invert, Map<String, Boolean> m, PluginManager pm) {
        for (Map.Entry<String, Boolean> e : children.entrySet()) {
            boolean value = e.getValue() ^ invert;
            m.put(e.getKey().toLowerCase(), value);
            Permission p = pm.getPermission(e.getKey());
            if (p != null) children(p.getChildren(), !value, m, pm);
        }
    }

    public boolean isPermissionSet(String name) { return effective().containsKey(name.toLowerCase()); }
    public boolean hasPermission(String name) {
        Boolean v = effective().get(name.toLowerCase());
        if (v != null) return v;
        Permission p = Bukkit.getPluginManager().getPermission(name);
        return (p != null ? p.getDefault() : Permission.DEFAULT_PERMISSION).getValue(owner.isOp());
    }
    public boolean hasPermission(Permission perm) {
        Boolean v = effective().get(perm.getName().toLowerCase());
        return v != null ? v : perm.getDefault().getValue(owner.isOp());
    }
    /**
     * Any plug-in is accepted here, where Bukkit's permission base throws IllegalArgumentException
     * for a null or disabled plug-in.
     */
    public PermissionAttachment addAttachment(Plugin plugin) { PermissionAttachment a = new PermissionAttachment(plugin, owner); attachments.add(a); return a; }
    /**
     * An attachment not held here is ignored silently, where Bukkit throws
     * IllegalArgumentException; no removal callback runs and nothing is recalculated.
     */
    public void removeAttachment(PermissionAttachment a) { attachments.remove(a); }
    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        Set<PermissionAttachmentInfo> s = new HashSet<>();
        effective().forEach((k, v) -> s.add(new PermissionAttachmentInfo(k, v)));
        return s;
    }
}
