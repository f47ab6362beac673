/*
 * Keeps per-player counts of found scrolls, solved clues and received rewards, backed by three
 * database tables and an in-memory cache keyed by player UUID. The constructor creates the tables,
 * starts a one-off import of old daily log files when the database looks new, and registers itself
 * for join and quit events. Each record method updates the cached tally right away and writes a
 * timestamped row on an async task. Cache loading depends on the offline-placeholders setting:
 * with it off, only online players are cached and they are evicted on quit; with it on, every
 * player's totals are loaded in one pass and kept.
 */
package com.syvivio.dev.cluescrolls.chestgui;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.database.DatabaseManager;
import com.syvivio.dev.cluescrolls.database.Queries;
import com.syvivio.dev.cluescrolls.database.model.ClueTally;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class StatsListener implements Listener
{

    private final ClueScrolls plugin;
    private final DatabaseManager database;

    /**
     * Static, so the table names are shared by every instance and are overwritten whenever a new
     * listener is constructed.
     */
    public static String scrollsTable;
    public static String cluesTable;
    public static String rewardsTable;

    /**
     * Concurrent because async load tasks write entries while main-thread record calls and lookups
     * read them.
     */
    private final ConcurrentHashMap<UUID, ClueTally> playerStats;

    private static final boolean legacyImport = false;

    public static String buildTimestamp = "%%__TIMESTAMP__%%";
    public static String buildFileHash = "%%__FILEHASH__%%";

    public StatsListener(ClueScrolls plugin, DatabaseManager database)
    {
        this.plugin = plugin;
        this.playerStats = new ConcurrentHashMap<>();
        this.database = database;

        // Every table name is this prefix followed by a fixed suffix, so different prefixes on one
        // database keep separate statistics.
        String prefix = this.database.getTablePrefix();

        scrollsTable  = prefix + "stats_scrolls_completed";
        cluesTable    = prefix + "stats_clues_completed";
        rewardsTable  = prefix + "stats_rewards_received";

        boolean isFreshDatabase = false;

        // The new-database test has to run before the CREATE statements below, because after they
        // run both tables always exist. Conversion is attempted only when neither the scrolls
        // table nor the rewards table exists and a logs folder is present in the data folder.
        if (!this.database.tableExists(scrollsTable)
            && !this.database.tableExists(rewardsTable)
            && new File(plugin.getDataFolder(), "logs").exists())
        {
            isFreshDatabase = true;
        }

        try
        {
            Statement statement = this.database.getStatement();
            // IF NOT EXISTS lets this run on every start without touching existing rows. Each date
            // column defaults to the insert time, but the inserts in this class always pass an
            // explicit time.
            statement.executeUpdate("CREATE TABLE IF NOT EXISTS " + scrollsTable  + " (uuid CHAR(36) NOT NULL, tier TEXT NOT NULL, date TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP);");
            statement.executeUpdate("CREATE TABLE IF NOT EXISTS " + cluesTable    + " (uuid CHAR(36), tier TEXT, cluetype TEXT, date TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP);");
            statement.executeUpdate("CREATE TABLE IF NOT EXISTS " + rewardsTable  + " (uuid CHAR(36) NOT NULL, tier TEXT NOT NULL, reward TEXT NOT NULL, date TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP);");
        }
        catch (SQLException throwables)
        {
            throwables.printStackTrace();
        }

        if (isFreshDatabase)
        {
            ScrollHelper.logInfo("Detected new database. Attempting to convert from legacy logs...");
            // The import runs async, so the server keeps starting while the log files are read and
            // batched.
            Bukkit.getScheduler().runTaskAsynchronously(plugin, this::convertLegacyLogs);
        }

        Bukkit.getPluginManager().registerEvents(this, plugin);
        ScrollHelper.logInfo("Statistics loaded successfully");
    }

    /**
     * Reloads cached stats
     */
    public void refresh(boolean asynchronously)
    {
        // With offline placeholders off, the cache is refreshed one online player at a time. Each
        // load replaces that player's entry when it finishes, and the rest of the cache is left as
        // it is.
        if (!ClueScrolls.get().getSettings().isOfflinePlaceholders())
        {
            // Only load stats for online players
            for (Player player : StringUtils2.getOnlinePlayers())
            {
                queueStatsLoad(player);
            }
        }
        else if (true)
        {
            // Load stats for all players
            playerStats.clear();
            loadAllStats();
        }
    }

    public void flush()
    {

    }

    /**
     * Reads every daily log file and turns its scroll-completion and reward lines into rows in the
     * scrolls and rewards tables. The clues table gets nothing, because no log line is parsed as a
     * clue.
     */
    private void convertLegacyLogs()
    {
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss");

        File scrollStatsFolder = new File(plugin.getDataFolder() + File.separator + "logs");
        File[] files = scrollStatsFolder.listFiles();

        // Collects every distinct player UUID that got at least one imported line. Its size is the
        // "players converted" count logged at the end.
        Set<UUID> skippedPlayers = new HashSet<>();
        if (files != null)
        {
            // Both statements are prepared once and reused for all files. Their batches are
            // flushed after each file, so a failure in one file's batch does not drop rows from
            // files already sent.
            PreparedStatement scrollsInsertQuery = database.prepareStatement(Queries.INSERT_SCROLL);
            PreparedStatement rewardsInsertQuery = database.prepareStatement(Queries.INSERT_REWARD);

            for (File file : files)
            {
                if (file == null) continue;

                String fileName = file.getName();
                // The name must be exactly 14 characters: a 10-character yyyy-MM-dd date followed
                // by ".log". Anything else in the folder is skipped before the date parse, which
                // would otherwise throw.
                if (fileName.length() != 14 || !fileName.substring(10, fileName.length()).equals(".log"))
                {
                    // Only daily log files (yyyy-MM-dd.log) are imported
                    continue;
                }
                LocalDate fileDate = LocalDate.parse(fileName.substring(0, 10), dateFormatter);

                try (BufferedReader br = new BufferedReader(new FileReader(file)))
                {
                    String line;
                    while ((line = br.readLine()) != null)
                    {
                        // Any parse failure on one line, such as a short line or a bad time, is
                        // swallowed so that only that line is skipped and the rest of the file is
                        // still read.
                        try
                        {
                            // The time of day comes from characters 1 to 8 of the line in HH:mm:ss
                            // form, so character 0 is expected to be a single leading symbol. It
                            // is combined with the date from the file name.
                            LocalDateTime time = LocalDateTime.of(fileDate, LocalTime.parse(line.substring(1, 9), timeFormatter));

                            if (line.contains(" completed a "))
                            {
                                String[] info = line.split(" completed a ");
                                // The player name is the second space-separated token before the
                                // marker text. The tier is the first token after it.
                                String playerName = info[0].trim().split(" ")[1];
                                String tier = info[1].trim().split(" ")[0];

                                // The player is looked up by name, so the UUID is whatever the
                                // server resolves for that name now, not necessarily the one it
                                // had when the line was written.
                                OfflinePlayer player = Bukkit.getOfflinePlayer(playerName);

                                if (player != null)
                                {
                                    UUID uuid = player.getUniqueId();
                                    skippedPlayers.add(uuid);

                                 scrollsInsertQuery.setString(1, uuid.toString());
                                 scrollsInsertQuery.setString(2, tier);
                                 scrollsInsertQuery.setObject(3, time);
                                    scrollsInsertQuery.addBatch();
                                }
                            }
                            else if (line.contains(" received reward "))
                            {
                                String[] info = line.split(" received reward ");
                                String playerName = info[0].trim().split(" ")[1];
                                // For reward lines, the first token after the marker is the reward
                                // name and the last token is the tier. Any words in between are
                                // ignored.
                                String[] clueInfo = info[1].split(" ");
                                String rewardName = clueInfo[0];
                                String tier = clueInfo[clueInfo.length - 1];

                                OfflinePlayer player = Bukkit.getOfflinePlayer(playerName);

                                if (player != null)
                                {
                                    UUID uuid = player.getUniqueId();
                                    skippedPlayers.add(uuid);

                                    rewardsInsertQuery.setString(1, uuid.toString());
                                    rewardsInsertQuery.setString(2, tier);
                                    rewardsInsertQuery.setString(3, rewardName);
                                    rewardsInsertQuery.setObject(4, time);
                                    rewardsInsertQuery.addBatch();
                                }
                            }
                        } catch (Exception exception) {}
                    }
                } catch (Exception exception)
                {
                    exception.printStackTrace();
                }

                try {scrollsInsertQuery.executeBatch(); } catch (SQLException throwables) { throwables.printStackTrace(); }
                try { rewardsInsertQuery.executeBatch(); } catch (SQLException throwables) { throwables.printStackTrace(); }
            }
        }

        ScrollHelper.logInfo(ScrollHelper.prefixColor + "==============================================================");
        ScrollHelper.logInfo(String.format("Converted %d players", skippedPlayers.size()));
        ScrollHelper.logInfo("Legacy log conversion complete");
        ScrollHelper.logInfo(ScrollHelper.prefixColor + "==============================================================");
    }

    /**
     * Get a player's {@link ClueTally}
     *
     * @param player The player to get stats from
     * @return {@link ClueTally} associated with the player parameter
     */
    public ClueTally getStats(OfflinePlayer player)
    {
        // If the player is not cached, an empty tally is stored and returned. Calls made before an
        // async load finishes therefore see zeros, and that load later replaces this entry.
        return playerStats.computeIfAbsent(player.getUniqueId(), uuid -> newStats(player, uuid));
    }

    public void recordScroll(Player player, String tier)
    {
        // The cached count goes up immediately so that lookups match at once. The database row is
        // written later on an async task.
        getStats(player).addFound(tier);

        // The UUID string is read here on the calling thread so the async task does not need to
        // touch the Player object.
        String playerUuid = player.getUniqueId().toString();

        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> insertScroll(playerUuid, tier));
    }

    public void recordClue(Player player, String tier, String clueType)
    {
        getStats(player).addSolved(tier);

        String playerUuid = player.getUniqueId().toString();

        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> insertClue(playerUuid, tier, clueType));
    }

    public void recordReward(Player player, String tier, String reward)
    {
        // A received reward is counted with addRead, so the reward total lives in the tally's
        // "read" counter.
        getStats(player).addRead(tier);

        String playerUuid = player.getUniqueId().toString();

        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> insertReward(playerUuid, tier, reward));
    }

    private void queueStatsLoad(OfflinePlayer player)
    {
        UUID uuid = player.getUniqueId();

        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> loadStats(uuid));
    }

    private void loadAllStats()
    {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, this::loadStatsFromDatabase);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event)
    {
        // With offline placeholders on, the full load already covers every player, so joins
        // trigger no per-player load and quits do not evict anyone.
        if (ClueScrolls.get().getSettings().isOfflinePlaceholders()) return;

        queueStatsLoad(event.getPlayer());
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event)
    {
        if (ClueScrolls.get().getSettings().isOfflinePlaceholders()) return;

        playerStats.remove(event.getPlayer().getUniqueId());
    }


    /**
     * Runs three grouped queries. Each row is expected to hold a UUID, a tier and an integer
     * count, in that order. Counts are added into whatever tally the UUID already has, so one
     * player's scrolls, clues and rewards all end up in the same entry. An exception stops only
     * the query it happens in, and the later queries still run.
     */
    private void loadStatsFromDatabase()
    {
        // Load scrolls
        PreparedStatement scrollsQuery = database.prepareStatement(Queries.SELECT_ALL_SCROLLS);
        try
        {
            ResultSet rs = scrollsQuery.executeQuery();

            while (rs.next())
            {
                UUID uuid = UUID.fromString(rs.getString(1));

                // A row whose first column is not a valid UUID makes UUID.fromString throw, which
                // ends this whole query loop, not just that row.
                playerStats.computeIfAbsent(uuid, sUuid -> createScrollStats(uuid, sUuid)).addFound(rs.getString(2), rs.getInt(3));
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }


        // Load clues
        PreparedStatement cluesQuery = database.prepareStatement(Queries.SELECT_ALL_CLUES);
        try
        {
            ResultSet rs = cluesQuery.executeQuery();
            while (rs.next())
            {
                UUID uuid = UUID.fromString(rs.getString(1));

                playerStats.computeIfAbsent(uuid, sUuid -> createClueStats(uuid, sUuid)).addSolved(rs.getString(2), rs.getInt(3));
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }


        // Load rewards
        PreparedStatement rewardsQuery = database.prepareStatement(Queries.SELECT_ALL_REWARDS);
        try
        {
            ResultSet rs = rewardsQuery.executeQuery();
            while (rs.next())
            {
                UUID uuid = UUID.fromString(rs.getString(1));

                playerStats.computeIfAbsent(uuid, sUuid -> createRewardStats(uuid, sUuid)).addRead(rs.getString(2), rs.getInt(3));
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private static ClueTally createRewardStats(UUID uuid, UUID sUuid)
    {
        return new ClueTally(uuid);
    }

    private static ClueTally createClueStats(UUID uuid, UUID sUuid)
    {
        return new ClueTally(uuid);
    }

    private static ClueTally createScrollStats(UUID uuid, UUID sUuid)
    {
        return new ClueTally(uuid);
    }

    /**
     * Builds a new tally from three per-player queries, where each row is a tier and a count. It
     * then stores the tally with put, replacing any cached entry, including one that getStats or a
     * record call created while this load was running.
     */
    private void loadStats(UUID uuid)
    {
        ClueTally clueTally = new ClueTally(uuid);

        // Load scrolls
        PreparedStatement scrollsQuery = database.prepareStatement(Queries.SELECT_PLAYER_SCROLLS);
        try
        {
            scrollsQuery.setString(1, uuid.toString());
            ResultSet rs = scrollsQuery.executeQuery();

            while (rs.next())
            {
                // Columns here start at 1 with the tier, unlike the full load, because the UUID is
                // bound as the query parameter rather than returned.
                clueTally.addFound(rs.getString(1), rs.getInt(2));
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        PreparedStatement cluesQuery = database.prepareStatement(Queries.SELECT_PLAYER_CLUES);
        try
        {
            cluesQuery.setString(1, uuid.toString());
            ResultSet rs = cluesQuery.executeQuery();
            while (rs.next())
            {
                clueTally.addSolved(rs.getString(1), rs.getInt(2));
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }


        PreparedStatement rewardsQuery = database.prepareStatement(Queries.SELECT_PLAYER_REWARDS);
        try
        {
            rewardsQuery.setString(1, uuid.toString());
            ResultSet rs = rewardsQuery.executeQuery();
            while (rs.next())
            {
                clueTally.addRead(rs.getString(1), rs.getInt(2));
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }


        playerStats.put(uuid, clueTally);
    }

    private void insertReward(String playerUuid, String tier, String reward)
    {
        try
        {
            PreparedStatement q = database.prepareStatement(Queries.INSERT_REWARD);
            q.setString(1, playerUuid);
            q.setString(2, tier);
            q.setString(3, reward);
            // The timestamp is taken when the async task runs, which can be slightly later than
            // the event that scheduled it.
            q.setObject(4, LocalDateTime.now());
            q.execute();
        } catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    private void insertClue(String playerUuid, String tier, String clueType)
    {
        try
        {
            PreparedStatement q = database.prepareStatement(Queries.INSERT_CLUE);
            q.setString(1, playerUuid);
            q.setString(2, tier);
            q.setString(3, clueType);
            q.setObject(4, LocalDateTime.now());
            q.execute();
        } catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    private void insertScroll(String playerUuid, String tier)
    {
        try
        {
            PreparedStatement q = database.prepareStatement(Queries.INSERT_SCROLL);
            q.setString(1, playerUuid);
            q.setString(2, tier);
            q.setObject(3, LocalDateTime.now());
            q.execute();
        } catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    private static ClueTally newStats(OfflinePlayer player, UUID uuid)
    {
        // The tally is built from the player's own UUID, which is the same value getStats passes
        // in as the map key.
        return new ClueTally(player.getUniqueId());
    }
}
