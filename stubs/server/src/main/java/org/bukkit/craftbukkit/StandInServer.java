// Stand-in for the Minecraft server (CraftBukkit's CraftServer): one implementation for every version tag; the
// object is an instance of org.bukkit.craftbukkit.<tag>.CraftServer, tag = system property standin.version.
// Also the harness for tests: start(...), startWithClasspathPlugin, loadPlugins, loadClasspathPlugins, enablePlugins, join, player, tick,
// and run(line), which takes the console host's lines.
package org.bukkit.craftbukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.block.StandInBlock;
import org.bukkit.craftbukkit.entity.StandInEntity;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.craftbukkit.inventory.StandInInventory;
import org.bukkit.craftbukkit.scheduler.StandInScheduler;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class StandInServer implements Server {
    public static final String DEFAULT_VERSION = "v1_17_R1";
    public PrintStream out = System.out;
    /** Every message sent to a player or the console, as "[NAME] text" without colour codes, in order. */
    public final List<String> heard = new ArrayList<>();
    public final File folder, pluginsFolder;
    public final Set<String> ops = new HashSet<>();
    private final String tag;
    private final Logger logger = Logger.getAnonymousLogger();
    private final List<StandInPlayer> players = new ArrayList<>();
    private final List<World> worlds = new ArrayList<>();
    private final StandInConsole console = new StandInConsole(this);
    private final StandInPluginManager pluginManager = new StandInPluginManager(this);
    private final StandInScheduler scheduler = new StandInScheduler();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private boolean stopped;

    protected StandInServer(File folder) {
        this.folder = folder;
        this.pluginsFolder = new File(folder, "plugins");
        this.tag = getClass().getPackage().getName().substring("org.bukkit.craftbukkit.".length());
        logger.setUseParentHandlers(false);
        logger.addHandler(new java.util.logging.Handler() {
            @Override public void publish(LogRecord r) {
                out.println("[" + r.getLevel() + "] " + new SimpleFormatter().formatMessage(r));
                if (r.getThrown() != null) r.getThrown().printStackTrace(out);
            }
            @Override public void flush() { out.flush(); }
            @Override public void close() {}
        });
        worlds.add(new StandInWorld(this, "world"));
    }

    /** Starts a server in folder (plug-in data goes to folder/plugins/NAME), tag from standin.version. */
    public static StandInServer start(File folder) { return start(folder, System.getProperty("standin.version", DEFAULT_VERSION)); }
    public static StandInServer start(File folder, String tag) {
        try {
            StandInServer s = (StandInServer) Class.forName("org.bukkit.craftbukkit." + tag + ".CraftServer").getDeclaredConstructor(File.class).newInstance(folder);
            Bukkit.setServer(s);
            s.logger.info("Starting stand-in server " + s.getVersion());
            return s;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No stand-in server for version tag " + tag, e);
        }
    }
    /**
     * Test harness: a server with the plug-in whose plugin.yml is on the class path, plus any plug-ins whose
     * plugin.yml sits at the other resource paths given (e.g. "standin/Vault/plugin.yml"), loaded and enabled.
     */
    public static StandInServer startWithClasspathPlugin(File folder, String tag, String... otherYmls) {
        StandInServer s = start(folder, tag);
        List<String> ymls = new ArrayList<>(List.of("plugin.yml"));
        ymls.addAll(List.of(otherYmls));
        s.loadClasspathPlugins(ymls.toArray(new String[0]));
        s.enablePlugins();
        return s;
    }

    public List<Plugin> loadPlugins(List<File> files) {
        List<StandInPluginManager.Source> sources = new ArrayList<>();
        for (File f : files) {
            try { sources.add(pluginManager.source(f)); } catch (Exception e) { logger.log(Level.SEVERE, "Could not load '" + f + "': no readable plugin.yml", e); }
        }
        return pluginManager.loadPlugins(sources);
    }
    /** Loads (in dependency order) the plug-ins whose plugin.yml files sit at these class-path resource paths. */
    public List<Plugin> loadClasspathPlugins(String... ymlPaths) {
        List<StandInPluginManager.Source> sources = new ArrayList<>();
        try {
            for (String y : ymlPaths) sources.add(pluginManager.source(Thread.currentThread().getContextClassLoader(), y));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return pluginManager.loadPlugins(sources);
    }
    public void enablePlugins() { for (Plugin p : pluginManager.getPlugins()) pluginManager.enablePlugin(p); }

    void registerCommands(Plugin plugin) {
        String prefix = plugin.getName().toLowerCase() + ":";
        for (Map.Entry<String, Map<String, Object>> e : plugin.getDescription().getCommands().entrySet()) {
            PluginCommand c = new PluginCommand(e.getKey(), plugin);
            Map<String, Object> m = e.getValue();
            if (m.get("description") != null) c.setDescription(m.get("description").toString());
            if (m.get("usage") != null) c.setUsage(m.get("usage").toString());
            if (m.get("permission") != null) c.setPermission(m.get("permission").toString());
            if (m.get("permission-message") != null) c.setPermissionMessage(m.get("permission-message").toString());
            Object a = m.get("aliases");
            List<String> aliases = new ArrayList<>();
            if (a instanceof List) for (Object o : (List<?>) a) aliases.add(o.toString()); else if (a != null) aliases.add(a.toString());
            c.setAliases(aliases);
            String name = e.getKey().toLowerCase();
            commands.putIfAbsent(name, c);
            commands.put(prefix + name, c);
            for (String alias : aliases) { commands.putIfAbsent(alias.toLowerCase(), c); commands.put(prefix + alias.toLowerCase(), c); }
        }
    }

    // ---- harness ----
    public StandInPlayer join(String name) {
        if (getPlayerExact(name) != null) throw new IllegalStateException(name + " is already online");
        StandInPlayer p;
        try {
            p = (StandInPlayer) Class.forName("org.bukkit.craftbukkit." + tag + ".entity.CraftPlayer").getConstructor(StandInServer.class, String.class).newInstance(this, name);
        } catch (ClassNotFoundException e) {
            p = new StandInPlayer(this, name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        players.add(p);
        PlayerJoinEvent e = new PlayerJoinEvent(p, ChatColor.YELLOW + name + " joined the game");
        pluginManager.callEvent(e);
        if (e.getJoinMessage() != null) logger.info(ChatColor.stripColor(e.getJoinMessage()));
        return p;
    }
    public void quit(StandInPlayer p, String reason) {
        PlayerQuitEvent e = new PlayerQuitEvent(p, ChatColor.YELLOW + p.getName() + " left the game");
        pluginManager.callEvent(e);
        if (e.getQuitMessage() != null) logger.info(ChatColor.stripColor(e.getQuitMessage()) + (reason == null ? "" : " (" + reason + ")"));
        p.closeInventory();
        p.leaveVehicle();
        p.eject();
        players.remove(p);
        p.setOnline(false);
    }
    /** The online player of exactly that name (any case), or null. */
    public StandInPlayer player(String name) { return (StandInPlayer) getPlayerExact(name); }
    public void op(String name) { ops.add(name.toLowerCase()); }
    public void tick(int n) { for (int i = 0; i < n; i++) scheduler.tick(); }
    public boolean isStopped() { return stopped; }
    public void stop() {
        if (stopped) return;
        stopped = true;
        logger.info("Stopping server");
        pluginManager.disablePlugins();
    }
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] args = line.split(" ", -1);
        Command c = commands.get(args[0].toLowerCase());
        return c == null ? Collections.emptyList() : c.tabComplete(sender, args[0].toLowerCase(), Arrays.copyOfRange(args, 1, args.length));
    }

    /**
     * One console line: "/cmd args" (console), "join NAME", "quit NAME", "op NAME", "tick N", "stop",
     * "NAME /cmd args", "NAME chat TEXT", "NAME rightclick OTHER", "NAME click RAWSLOT", "NAME close",
     * "NAME break MATERIAL", "NAME kill ENTITYTYPE", "NAME give MATERIAL [N]", "NAME tp X Y Z",
     * "NAME walk X Y Z" (fires PlayerMoveEvent),
     * "NAME rename TEXT" (types TEXT into the open anvil), "NAME use [HOTBARSLOT]" (right-clicks the air with the held item),
     * "NAME perm NODE" (grants a permission), "NAME level N" (sets the experience level).
     */
    public void run(String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return;
        if (line.startsWith("/")) { dispatchCommand(console, line.substring(1)); return; }
        String[] w = line.split(" ", 3);
        String arg = w.length > 1 ? line.substring(w[0].length() + 1).trim() : "";
        switch (w[0]) {
            case "stop": stop(); return;
            case "join": join(arg); return;
            case "quit": quit(need(arg), null); return;
            case "op": op(arg); out.println("Made " + arg + " a server operator"); return;
            case "tick": tick(arg.isEmpty() ? 1 : Integer.parseInt(arg)); return;
            default:
        }
        StandInPlayer p = need(w[0]);
        String rest = w.length > 2 ? w[2] : "";
        if (arg.startsWith("/")) { p.chat(arg); return; }
        switch (w.length > 1 ? w[1] : "") {
            case "chat": p.chat(rest); return;
            case "rightclick": pluginManager.callEvent(new PlayerInteractEntityEvent(p, need(rest))); return;
            case "use": {
                if (!rest.isEmpty()) p.getInventory().setHeldItemSlot(Integer.parseInt(rest));
                ItemStack held = p.getInventory().getItemInMainHand();
                pluginManager.callEvent(new org.bukkit.event.player.PlayerInteractEvent(p, org.bukkit.event.block.Action.RIGHT_CLICK_AIR, held.getType() == Material.AIR ? null : held, null, org.bukkit.block.BlockFace.SELF, org.bukkit.inventory.EquipmentSlot.HAND));
                return;
            }
            case "close": p.closeInventory(); return;
            case "break": {
                Location l = p.getLocation();
                Block b = StandInBlock.at(l.getWorld(), l.getBlockX() + 1, l.getBlockY(), l.getBlockZ());
                b.setType(Material.valueOf(rest.toUpperCase()));
                BlockBreakEvent e = new BlockBreakEvent(b, p);
                pluginManager.callEvent(e);
                if (!e.isCancelled()) b.setType(Material.AIR);
                return;
            }
            case "kill": {
                StandInEntity e = (StandInEntity) p.getWorld().spawnEntity(p.getLocation().add(1, 0, 0), EntityType.valueOf(rest.toUpperCase()));
                e.setKiller(p);
                e.setHealth(0);
                pluginManager.callEvent(new EntityDeathEvent(e));
                return;
            }
            case "click": click(p, Integer.parseInt(rest)); return;
            case "rename": { // typing in an open anvil: the server puts the input renamed on the result slot (2)
                ItemStack in = p.getOpenInventory().getItem(0), r = in == null ? null : in.clone();
                if (r != null) { org.bukkit.inventory.meta.ItemMeta m = r.getItemMeta(); m.setDisplayName(rest); r.setItemMeta(m); }
                p.getOpenInventory().setItem(2, r); return;
            }
            case "perm": p.addAttachment(pluginManager.getPlugins()[0], rest, true); return;
            case "level": p.setLevel(Integer.parseInt(rest)); return;
            case "give": { String[] g = rest.split(" "); p.getInventory().addItem(new ItemStack(Material.valueOf(g[0].toUpperCase()), g.length > 1 ? Integer.parseInt(g[1]) : 1)); return; }
            case "tp": case "walk": {
                String[] c = rest.split(" ");
                Location to = new Location(p.getWorld(), Double.parseDouble(c[0]), Double.parseDouble(c[1]), Double.parseDouble(c[2]));
                if (w[1].equals("tp")) p.teleport(to); else p.move(new org.bukkit.event.player.PlayerMoveEvent(p, p.getLocation(), to));
                return;
            }
            default: throw new IllegalArgumentException("Unknown line: " + line);
        }
    }
    /** A left click on a raw slot of the open view; unless cancelled, the slot's item and the cursor swap. */
    public InventoryClickEvent click(StandInPlayer p, int rawSlot) {
        InventoryView v = p.getOpenInventory();
        ItemStack item = v.getItem(rawSlot), cursor = v.getCursor();
        InventoryAction action = item == null ? (cursor == null ? InventoryAction.NOTHING : InventoryAction.PLACE_ALL) : cursor == null ? InventoryAction.PICKUP_ALL : InventoryAction.SWAP_WITH_CURSOR;
        InventoryClickEvent e = new InventoryClickEvent(v, rawSlot < v.getTopInventory().getSize() + 27 ? SlotType.CONTAINER : SlotType.QUICKBAR, rawSlot, ClickType.LEFT, action);
        pluginManager.callEvent(e);
        if (!e.isCancelled()) { v.setItem(rawSlot, cursor); v.setCursor(item); }
        return e;
    }
    /** Runs the lines and returns what players and console were told meanwhile, one "[NAME] text" per line. */
    public String said(String... lines) {
        int from = heard.size();
        for (String l : lines) run(l);
        return String.join("\n", heard.subList(from, heard.size()));
    }
    /** Prints a message to NAME and notes it in heard. */
    public void tell(String name, String message) {
        String line = "[" + name + "] " + ChatColor.stripColor(message);
        heard.add(line);
        out.println(line);
    }
    private StandInPlayer need(String name) {
        StandInPlayer p = player(name);
        if (p == null) throw new IllegalArgumentException("No player online named " + name);
        return p;
    }

    // ---- Server ----
    @Override public String getName() { return "StandIn"; }
    /**
     * Both versions come from the tag alone. For example, v1_17_R1 gives 1.17-R0.1-SNAPSHOT and
     * git-StandIn (MC: 1.17), so a patch release sharing that tag still reads 1.17; CraftBukkit
     * reports its own build and the full game version.
     */
    @Override public String getVersion() { return "git-StandIn (MC: " + getBukkitVersion().replace("-R0.1-SNAPSHOT", "") + ")"; }
    @Override public String getBukkitVersion() { return tag.substring(1, tag.indexOf("_R")).replace('_', '.') + "-R0.1-SNAPSHOT"; }
    @Override public Logger getLogger() { return logger; }
    @Override public StandInPluginManager getPluginManager() { return pluginManager; }
    private final org.bukkit.plugin.ServicesManager servicesManager = new org.bukkit.plugin.ServicesManager();
    @Override public org.bukkit.plugin.ServicesManager getServicesManager() { return servicesManager; }
    @Override public StandInScheduler getScheduler() { return scheduler; }
    @Override public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(new ArrayList<>(players)); }
    @Override public Player getPlayerExact(String name) {
        for (Player p : players) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }
    /** Exact name first, else the online player whose name starts with it most closely (as Bukkit). */
    @Override public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        if (found != null) return found;
        int delta = Integer.MAX_VALUE;
        for (Player p : players) {
            if (p.getName().toLowerCase().startsWith(name.toLowerCase()) && p.getName().length() - name.length() < delta) {
                found = p; delta = p.getName().length() - name.length();
            }
        }
        return found;
    }
    @Override public Player getPlayer(UUID id) {
        for (Player p : players) if (p.getUniqueId().equals(id)) return p;
        return null;
    }
    @Override public OfflinePlayer getOfflinePlayer(String name) {
        Player p = getPlayerExact(name);
        return p != null ? p : new StandInOfflinePlayer(this, name, StandInOfflinePlayer.uuidOf(name));
    }
    @Override public OfflinePlayer getOfflinePlayer(UUID id) {
        Player p = getPlayer(id);
        return p != null ? p : new StandInOfflinePlayer(this, null, id);
    }
    @Override public StandInConsole getConsoleSender() { return console; }
    @Override public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

    /** Runs a command line; an unknown label gets Bukkit's "Unknown command" reply. */
    @Override public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        String label = args[0].toLowerCase();
        Command target = commands.get(label);
        Player to = args.length > 2 ? getPlayerExact(args[1]) : null;
        // When no plug-in command has the label, only say and give are served, and give only when
        // the second word names an online player, the third a known material, and there are at
        // least three words. Every other vanilla command gets the Unknown command reply, unlike
        // CraftBukkit.
        if (target == null && label.equals("say") && args.length > 1) { // the two vanilla commands the default rewards run
            broadcastMessage("[" + sender.getName() + "] " + commandLine.substring(4)); return true;
        }
        if (target == null && label.equals("give") && to != null && Material.matchMaterial(args[2]) != null) {
            to.getInventory().addItem(new ItemStack(Material.matchMaterial(args[2]), args.length > 3 ? Integer.parseInt(args[3]) : 1)); return true;
        }
        if (target == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            target.execute(sender, label, Arrays.copyOfRange(args, 1, args.length));
        } catch (CommandException ex) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            logger.log(Level.SEVERE, ex.getMessage(), ex.getCause() != null ? ex.getCause() : ex);
        }
        return true;
    }
    @Override public int broadcastMessage(String message) {
        // Sends to every online player and the console with no check of the user-broadcast
        // permission that CraftBukkit's broadcast applies. The count returned is always players +
        // 1.
        for (Player p : players) p.sendMessage(message);
        console.sendMessage(message);
        return players.size() + 1;
    }
    @Override public Inventory createInventory(InventoryHolder owner, int size) { return createInventory(owner, size, "Chest"); }
    @Override public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size < 9 || size > 54 || size % 9 != 0) throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9 between 9 and 54 slots (got " + size + ")");
        return new StandInInventory(owner, InventoryType.CHEST, size, title);
    }
    @Override public Inventory createInventory(InventoryHolder owner, InventoryType type) { return org.bukkit.craftbukkit.inventory.StandInStations.create(owner, type); }
    @Override public World getWorld(String name) {
        // Names match case-sensitively here, and the only world created is "world"; CraftBukkit
        // looks worlds up by lower-cased name.
        for (World w : worlds) if (w.getName().equals(name)) return w;
        return null;
    }
    @Override public World getWorld(UUID id) {
        for (World w : worlds) if (w.getUID().equals(id)) return w;
        return null;
    }
    @Override public List<World> getWorlds() { return new ArrayList<>(worlds); }
}
