package com.syvivio.dev.cluescrolls.chestgui;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.util.PlayerPermissions;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.database.DatabaseManager;
import com.syvivio.dev.cluescrolls.database.Model;
import com.syvivio.dev.cluescrolls.database.model.ClueInventory;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lombok.SneakyThrows;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

/**
 * Keeps each online player's scroll chest in memory, keyed by the Player object. Chests are loaded
 * when the player joins and written back on close, quit, auto-save and disable, but only if they
 * changed.
 */
public class ChestStorage implements Listener
{
  private final boolean enableDebug = false;
  
  /**
   * Set once in onDisable. After that, the join, quit and per-chest async save paths all return at
   * once, so saveAllChests in onDisable is the last write.
   */
  private boolean shuttingDown = false;
  
  private final ClueScrolls plugin;
  
  private final DatabaseManager database;
  
  public static String chestTableName;
  
  /**
   * Entries are added by async load tasks and removed by async unload tasks, so the map is
   * concurrent.
   */
  private ConcurrentHashMap<Player, ClueInventory> chestInventories = new ConcurrentHashMap<>();
  
  private final ChestGuiListener chestListener;

  private final AutoSaveTask autoSaveTask;

  public static String timestampPlaceholder = "%%__TIMESTAMP__%%";

  public static String fileHashPlaceholder = "%%__FILEHASH__%%";
  
  public ChestStorage(ClueScrolls plugin, DatabaseManager database)
  {
    this.plugin = plugin;
    this.database = database;
    String tableNamePrefix = this.database.getTablePrefix();
    // Static so other classes can read the table name; each new ChestStorage overwrites it with
    // its own prefix.
    chestTableName = tableNamePrefix + "chestinv_players";

    // Check if the database table exists, and if not, create the table.
    try
    {
      Statement statement = this.database.getStatement();
      // One row per player: the UUID string is the primary key, and the chest column holds the
      // bytes from serializeItems.
      statement.executeUpdate(
        "CREATE TABLE IF NOT EXISTS " + chestTableName + " (uuid CHAR(36) NOT NULL PRIMARY KEY, chest MEDIUMBLOB NOT NULL);");
    }
    catch ( SQLException e )
    {
      e.printStackTrace();
    }

    // Register all listeners needed for the chest storage file.
    this.chestListener = new ChestGuiListener(plugin.getMessageSender(), this);
    Bukkit.getPluginManager().registerEvents(this.chestListener, plugin);
    Bukkit.getPluginManager().registerEvents(this, plugin);

    // Repeating task to auto-save player scroll chests to the database every x minutes.
    int autoSaveRepeatRateMinutes = plugin.getSettings().getChestAutoSaveInterval();
    // Minutes are converted at 20 ticks per second, e.g. 5 minutes is 5 * 60 * 20 = 6000 ticks.
    // The same value is the first delay and the period, so the first auto-save comes one full
    // period after start.
    int autoSaveRepeatRateTicks = autoSaveRepeatRateMinutes * 60 * 20; // 20 ticks per second.
    autoSaveTask = new AutoSaveTask(this);
    autoSaveTask.runTaskTimerAsynchronously(plugin, autoSaveRepeatRateTicks, autoSaveRepeatRateTicks);

    ScrollHelper.logInfo("Scroll chest inventories connected successfully");
  }
  
  /**
   * Loads the scroll chests of all online players, e.g. after a plugin reload.
   */
  public void onReload(boolean inBackground)
  {
    long start = System.currentTimeMillis();

    // Load all online player scroll chests.
    int playerCount = 0;

    // Each load is only scheduled here, so the logged time covers scheduling, not the database
    // reads.
    for ( Player p : StringUtils2.getOnlinePlayers() )
    {
      // Load player's scroll chest data
      loadPlayerChestAsync(p);
      playerCount++;
    }

    long end = System.currentTimeMillis();

    // Players are only online at this point after a reload; at a normal start the list is empty
    // and nothing is logged.
    if (playerCount > 0)
    {
      ScrollHelper.logToConsole("Plugin reload without server restart was detected!", ChatColor.YELLOW);

      ScrollHelper.logInfo(String.format("Loaded %d online player scroll chest inventories in %dms",
        playerCount, (end - start)));
    }
  }

  /**
   * Called when the plugin is disabled.
   */
  public void onDisable()
  {
    // Set first, so the async save and event paths return early from here on while chests are
    // closed and saved below.
    this.shuttingDown = true; // Disable all async and event functions from running.
    long start = System.currentTimeMillis();

    // Close all open player chest inventories.
    for ( Player p : StringUtils2.getOnlinePlayers() )
    {
      // Open chests go to saveOpenChest and are closed before the batch save below reads the
      // stored chests.
      if ( this.chestListener.isViewingChest(p) )
      {
        this.chestListener.saveOpenChest(p);
        p.closeInventory();
      }
    }

    // Cancel the task to automatically save the scroll chest inventories every x amount of
    // minutes.
    this.autoSaveTask.cancel();

    // Save all scroll chests to the database.
    int playerCount = saveAllChests();

    // De-reference all stored scroll chests to hopefully free up memory.
    this.chestInventories = null;

    long end = System.currentTimeMillis();
    ScrollHelper.logInfo(String.format("Saved %d scroll chest inventories in %dms", playerCount,
      (end - start)));
  }

  /**
   * Get a player's clue chest inventory.
   *
   * @param p Clue item owner.
   */
  @SneakyThrows
  public ClueInventory getChest(Player p)
  {
    ClueInventory i = this.chestInventories.get(p);

    if ( i == null )
    {
      // @SneakyThrows lets this checked exception leave without a throws clause. It happens before
      // the async load has stored the chest, or after the chest was unloaded.
      throw new Exception("Failed to find player's chest inventory!");
    }

    return i;
  }

  /**
   * Opens a player's scroll chest through the chest listener.
   *
   * @param p Player whose clue chest is being opened.
   */
  public void refreshPlayerChest(Player p)
  {
    this.chestListener.open(p);
  }

  /**
   * An asynchronous method that loads a given player's scroll chest savefile.
   *
   * @param p Player whose clue chest is being loaded.
   */
  private void loadPlayerChestAsync(Player p)
  {
    // Obtain the player's universally unique identifier.
    UUID uuid = p.getUniqueId();

    // Asynchronously load the player's scroll chest from the database.
    BukkitScheduler scheduler = Bukkit.getScheduler();
    // The chest becomes available to getChest only when this task finishes, so calls made right
    // after joining can throw.
    scheduler.runTaskAsynchronously(this.plugin, () -> loadPlayerChest(p, uuid));
  }
  
  /**
   * Create a Player's main interactible inventory. The inventory will not be larger than 54 slots.
   *
   * @param playerOwner Clue item owner, used only for warning messages.
   * @param size Number of usable slots in the chest inventory.
   * @param chest Saved contents of the scroll chest inventory.
   * @return A minecraft inventory with the attached <code>inventoryName</code>.
   */
  public Inventory createChestInventory(Player playerOwner, int size, ItemStack[] chest)
  {
    // Round the size up to a multiple of 9 for the inventory size.
    // The largest value is 6 rows for a chest inventory.
    int inventorySize = 9 * (-Math.floorDiv(-size, 9));

    // -floorDiv(-size, 9) rounds up to whole rows, e.g. size 20 gives -floorDiv(-20, 9) = 3 rows,
    // 27 slots.
    if ( inventorySize > 54 )
    {
      ScrollHelper.logToConsole("Warning: Player " + playerOwner.getName() + " has permission for " +
        "a " + inventorySize + " slot inventory, but only up to 54 is supported! Check " +
        "your permission configuration.", ChatColor.YELLOW);
      // 54 slots, six rows, is the largest chest inventory.
      inventorySize = 54;
    }

    if ( inventorySize < 9 )
    {
      // A size of 0 still yields one row, whose nine slots are all filled with the locked item
      // below.
      inventorySize = 9;
    }

    String inventoryName = ClueScrolls.get().getSettings().getChestTitle();

    Inventory inv = Bukkit.getServer().createInventory(null, inventorySize, inventoryName);

    // Only warned about: the loop below copies the first inv.getSize() items, e.g. a 36-slot save
    // in a 27-slot chest drops slots 27 to 35 from view.
    if ( inv.getSize() < chest.length )
    {
      ScrollHelper.logToConsole("Warning: Player " + playerOwner.getName() + "'s scroll chest inventory " +
        "is " + (chest.length) + " slots in size, but they only have permission for a " + inventorySize +
        " (" + size + " useable) slot inventory! Did their permission change?", ChatColor.YELLOW);
    }

    // Recreate the scroll chest inventory contents using their saved data as best as possible.
    for ( int i = 0; i < Math.min(inv.getSize(), chest.length); i++ )
    {
      inv.setItem(i, chest[i]);
    }

    // Fill the unusable slots with the locked slot item.
    if ( inventorySize > size )
    {
      // Runs after the copy, so the locked item overwrites saved items in slots from size on, e.g.
      // size 20 locks slots 20 to 26.
      for ( int i = size; i < inv.getSize(); i++ )
      {
        inv.setItem(i, ClueScrolls.get().getSettings().lockedSlotItem);
      }
    }

    return inv;
  }

  /**
   * An asynchronous method that saves a player's scroll chest to the database. Used when a player's
   * clue chest is closed.
   *
   * @param p Player whose clue chest is being saved.
   */
  protected void savePlayerChestAsync(Player p)
  {
    if ( this.shuttingDown )
    {
      // Don't do anything, just return.
      return;
    }

    try
    {
      //save player chest to the database, async.
      ClueInventory savedChest = getChest(p);

      // Checked on the calling thread; savePlayerChest checks again when the task runs.
      if ( !savedChest.hasChanged() )
      {
        return; // No changes have been made to the chest since it was last saved. Don't bother.
      }

      BukkitScheduler scheduler = Bukkit.getScheduler();
      // The ClueInventory itself is captured and serialized only when the task runs, so it writes
      // the contents as they are then.
      scheduler.runTaskAsynchronously(this.plugin, () -> savePlayerChestFor(p, savedChest));
    }
    catch ( Exception e )
    {
      // Also catches the exception from getChest when no chest is loaded, so that case only prints
      // a stack trace.
      e.printStackTrace();
    }
  }

  /**
   * A synchronous method that saves ALL changed player scroll chest inventories to the database.
   */
  protected int saveAllChests()
  {
    // Counts rows added to the batch, not rows the database confirmed.
    int countSaveRequests = 0;

    // Save player inventory contents to database.
    PreparedStatement statement = this.database.prepareStatement(Model.SAVE_CHEST);

    Map<ClueInventory, ItemStack[]> pending = new HashMap<>();

    // Save data for all known online players.
    for ( Map.Entry<Player, ClueInventory> entry : this.chestInventories.entrySet() )
    {
      if ( !entry.getValue().hasChanged() )
      {
        continue; // No changes have been made to the chest since it was last saved. Don't bother.
      }

      try
      {
        ItemStack[] items = entry.getValue().getItems();
        statement.setString(1, entry.getKey().getUniqueId().toString());
        statement.setBytes(2, serializeItems(entry.getValue()));
        statement.addBatch();
        pending.put(entry.getValue(), items);
        countSaveRequests++;
      }
      catch ( SQLException e1 )
      {
        e1.printStackTrace();
      }
    }

    try
    {
      // All changed chests go out through one prepared statement in a single batch; the batch runs
      // even when it is empty.
      statement.executeBatch();
      pending.forEach(ClueInventory::markSaved);
    }
    catch ( SQLException e )
    {
      e.printStackTrace();
    }

    return countSaveRequests;
  }

  /**
   * A method that saves a player's scroll chest to the database.
   *
   * @param uuid Player whose clue chest is being saved, usually the player's UUID.
   * @param chestInv Clue chest.
   */
  private void savePlayerChest(UUID uuid, ClueInventory chestInv)
  {
    if ( !chestInv.hasChanged() )
    {
      return; // No changes have been made to the chest since it was last saved. Don't bother.
    }

    // Save player inventory contents to database.
    PreparedStatement statement = this.database.prepareStatement(Model.SAVE_CHEST);

    try
    {
      ItemStack[] items = chestInv.getItems();
      statement.setString(1, uuid.toString());
      statement.setBytes(2, serializeItems(chestInv));
      // Parameter 1 is the UUID string and 2 the serialized chest, the same order saveAllChests
      // binds.
      statement.executeUpdate();
      chestInv.markSaved(items);
    }
    catch ( SQLException e1 )
    {
      e1.printStackTrace();
    }
  }
  
  /**
   * A method that creates/loads a player's Clue chest when they join the server.
   */
  @EventHandler(priority = EventPriority.MONITOR)
  public void onPlayerJoin(PlayerJoinEvent event)
  {
    if ( this.shuttingDown )
    {
      return;
    }

    Player p = event.getPlayer();
    loadPlayerChestAsync(p);
  }

  /**
   * A method that saves a player's Clue chest when they leave the server.
   */
  @EventHandler(priority = EventPriority.MONITOR)
  public void onPlayerQuit(PlayerQuitEvent event)
  {
    if ( this.shuttingDown )
    {
      return;
    }

    Player p = event.getPlayer();
    UUID uuid = p.getUniqueId();

    BukkitScheduler scheduler = Bukkit.getScheduler();
    // The chest is removed and saved 5 ticks, a quarter second, after the quit.
    scheduler.runTaskLaterAsynchronously(this.plugin, () -> unloadPlayerChest(p, uuid), 5L);
  }

  /**
   * Serialize all items in a clue chest into an array of bytes.
   *
   * @param chest Clue chest.
   */
  private static byte[] serializeItems(ClueInventory chest)
  {
    // Layout is an int count followed by that many ItemStack objects, empty slots included;
    // deserializeItems reads the same layout, so both must change together. Returns null if
    // writing fails.
    try
    {
      ByteArrayOutputStream io = new ByteArrayOutputStream();
      BukkitObjectOutputStream os = new BukkitObjectOutputStream(io);

      ItemStack[] items = chest.getItems();

      // Save the size of the inventory
      os.writeInt(items.length);

      // Save every element in the list
      for ( int i = 0; i < items.length; i++ )
      {
        os.writeObject(items[i]);
      }

      // Close the stream
      os.close();
      // Closing the object stream flushes it into io before the bytes are taken.
      return io.toByteArray();
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Deserialize previously saved items into an array of item stacks.
   *
   * @param itemData Previously serialized array of bytes.
   */
  private static ItemStack[] deserializeItems(final byte[] itemData)
  {
    try
    {
      ByteArrayInputStream io = new ByteArrayInputStream(itemData);
      BukkitObjectInputStream is = new BukkitObjectInputStream(io);

      // Get the size of the inventory
      int invSize = is.readInt();

      // Sized from the stored count, so it matches the saved inventory, not the player's current
      // permission size. Any read failure returns null.
      ItemStack[] items = new ItemStack[invSize];

      // Get every element in the list
      for ( int i = 0; i < items.length; i++ )
      {
        items[i] = (ItemStack) is.readObject();
      }

      // Close the stream
      is.close();
      return items;
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Save a player's scroll chest inventory contents to the database and unload it from memory.
   * Used only by the onPlayerQuit event listener.
   */
  private void unloadPlayerChest(Player p, UUID uuid)
  {
    // Unload existing clue chest from memory.
    ClueInventory savedChest = this.chestInventories.remove(p);
    if ( savedChest == null )
    {
      return;
    }
    
    // Save player scroll chest to database.
    savePlayerChest(uuid, savedChest);
  }

  /**
   * Save a player's scroll chest inventory contents to the database. Used by
   * savePlayerChestAsync.
   */
  private void savePlayerChestFor(Player p, ClueInventory chest)
  {
    // Save player scroll chest to database.
    savePlayerChest(p.getUniqueId(), chest);
  }
  
  /**
   * Load a player's scroll chest inventory contents from the database. Used by
   * loadPlayerChestAsync.
   *
   * @param p Online Player whose data is to be loaded and used.
   * @param uuid Player's UUID, used to look up the player.
   */
  private void loadPlayerChest(Player p, UUID uuid)
  {
    // This statement will fetch the row of player-specific data.
    PreparedStatement statement = this.database.prepareStatement(Model.LOAD_CHEST);

    // Clue chest contents.
    ItemStack[] items = null;

    try
    {
      // The UUID is the primary key, so at most one row comes back.
      statement.setString(1, uuid.toString());
      // For each query parameter, replace each possible '?' item with an actual value.
      // Enter 'uuid'.
      ResultSet results = statement.executeQuery();

      // Only retrieve the first row found, there should not be more than 1.
      if ( results.next() )
      {
        // A player without a row keeps items null; a failed deserialization leaves the chest unloaded.
        items = deserializeItems(results.getBytes("chest"));
        if ( items == null )
        {
          return;
        }
      }
    }
    catch ( SQLException e )
    {
      // print SQL exception information
      e.printStackTrace();
      return;
    }

    // Read from the permission on every load, so a changed permission applies the next time the
    // chest is loaded.
    int chestSize = PlayerPermissions.getPermissionValue(p, "cluescrolls.chestsize");

    ClueInventory cInv = new ClueInventory(p, items, chestSize);

    // Only from here can getChest find the chest; this replaces any chest stored for the same
    // Player object.
    this.chestInventories.put(p, cInv);
  }
}
