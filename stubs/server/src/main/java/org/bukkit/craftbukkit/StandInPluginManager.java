// Stand-in for the Minecraft server (Bukkit's SimplePluginManager and JavaPluginLoader): loads plug-ins from
// their plugin.yml (depend/softdepend/loadbefore order), enables and disables them, dispatches events to
// @EventHandler methods by event type, priority and ignoreCancelled, and holds the registered permissions.
package org.bukkit.craftbukkit;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.logging.Level;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInPluginManager implements PluginManager {
    /** What JavaPlugin's constructor picks up while the loader constructs a main class. */
    public static final class Pending {
        public final StandInServer server; public final PluginDescriptionFile description; public final File dataFolder, file; public final URL resourceBase;
        Pending(StandInServer server, PluginDescriptionFile d, File dataFolder, File file, URL resourceBase) {
            this.server = server; this.description = d; this.dataFolder = dataFolder; this.file = file; this.resourceBase = resourceBase;
        }
    }
    public static final ThreadLocal<Pending> PENDING = new ThreadLocal<>();

    /** A registered @EventHandler method. */
    public static final class Handler {
        public final Listener listener; public final Plugin plugin; final Method method; final Class<?> type; final EventHandler info; final HandlerList list;
        Handler(Listener l, Plugin p, Method m) { listener = l; plugin = p; method = m; type = m.getParameterTypes()[0]; info = m.getAnnotation(EventHandler.class); list = handlerListOf(type); }
    }

    /** The list a handler of this event type is registered in, as in Bukkit: the nearest static getHandlerList up the class chain (null if none). */
    static HandlerList handlerListOf(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("getHandlerList");
                m.setAccessible(true);
                return (HandlerList) m.invoke(null);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** A plug-in found on disk or on the class path, not loaded yet. */
    public static final class Source {
        final PluginDescriptionFile description; final URL resourceBase; final File file; final ClassLoader classLoader;
        public Source(PluginDescriptionFile d, URL resourceBase, File file, ClassLoader classLoader) { description = d; this.resourceBase = resourceBase; this.file = file; this.classLoader = classLoader; }
    }

    /** Class loader of a plug-in jar; classes not found there are looked up in the other plug-ins. */
    private final class Loader extends URLClassLoader {
        Loader(URL url) { super(new URL[]{url}, StandInPluginManager.class.getClassLoader()); }
        @Override protected Class<?> findClass(String name) throws ClassNotFoundException {
            try {
                return super.findClass(name);
            } catch (ClassNotFoundException e) {
                for (Loader l : loaders) if (l != this) { Class<?> c = l.findOwn(name); if (c != null) return c; }
                throw e;
            }
        }
        synchronized Class<?> findOwn(String name) {
            Class<?> c = findLoadedClass(name);
            if (c != null) return c;
            try { return super.findClass(name); } catch (ClassNotFoundException e) { return null; }
        }
    }

    private final StandInServer server;
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Loader> loaders = new ArrayList<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private final Map<String, Permission> permissions = new LinkedHashMap<>();

    StandInPluginManager(StandInServer server) { this.server = server; }

    /** A plug-in jar, or a directory holding plugin.yml and the classes. */
    public Source source(File file) throws Exception {
        URL base = file.isDirectory() ? file.toURI().toURL() : new URL("jar:" + file.toURI() + "!/");
        try (InputStream in = new URL(base, "plugin.yml").openStream()) {
            return new Source(new PluginDescriptionFile(in), base, file, null);
        }
    }
    /** A plug-in whose plugin.yml (at resource path yml, its other resources beside it) and classes are on the class path (tests). */
    public Source source(ClassLoader cl, String ymlPath) throws Exception {
        URL yml = cl.getResource(ymlPath);
        if (yml == null) throw new IllegalArgumentException("No " + ymlPath + " on the class path");
        try (InputStream in = yml.openStream()) {
            return new Source(new PluginDescriptionFile(in), new URL(yml, "."), new File(yml.getPath()).getParentFile(), cl);
        }
    }
    /** Stand-in plug-ins on the class path (stubs/plugins' jar), each with standin/<folder>/plugin.yml and sharing that
     *  class loader; names is a comma-separated list of folders, or "all": every folder in standin/index.txt without '-'. */
    public List<Source> standIns(ClassLoader cl, String names) throws Exception {
        List<String> folders = new ArrayList<>();
        if (names.equals("all")) {
            try (InputStream in = cl.getResourceAsStream("standin/index.txt")) {
                for (String l : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).split("\n"))
                    if (!l.isBlank() && !l.startsWith("#") && !l.contains("-")) folders.add(l.trim());
            }
        } else for (String n : names.split(",")) if (!n.isBlank()) folders.add(n.trim());
        List<Source> out = new ArrayList<>();
        for (String f : folders) {
            URL yml = cl.getResource("standin/" + f + "/plugin.yml");
            if (yml == null) throw new IllegalArgumentException("No stand-in plug-in " + f);
            try (InputStream in = yml.openStream()) { out.add(new Source(new PluginDescriptionFile(in), new URL(yml, "."), new File(f), cl)); }
        }
        return out;
    }

    /** Loads the sources in dependency order, calling each onLoad; a plug-in missing a hard dependency is skipped. */
    public List<Plugin> loadPlugins(List<Source> sources) {
        List<Source> remaining = new ArrayList<>(sources);
        List<Plugin> loaded = new ArrayList<>();
        while (!remaining.isEmpty()) {
            Source pick = null;
            for (Source s : remaining) if (ready(s, remaining)) { pick = s; break; }
            // On a cycle this stub loads the first remaining source after a warning (its hard
            // dependencies are still checked below). Bukkit first retries while ignoring soft
            // dependencies, then refuses the plug-ins still left with a circular-dependency error.
            if (pick == null) { pick = remaining.get(0); server.getLogger().warning("Circular dependency involving " + pick.description.getName()); }
            remaining.remove(pick);
            List<String> missing = new ArrayList<>();
            for (String d : pick.description.getDepend()) if (getPlugin(d) == null) missing.add(d);
            if (!missing.isEmpty()) { server.getLogger().severe("Could not load '" + pick.file + "': Unknown/missing dependency plugins: " + missing); continue; }
            Plugin p = load(pick);
            if (p != null) loaded.add(p);
        }
        return loaded;
    }
    private static boolean ready(Source s, List<Source> remaining) {
        for (Source r : remaining) {
            if (r == s) continue;
            String n = r.description.getName();
            if (s.description.getDepend().contains(n) || s.description.getSoftDepend().contains(n) || r.description.getLoadBefore().contains(s.description.getName())) return false;
        }
        return true;
    }
    private Plugin load(Source s) {
        PluginDescriptionFile d = s.description;
        if (getPlugin(d.getName()) != null) { server.getLogger().severe("Ambiguous plugin name '" + d.getName() + "'"); return null; }
        ClassLoader cl = s.classLoader;
        try {
            if (cl == null) { Loader l = new Loader(s.file.toURI().toURL()); loaders.add(l); cl = l; }
            server.getLogger().info("[" + d.getName() + "] Loading " + d.getFullName());
            PENDING.set(new Pending(server, d, new File(server.pluginsFolder, d.getName()), s.file, s.resourceBase));
            Plugin p;
            try {
                // The main class only needs to be a Plugin here, while Bukkit's Java loader
                // refuses a main class that does not extend JavaPlugin. A main class that is not a
                // JavaPlugin then fails at the casts in enablePlugin and disablePlugin.
                p = (Plugin) Class.forName(d.getMain(), true, cl).getDeclaredConstructor().newInstance();
            } finally {
                PENDING.remove();
            }
            plugins.add(p);
            p.onLoad();
            return p;
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Could not load '" + s.file + "' in folder '" + server.pluginsFolder + "'", ex instanceof InvocationTargetException ? ex.getCause() : ex);
            return null;
        }
    }

    @Override public Plugin getPlugin(String name) {
        for (Plugin p : plugins) if (p.getName().equals(name.replace(' ', '_'))) return p;
        return null;
    }
    @Override public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }
    @Override public boolean isPluginEnabled(String name) { return isPluginEnabled(getPlugin(name)); }
    @Override public boolean isPluginEnabled(Plugin plugin) { return plugin != null && plugins.contains(plugin) && plugin.isEnabled(); }

    @Override public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) return;
        for (Permission perm : plugin.getDescription().getPermissions()) {
            try { addPermission(perm); } catch (IllegalArgumentException ex) { server.getLogger().warning("Plugin " + plugin.getDescription().getFullName() + " tried to register permission '" + perm.getName() + "' but it's already registered"); }
        }
        server.registerCommands(plugin);
        server.getLogger().info("[" + plugin.getName() + "] Enabling " + plugin.getDescription().getFullName());
        // Only the plug-in's own enable step runs: no PluginEnableEvent is called, unlike Bukkit's
        // Java loader, which calls one after onEnable.
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
    }
    @Override public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        server.getLogger().info("[" + plugin.getName() + "] Disabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
        // This stub only cancels scheduler tasks and removes event handlers. Bukkit also calls a
        // PluginDisableEvent, unregisters the plug-in's services and its messaging channels.
        server.getScheduler().cancelTasks(plugin);
        unregister(h -> h.plugin == plugin);
    }
    @Override public void disablePlugins() { for (int i = plugins.size() - 1; i >= 0; i--) disablePlugin(plugins.get(i)); }

    @Override public void registerEvents(Listener listener, Plugin plugin) {
        // This stub throws IllegalStateException, where Bukkit throws
        // IllegalPluginAccessException, which is not an IllegalStateException, so a catch written
        // for one misses the other.
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new LinkedHashSet<>();
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) for (Method m : c.getDeclaredMethods()) methods.add(m);
        for (Method m : listener.getClass().getMethods()) methods.add(m);
        for (Method m : methods) {
            if (m.getAnnotation(EventHandler.class) == null || m.isBridge() || m.isSynthetic()) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                server.getLogger().severe(plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method signature \"" + m.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            m.setAccessible(true);
            handlers.add(new Handler(listener, plugin, m));
        }
    }
    public void unregister(Predicate<Handler> which) { handlers.removeIf(which); }

    /** Calls each matching handler, LOWEST to MONITOR (registration order within a priority). */
    @Override public void callEvent(Event event) {
        // There is no thread check: Bukkit throws IllegalStateException when a synchronous event
        // is called off the main thread or an asynchronous one from inside a synchronized call.
        // Here every event runs on the calling thread.
        List<Handler> matching = new ArrayList<>();
        // As in Bukkit, a handler gets the events of its type that are called on its handler list (a teleport is a move, but not in the move list).
        for (Handler h : handlers) if (h.type.isInstance(event) && (h.list == null || h.list == event.getHandlers())) matching.add(h);
        matching.sort(Comparator.comparing(h -> h.info.priority()));
        for (Handler h : matching) {
            if (!h.plugin.isEnabled()) continue;
            if (h.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException ex) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + h.plugin.getDescription().getFullName(), ex.getCause());
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    @Override public Permission getPermission(String name) { return permissions.get(name.toLowerCase()); }
    @Override public void addPermission(Permission perm) {
        String name = perm.getName().toLowerCase();
        if (permissions.containsKey(name)) throw new IllegalArgumentException("The permission " + name + " is already defined!");
        permissions.put(name, perm);
    }
    @Override public void removePermission(String name) { permissions.remove(name.toLowerCase()); }
    @Override public Set<Permission> getPermissions() { return new LinkedHashSet<>(permissions.values()); }
}
