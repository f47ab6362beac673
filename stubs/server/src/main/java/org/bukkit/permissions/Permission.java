// Stand-in for the Bukkit API (no registry serves it): a permission node with its default and children.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Map;

public class Permission {
    public static final PermissionDefault DEFAULT_PERMISSION = PermissionDefault.OP;
    private final String name;
    private final Map<String, Boolean> children = new LinkedHashMap<>();
    private PermissionDefault defaultValue = DEFAULT_PERMISSION;
    private String description;

    public Permission(String name) { this(name, null, null, null); }
    public Permission(String name, String description) { this(name, description, null, null); }
    public Permission(String name, PermissionDefault defaultValue) { this(name, null, defaultValue, null); }
    public Permission(String name, String description, PermissionDefault defaultValue) { this(name, description, defaultValue, null); }
    public Permission(String name, Map<String, Boolean> children) { this(name, null, null, children); }
    public Permission(String name, String description, Map<String, Boolean> children) { this(name, description, null, children); }
    public Permission(String name, PermissionDefault defaultValue, Map<String, Boolean> children) { this(name, null, defaultValue, children); }
    public Permission(String name, String description, PermissionDefault defaultValue, Map<String, Boolean> children) {
        this.name = name;
        this.description = description == null ? "" : description;
        if (defaultValue != null) this.defaultValue = defaultValue;
        if (children != null) this.children.putAll(children);
    }

    public String getName() { return name; }
    public Map<String, Boolean> getChildren() { return children; }
    public PermissionDefault getDefault() { return defaultValue; }
    /**
     * Unlike Bukkit, stores the new default without calling recalculatePermissibles.
     */
    public void setDefault(PermissionDefault value) { if (value == null) throw new IllegalArgumentException("Default value cannot be null"); defaultValue = value; }
    public String getDescription() { return description; }
    public void setDescription(String value) { description = value == null ? "" : value; }
    /**
     * Empty in this stub; Bukkit's makes each permissible holding this permission recalculate.
     */
    public void recalculatePermissibles() {}
    @Override public String toString() { return "Permission(" + name + ", " + defaultValue + ")"; }
}
