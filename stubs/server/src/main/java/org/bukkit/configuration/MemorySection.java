// Stand-in for the Bukkit API (no registry serves it): a configuration section held in a map; values missing
// here are read from the root's defaults at the same path.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.inventory.ItemStack;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final Configuration root;
    private final ConfigurationSection parent;
    private final String path, fullPath;

    protected MemorySection() {
        if (!(this instanceof Configuration)) throw new IllegalStateException("Cannot construct a root MemorySection when not a Configuration");
        root = (Configuration) this; parent = null; path = ""; fullPath = "";
    }
    protected MemorySection(ConfigurationSection parent, String path) {
        this.parent = parent; this.path = path; this.root = parent.getRoot(); this.fullPath = createPath(parent, path);
    }

    public static String createPath(ConfigurationSection section, String key) {
        String p = section.getCurrentPath();
        return p == null || p.isEmpty() ? key : p + "." + key;
    }

    private boolean copyDefaults() { return root != null && root.options().copyDefaults(); }

    @Override public Set<String> getKeys(boolean deep) { return getValues(deep).keySet(); }
    @Override public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> out = new LinkedHashMap<>();
        ConfigurationSection d = getDefaultSection();
        if (d != null && copyDefaults()) addValues(out, d, "", deep);
        addValues(out, this, "", deep);
        return out;
    }
    private static void addValues(Map<String, Object> out, ConfigurationSection s, String prefix, boolean deep) {
        Map<String, Object> own = s instanceof MemorySection ? ((MemorySection) s).map : s.getValues(false);
        for (Map.Entry<String, Object> e : own.entrySet()) {
            String key = prefix + e.getKey();
            out.put(key, e.getValue());
            if (deep && e.getValue() instanceof ConfigurationSection) addValues(out, (ConfigurationSection) e.getValue(), key + ".", true);
        }
    }

    @Override public boolean contains(String path) { return contains(path, false); }
    @Override public boolean contains(String path, boolean ignoreDefault) { return (ignoreDefault ? get(path, null) : get(path)) != null; }
    @Override public boolean isSet(String path) { return copyDefaults() ? contains(path) : get(path, null) != null; }
    @Override public String getCurrentPath() { return fullPath; }
    @Override public String getName() { return path; }
    @Override public Configuration getRoot() { return root; }
    @Override public ConfigurationSection getParent() { return parent; }

    @Override public Object get(String path) { return get(path, getDefault(path)); }
    @Override public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        // Only '.' splits a path in this stub, unlike Bukkit, which splits on the separator set in
        // the root's options.
        int i = path.indexOf('.');
        if (i < 0) { Object v = map.get(path); return v == null ? def : v; }
        Object s = map.get(path.substring(0, i));
        return s instanceof ConfigurationSection ? ((ConfigurationSection) s).get(path.substring(i + 1), def) : def;
    }
    @Override public void set(String path, Object value) {
        int i = path.indexOf('.');
        // An empty path stores a value under the key "" here, while Bukkit's set throws
        // IllegalArgumentException for an empty path.
        if (i < 0) { if (value == null) map.remove(path); else map.put(path, value); return; }
        String key = path.substring(0, i);
        Object s = map.get(key);
        if (!(s instanceof ConfigurationSection)) { if (value == null) return; s = createSection(key); }
        ((ConfigurationSection) s).set(path.substring(i + 1), value);
    }
    @Override public ConfigurationSection createSection(String path) {
        int i = path.indexOf('.');
        if (i >= 0) {
            Object s = map.get(path.substring(0, i));
            ConfigurationSection sec = s instanceof ConfigurationSection ? (ConfigurationSection) s : createSection(path.substring(0, i));
            return sec.createSection(path.substring(i + 1));
        }
        MemorySection sec = new MemorySection(this, path);
        map.put(path, sec);
        return sec;
    }
    @Override public ConfigurationSection createSection(String path, Map<?, ?> values) {
        ConfigurationSection sec = createSection(path);
        for (Map.Entry<?, ?> e : values.entrySet()) {
            if (e.getValue() instanceof Map) sec.createSection(e.getKey().toString(), (Map<?, ?>) e.getValue());
            else sec.set(e.getKey().toString(), e.getValue());
        }
        return sec;
    }

    protected Object getDefault(String path) {
        Configuration d = root == null ? null : root.getDefaults();
        return d == null ? null : d.get(createPath(this, path));
    }
    @Override public ConfigurationSection getDefaultSection() {
        Configuration d = root == null ? null : root.getDefaults();
        if (d == null) return null;
        Object s = fullPath.isEmpty() ? d : d.get(fullPath);
        return s instanceof ConfigurationSection ? (ConfigurationSection) s : null;
    }
    @Override public void addDefault(String path, Object value) { root.addDefault(createPath(this, path), value); }

    @Override public String getString(String path) { Object d = getDefault(path); return getString(path, d != null ? d.toString() : null); }
    @Override public String getString(String path, String def) { Object v = get(path, def); return v != null ? v.toString() : def; }
    @Override public boolean isString(String path) { return get(path) instanceof String; }
    @Override public int getInt(String path) { return getInt(path, toNumber(getDefault(path), 0).intValue()); }
    @Override public int getInt(String path, int def) { return toNumber(get(path, def), def).intValue(); }
    @Override public boolean isInt(String path) { return get(path) instanceof Integer; }
    @Override public boolean getBoolean(String path) { Object d = getDefault(path); return getBoolean(path, d instanceof Boolean && (Boolean) d); }
    @Override public boolean getBoolean(String path, boolean def) { Object v = get(path, def); return v instanceof Boolean ? (Boolean) v : def; }
    @Override public boolean isBoolean(String path) { return get(path) instanceof Boolean; }
    @Override public double getDouble(String path) { return getDouble(path, toNumber(getDefault(path), 0).doubleValue()); }
    @Override public double getDouble(String path, double def) { return toNumber(get(path, def), def).doubleValue(); }
    @Override public boolean isDouble(String path) { return get(path) instanceof Double; }
    @Override public long getLong(String path) { return getLong(path, toNumber(getDefault(path), 0).longValue()); }
    @Override public long getLong(String path, long def) { return toNumber(get(path, def), def).longValue(); }
    @Override public boolean isLong(String path) { return get(path) instanceof Long; }
    /**
     * Strings that parse as numbers count here, so getInt on "12" gives 12 and on "1.9" gives 1;
     * Bukkit's getInt, getDouble and getLong return the default for any value that is not a
     * Number.
     */
    private static Number toNumber(Object v, Number def) {
        if (v instanceof Number) return (Number) v;
        if (v instanceof String) try { return Double.valueOf((String) v); } catch (NumberFormatException ignored) {}
        return def;
    }

    @Override public List<?> getList(String path) { Object d = getDefault(path); return getList(path, d instanceof List ? (List<?>) d : null); }
    @Override public List<?> getList(String path, List<?> def) { Object v = get(path, def); return v instanceof List ? (List<?>) v : def; }
    @Override public boolean isList(String path) { return get(path) instanceof List; }
    @Override public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        List<?> l = getList(path);
        if (l != null) for (Object o : l) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) out.add(String.valueOf(o));
        return out;
    }
    @Override public List<Integer> getIntegerList(String path) {
        List<Integer> out = new ArrayList<>();
        List<?> l = getList(path);
        // A string such as "2.7" becomes 2 here and characters are dropped; Bukkit's
        // getIntegerList skips strings that are not integers and adds characters as their char
        // code.
        if (l != null) for (Object o : l) { Number n = toNumber(o, null); if (n != null) out.add(n.intValue()); }
        return out;
    }
    @Override public List<Double> getDoubleList(String path) {
        List<Double> out = new ArrayList<>();
        List<?> l = getList(path);
        // Characters are dropped here, while Bukkit's getDoubleList adds them as their char code.
        if (l != null) for (Object o : l) { Number n = toNumber(o, null); if (n != null) out.add(n.doubleValue()); }
        return out;
    }
    @Override public List<Map<?, ?>> getMapList(String path) {
        List<Map<?, ?>> out = new ArrayList<>();
        List<?> l = getList(path);
        if (l != null) for (Object o : l) if (o instanceof Map) out.add((Map<?, ?>) o);
        return out;
    }
    @Override public ItemStack getItemStack(String path) { Object d = getDefault(path); return getItemStack(path, d instanceof ItemStack ? (ItemStack) d : null); }
    @Override public ItemStack getItemStack(String path, ItemStack def) { Object v = get(path, def); return v instanceof ItemStack ? (ItemStack) v : def; }
    @Override public boolean isItemStack(String path) { return get(path) instanceof ItemStack; }
    @Override public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path, null);
        if (v != null) return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
        return get(path, getDefault(path)) instanceof ConfigurationSection ? createSection(path) : null;
    }
    @Override public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }
    /**
     * Bukkit's toString also names the root's class; this stub leaves it out.
     */
    @Override public String toString() { return getClass().getSimpleName() + "[path='" + fullPath + "']"; }
}
