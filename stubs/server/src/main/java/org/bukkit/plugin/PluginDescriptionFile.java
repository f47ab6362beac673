// Stand-in for the Bukkit API (no registry serves it): a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
    private String name, main, version, description, website, prefix, apiVersion;
    private List<String> authors = new ArrayList<>(), depend = new ArrayList<>(), softDepend = new ArrayList<>(), loadBefore = new ArrayList<>();
    private Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
    private final List<Permission> permissions = new ArrayList<>();

    public PluginDescriptionFile(InputStream stream) { this((Map<?, ?>) new Yaml(new SafeConstructor(new LoaderOptions())).load(stream)); }
    public PluginDescriptionFile(Reader reader) { this((Map<?, ?>) new Yaml(new SafeConstructor(new LoaderOptions())).load(reader)); }
    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) { name = pluginName; version = pluginVersion; main = mainClass; }

    @SuppressWarnings("unchecked")
    private PluginDescriptionFile(Map<?, ?> m) {
        // Throws IllegalArgumentException and checks neither the name's characters nor a main
        // class under org.bukkit.; Bukkit throws InvalidDescriptionException for a name outside
        // letters, digits, spaces, dots, underscores and hyphens, and for such a main class.
        if (m == null || m.get("name") == null || m.get("main") == null || m.get("version") == null) throw new IllegalArgumentException("plugin.yml needs name, main and version");
        name = m.get("name").toString().replace(' ', '_');
        main = m.get("main").toString();
        version = m.get("version").toString();
        description = str(m.get("description"));
        website = str(m.get("website"));
        prefix = str(m.get("prefix"));
        apiVersion = str(m.get("api-version"));
        if (m.get("author") != null) authors.add(m.get("author").toString());
        authors.addAll(list(m.get("authors")));
        depend = list(m.get("depend"));
        softDepend = list(m.get("softdepend"));
        loadBefore = list(m.get("loadbefore"));
        if (m.get("commands") instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) m.get("commands")).entrySet()) {
            Map<String, Object> c = new LinkedHashMap<>();
            if (e.getValue() instanceof Map) ((Map<?, ?>) e.getValue()).forEach((k, v) -> c.put(k.toString(), v));
            commands.put(e.getKey().toString(), c);
        }
        PermissionDefault def = m.get("default-permission") == null ? Permission.DEFAULT_PERMISSION : PermissionDefault.getByName(m.get("default-permission").toString());
        if (m.get("permissions") instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) m.get("permissions")).entrySet())
            loadPermission(e.getKey().toString(), e.getValue() instanceof Map ? (Map<?, ?>) e.getValue() : Collections.emptyMap(), def);
    }

    private void loadPermission(String pname, Map<?, ?> data, PermissionDefault def) {
        // An unknown default name gives null here, which the Permission constructor turns into OP;
        // Bukkit rejects it with an IllegalArgumentException.
        if (data.get("default") != null) def = PermissionDefault.getByName(data.get("default").toString());
        Map<String, Boolean> children = new LinkedHashMap<>();
        Object ch = data.get("children");
        if (ch instanceof List) for (Object o : (List<?>) ch) children.put(o.toString(), true);
        else if (ch instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) ch).entrySet()) {
            // A child value that is neither a map nor true becomes false here; Bukkit throws for a
            // value that is neither Boolean nor map.
            if (e.getValue() instanceof Map) { loadPermission(e.getKey().toString(), (Map<?, ?>) e.getValue(), def); children.put(e.getKey().toString(), true); }
            else children.put(e.getKey().toString(), Boolean.TRUE.equals(e.getValue()));
        }
        permissions.add(new Permission(pname, str(data.get("description")), def, children));
    }

    private static String str(Object o) { return o == null ? null : o.toString(); }
    private static List<String> list(Object o) {
        List<String> out = new ArrayList<>();
        if (o instanceof List) for (Object x : (List<?>) o) out.add(x.toString());
        else if (o != null) out.add(o.toString());
        return out;
    }

    public String getName() { return name; }
    public String getVersion() { return version; }
    public String getMain() { return main; }
    public String getDescription() { return description; }
    public String getWebsite() { return website; }
    public String getPrefix() { return prefix; }
    public String getAPIVersion() { return apiVersion; }
    public List<String> getAuthors() { return authors; }
    public List<String> getDepend() { return depend; }
    public List<String> getSoftDepend() { return softDepend; }
    public List<String> getLoadBefore() { return loadBefore; }
    public Map<String, Map<String, Object>> getCommands() { return commands; }
    public List<Permission> getPermissions() { return permissions; }
    public String getFullName() { return name + " v" + version; }
}
