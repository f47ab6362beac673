package com.syvivio.dev.cluescrolls.chestgui;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.text.MessagePlaceholders;
import com.syvivio.dev.cluescrolls.config.ClueConfig;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.database.DatabaseManager;
import com.syvivio.dev.cluescrolls.database.Model;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Caches each online player's cooldowns by UUID and mirrors every change into the cooldowns table
 * through async tasks. Names are matched case-insensitively in memory.
 */
public class CooldownStorage implements Listener
{
  /**
   * Cooldowns currently applied to players or used in the near past.
   */
  private ConcurrentHashMap<UUID, List<Cooldown>> cooldownsByPlayer = new ConcurrentHashMap<>();

  /**
   * Static so other classes can read it; each construction overwrites it with its own prefix.
   */
  public static String cooldownTableName;

  private final ClueScrolls plugin;

  private final DatabaseManager database;

  public static String timestampPlaceholder = "%%__TIMESTAMP__%%";

  public static String fileHashPlaceholder = "%%__FILEHASH__%%";

  public CooldownStorage(ClueScrolls plugin, DatabaseManager database)
  {
    this.plugin = plugin;
    this.database = database;
    String tableNamePrefix = this.database.getTablePrefix();
    cooldownTableName = tableNamePrefix + "cooldowns";

    // Check if the database table exists, and if not, create the table.
    try
    {
      Statement statement = this.database.getStatement();
      // No primary key: a player may have several rows, even several with the same identifier.
      // cooldown_raw holds the length in seconds.
      statement.executeUpdate(
        "CREATE TABLE IF NOT EXISTS " + cooldownTableName + " (uuid CHAR(36) NOT NULL, identifier TEXT NOT NULL, cooldown_raw INT NOT NULL, date_created TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP, date_expires TIMESTAMP NOT NULL);");
    }
    catch ( SQLException e )
    {
      e.printStackTrace();
    }

    Bukkit.getPluginManager().registerEvents(this, plugin);

    ScrollHelper.logInfo("Cooldowns connected successfully");
  }

  /**
   * Loads the cooldowns of all online players, e.g. after a plugin reload.
   */
  public void onReload(boolean inBackground)
  {
    long start = System.currentTimeMillis();

    // Load all online players cooldowns.
    int playerCount = 0;

    // Each load is only scheduled here, so the logged time covers scheduling, not the database
    // reads.
    for ( Player p : StringUtils2.getOnlinePlayers() )
    {
      // Load player's cooldown data
      loadPlayerCooldowns(p);
      playerCount++;
    }

    long end = System.currentTimeMillis();

    if (playerCount > 0)
    {
      ScrollHelper.logToConsole("Plugin reload without server restart was detected!", ChatColor.YELLOW);

      ScrollHelper.logInfo(String.format("Loaded %d online player cooldowns in %dms", playerCount,
        (end - start)));
    }
  }

  /**
   * Clear all cooldowns from memory.
   */
  public void clearCache()
  {
    //clear all cached cooldowns
    this.cooldownsByPlayer.clear();
  }

  /**
   * Clear all cooldowns from memory and delete all cooldowns from the database.
   */
  public void reloadCache()
  {
    //clear all cached cooldowns
    this.cooldownsByPlayer = new ConcurrentHashMap<>();

    //delete all cooldowns from the database, async.
    BukkitScheduler scheduler = Bukkit.getScheduler();
    // The map is replaced, not cleared. The async delete then empties the table for every player,
    // offline ones included.
    scheduler.runTaskAsynchronously(this.plugin, this::deleteAllCooldowns);
  }

  /**
   * Remove all clue cooldowns for a player.
   *
   * @param uuidPlayer The player's universally unique identifier.
   */
  public void clearPlayerCooldowns(UUID uuidPlayer)
  {
    // Memory is cleared at once; the database rows go only when the async task runs.
    this.cooldownsByPlayer.remove(uuidPlayer);

    //delete all of this specific player's cooldowns from the database, async.
    BukkitScheduler scheduler = Bukkit.getScheduler();
    scheduler.runTaskAsynchronously(this.plugin, () -> deletePlayerCooldowns(uuidPlayer));
  }

  /**
   * Delete all cooldowns with a specific name from the database. Cooldowns that already loaded on
   * players will also be removed.
   *
   * @param cooldownName The cooldown name that will be stripped from _all_ players.
   */
  public void clearCooldown(String cooldownName)
  {
    //clear all cached cooldowns with this name
    for ( List<Cooldown> cooldowns : this.cooldownsByPlayer.values() )
    {
      // Only players with loaded cooldowns are changed here; offline players' rows are removed by
      // the async delete below.
      cooldowns.removeIf((Predicate<Cooldown>)cooldown -> isIdentifier(cooldownName, cooldown));
    }

    //delete all cooldowns with this name from the database, async.
    BukkitScheduler scheduler = Bukkit.getScheduler();
    scheduler.runTaskAsynchronously(this.plugin, () -> deleteCooldownsByIdentifier(cooldownName));
  }

  /**
   * Remove a single clue cooldown for a player.
   *
   * @param uuidPlayer The player's universally unique identifier.
   * @param cooldownName The name of the cooldown that will be stripped from the player.
   */
  public void clearPlayerCooldown(UUID uuidPlayer, String cooldownName)
  {
    //clear this cooldown from the player's cached cooldowns
    List<Cooldown> cooldowns = this.cooldownsByPlayer.get(uuidPlayer);

    if ( cooldowns != null )
    {
      // Does nothing in memory when the player has no loaded cooldowns; the database delete still
      // runs.
      cooldowns.removeIf((Predicate<Cooldown>) cooldown -> matchesIdentifier(cooldownName, cooldown));
    }

    //delete this cooldown of the player from the database, async.
    BukkitScheduler scheduler = Bukkit.getScheduler();
    scheduler.runTaskAsynchronously(this.plugin, () -> deleteCooldown(uuidPlayer, cooldownName));
  }

  /**
   * Returns a cooldown which is currently active for a given player, or null if no cooldown could
   * be found.
   *
   * @param p The player whose cooldowns are being searched.
   * @param cooldownName Specific cooldown name being searched for.
   */
  private Cooldown findActiveCooldown(Player p, String cooldownName)
  {
    List<Cooldown> cooldowns = this.cooldownsByPlayer.get(p.getUniqueId());

    if ( cooldowns == null )
    {
      return null;
    }

    for ( Cooldown cd : cooldowns )
    {
      // Names compare case-insensitively. Expired entries with the same name are skipped, so an
      // old expired entry never hides a newer active one.
      if ( !cd.getIdentifier().equalsIgnoreCase(cooldownName) )
      {
        continue;
      }

      //find the correct cooldown, check it's expiry time.
      LocalDateTime dateExpires = cd.getDateExpires().toLocalDateTime();
      // An expiry equal to the current time counts as expired.
      if ( dateExpires.isAfter(LocalDateTime.now()) )
      {
        return cd;
      }
    }

    return null;
  }

  /**
   * @param p The player that is affected by the cooldown.
   * @param cooldownName The name of the cooldown.
   * @param replyLines The message sent to the player while the cooldown is active.
   * @param seconds The number of seconds the player is on cooldown for.
   * @return If the cooldown is active `false` is returned. If the cooldown was not active, and was
   * successfully applied `true` is returned.
   */
  public boolean tryApplyCooldown(Player p, String cooldownName, List<String> replyLines,
    int seconds)
  {
    // A null name means the action has no cooldown and is always allowed.
    if ( cooldownName == null )
    {
      //no cooldown name, so there is no cooldown to apply.
      return true;
    }

    //check if the cooldown is active.
    Cooldown activeCooldown = findActiveCooldown(p, cooldownName);

    if ( activeCooldown != null )
    {
      //cooldown is active. send message to player and return.
      long remainingTimeMillis = ChronoUnit.MILLIS.between(
        LocalDateTime.now(), activeCooldown.getDateExpires().toLocalDateTime());
      ClueConfig config = ClueScrolls.get().getSettings();
      String remainingTimeFormatted = StringUtils2.formatDurationCustom(remainingTimeMillis,
        config.longSingleDayLabel, config.longSingleHourLabel,
        config.longSingleMinuteLabel, config.longSingleSecondLabel,
        config.longPluralDaysLabel, config.longPluralHoursLabel,
        config.longPluralMinutesLabel,
        config.longPluralSecondsLabel);

      //create placeholders for the reply message we wish to send to the player.
      MessagePlaceholders msgParams = new MessagePlaceholders()
        .add("cooldown", remainingTimeFormatted);

      ClueScrolls.get().getMessageSender().sendAllWithOptions(p, replyLines, msgParams);

      return false;
    } //cooldown has expired (or was never applied in the first place). apply a new cooldown.

    //create the cooldown and store it in-memory. add it to the database, async.
    Cooldown cd = new Cooldown(cooldownName, seconds,
      Timestamp.valueOf(LocalDateTime.now()),
      Timestamp.valueOf(LocalDateTime.now().plusSeconds(seconds)));
    // Appended, not replacing: expired entries with the same name stay in the list until the
    // player quits.
    addCooldown(p.getUniqueId(), cd);

    return true;
  }

  /**
   * Load all class information about a player's cooldowns. Asynchronous.
   */
  private void loadPlayerCooldowns(Player p)
  {
    UUID uuidPlayer = p.getUniqueId();

    BukkitScheduler scheduler = Bukkit.getScheduler();
    // When the fetch finishes, the fetched rows are merged into the cached list for this UUID.
    scheduler.runTaskAsynchronously(this.plugin, () -> fetchCooldowns(uuidPlayer, p));
  }

  /**
   * Load a cooldown into the plugin memory and apply it in the database as well.
   */
  private void addCooldown(UUID uuidPlayer, Cooldown cooldown)
  {
    List<Cooldown> cooldowns = this.cooldownsByPlayer.get(uuidPlayer);
    if ( cooldowns == null )
    {
      cooldowns = new ArrayList<>();
      cooldowns.add(cooldown);
      this.cooldownsByPlayer.put(uuidPlayer, cooldowns);
    }
    else
    {
      cooldowns.add(cooldown);
    }

    //insert cooldowns into the database, async.
    BukkitScheduler scheduler = Bukkit.getScheduler();
    // Visible in memory at once; the row is inserted later on an async thread.
    scheduler.runTaskAsynchronously(this.plugin, () -> insertCooldown(uuidPlayer, cooldown));
  }

  /**
   * A method that creates/loads a player's cooldowns in memory when they join the server.
   */
  @EventHandler(priority = EventPriority.MONITOR)
  public void onPlayerJoin(PlayerJoinEvent event)
  {
    Player p = event.getPlayer();
    loadPlayerCooldowns(p);
  }

  /**
   * A method that destroys all player cooldowns in memory when they leave the server.
   */
  @EventHandler(priority = EventPriority.MONITOR)
  public void onPlayerQuit(PlayerQuitEvent event)
  {
    Player p = event.getPlayer();
    // Only memory is dropped; the rows stay in the table and are fetched again on the next join.
    this.cooldownsByPlayer.remove(p.getUniqueId());
  }

  /**
   * Load a cooldown into the database for a player.
   */
  private void insertCooldown(UUID uuid, Cooldown cooldown)
  {
    PreparedStatement insertCooldownTask
      = this.database.prepareStatement(Model.INSERT_COOLDOWN);

    try
    {
      // Parameter order: uuid, identifier, seconds, created time, expiry time.
      insertCooldownTask.setString(1, uuid.toString());
      insertCooldownTask.setString(2, cooldown.getIdentifier());
      insertCooldownTask.setInt(3, cooldown.getCooldownSeconds());
      insertCooldownTask.setTimestamp(4, cooldown.getDateCreated());
      insertCooldownTask.setTimestamp(5, cooldown.getDateExpires());
      insertCooldownTask.executeUpdate();
    }
    catch ( SQLException throwables )
    {
      throwables.printStackTrace();
    }
  }

  /**
   * Load all cooldowns into memory for a player.
   */
  private void fetchCooldowns(UUID uuid, Player p)
  {
    PreparedStatement cooldownsByPlayerTask
      = this.database.prepareStatement(Model.SELECT_COOLDOWNS);
    List<Cooldown> cooldowns = new ArrayList<>();

    //check if the cooldown is not expired.

    try
    {
      cooldownsByPlayerTask.setString(1, uuid.toString());
      // The current time is bound as parameter 2 for the expiry check noted above.
      cooldownsByPlayerTask.setTimestamp(2, Timestamp.valueOf(LocalDateTime.now()));
      ResultSet results = cooldownsByPlayerTask.executeQuery();

      while ( results.next() )
      {
        cooldowns.add(new Cooldown(results.getString("identifier"),
          results.getInt("cooldown_raw"),
          results.getTimestamp("date_created"),
          results.getTimestamp("date_expires")));
      }
    }
    catch ( SQLException e2 )
    {
      e2.printStackTrace();
    }

    // Runs even after an SQL failure, storing the rows read so far (maybe none) together with any
    // cached list.
    this.cooldownsByPlayer.merge(p.getUniqueId(), cooldowns, (cached, fetched) -> {
      fetched.addAll(cached);
      return fetched;
    });
  }

  /**
   * Delete the cooldown from the database for a player.
   */
  private void deleteCooldown(UUID uuidPlayer, String cooldownName)
  {
    PreparedStatement deleteCooldownsByIdentifierTask
      = this.database.prepareStatement(Model.DELETE_PLAYER_COOLDOWN);

    try
    {
      deleteCooldownsByIdentifierTask.setString(1, uuidPlayer.toString());
      deleteCooldownsByIdentifierTask.setString(2, cooldownName);

      deleteCooldownsByIdentifierTask.executeUpdate();
    }
    catch ( SQLException throwables )
    {
      throwables.printStackTrace();
    }
  }

  /**
   * Same case-insensitive test as isIdentifier.
   */
  private static boolean matchesIdentifier(String cooldownName, Cooldown cooldown)
  {
    return cooldown.getIdentifier().equalsIgnoreCase(cooldownName);
  }

  /**
   * Delete the cooldown with this name from the database for all players.
   */
  private void deleteCooldownsByIdentifier(String cooldownName)
  {
    PreparedStatement deleteCooldownsByIdentifierTask
      = this.database.prepareStatement(Model.DELETE_COOLDOWNS_BY_IDENTIFIER);

    try
    {
      deleteCooldownsByIdentifierTask.setString(1, cooldownName);

      deleteCooldownsByIdentifierTask.executeUpdate();
    }
    catch ( SQLException throwables )
    {
      throwables.printStackTrace();
    }
  }

  /**
   * Same case-insensitive test as matchesIdentifier.
   */
  private static boolean isIdentifier(String cooldownName, Cooldown cooldown)
  {
    return cooldown.getIdentifier().equalsIgnoreCase(cooldownName);
  }

  /**
   * Delete all cooldowns from the database for a player.
   */
  private void deletePlayerCooldowns(UUID uuidPlayer)
  {
    PreparedStatement deletePlayerCooldownsTask
      = this.database.prepareStatement(Model.DELETE_PLAYER_COOLDOWNS);

    try
    {
      deletePlayerCooldownsTask.setString(1, uuidPlayer.toString());

      deletePlayerCooldownsTask.executeUpdate();
    }
    catch ( SQLException throwables )
    {
      throwables.printStackTrace();
    }
  }

  /**
   * Delete all cooldowns of all players from the database.
   */
  private void deleteAllCooldowns()
  {
    PreparedStatement deleteCooldownsTask
      = this.database.prepareStatement(Model.DELETE_ALL_COOLDOWNS);

    try
    {
      // Deletes the rows of all players, with no condition.
      deleteCooldownsTask.executeUpdate();
    }
    catch ( SQLException throwables )
    {
      throwables.printStackTrace();
    }
  }
}
