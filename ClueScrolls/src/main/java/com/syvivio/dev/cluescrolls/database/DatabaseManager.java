package com.syvivio.dev.cluescrolls.database;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.backup.BackupTask;
import com.syvivio.dev.cluescrolls.common.storage.Database;
import com.syvivio.dev.cluescrolls.common.storage.H2Database;
import com.syvivio.dev.cluescrolls.common.storage.SqlDatabase;
import com.syvivio.dev.cluescrolls.common.config.ConfigFile;
import com.syvivio.dev.cluescrolls.common.config.ConfigFileStore;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.md_5.bungee.api.ChatColor;

public class DatabaseManager extends BackupTask {

  private final ClueScrolls plugin;
  private final ConfigFile config;
  private Database database;
  private DatabaseType databaseType;

  public DatabaseManager(final ClueScrolls plugin) {
    this.plugin = plugin;

    final ConfigFileStore configFileStore = new ConfigFileStore(ClueScrolls.get());
    configFileStore.copyDefault("database.yml", "database.yml");
    this.config = configFileStore.getConfig("database.yml");

    this.execute();
  }

  /**
   * Connect to the database
   * 
   * @return true if the connection is successful else false
   */
  public boolean connect() {
    final String databaseTypeString = this.config.getString("database.type").toLowerCase();

    Database db;

    this.databaseType = null;
    try {
      this.databaseType = DatabaseType.valueOf(databaseTypeString.toUpperCase());
    } catch (final Exception e) {
      if (!"SQL".equalsIgnoreCase(databaseTypeString)) {
        ScrollHelper.logToConsole(databaseTypeString + " is not a valid database type", ChatColor.RED);
        e.printStackTrace();
        return false;
      }
      this.databaseType = DatabaseType.SQL;
    }
    switch (this.databaseType) {
      case H2:
        db = new H2Database(new File(this.plugin.getDataFolder(), this.config.getString("database.h2.file")));
        break;
      case SQL:
        final String section = "database.sql.";
        final String hostname = this.config.getString(section + "hostname");
        final String port = this.config.getString(section + "port");
        final String dbname = this.config.getString(section + "dbname");
        final String username = this.config.getString(section + "username");
        final String password = this.config.getString(section + "password");
        final boolean useSSL = this.config.getBoolean(section + "useSSL");
        final boolean allowPublicKeyRetrieval = this.config.getBoolean(section + "allowPublicKeyRetrieval");
        db = new SqlDatabase(hostname, port, dbname, username, password, useSSL, allowPublicKeyRetrieval);
        break;
      default:
        ScrollHelper.logToConsole(databaseTypeString + " is not a valid database type", ChatColor.RED);
        return false;
    }
    this.database = db;

    try {
      this.database.open();
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }

    ScrollHelper.logInfo("Database connected using " + databaseTypeString);
    return true;
  }

  public String getTablePrefix() {
    return this.config.getStringOrDefault("database.tables_prefix", "cluescrolls_");
  }

  /**
   * Disconnect from the database
   */
  public void disconnect() {
    try {
      this.database.close();
    } catch (final SQLException e) {
      e.printStackTrace();
    }
    ScrollHelper.logInfo("Database disconnected");
  }

  /**
   * Get a statement for querying the database.
   * 
   * @return the statement which can be used to query the database
   * @throws SQLException
   */
  public Statement getStatement() throws SQLException {
    return this.database.createStatement();
  }

  public PreparedStatement prepareStatement(final QueryPair queryPair){
    try {
      return this.database.getConnection().prepareStatement(queryPair.getQuery(this.databaseType));
    } catch (final SQLException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * For checking if a table currently exists
   *
   * @param tableName
   *          name of the table
   * @return true if the table currently exists else false
   */
  public boolean tableExists(final String tableName) {
    try {
      try (final ResultSet resultSet = this.database.getConnection().getMetaData().getTables(null, null, tableName, null)) {
        if (!resultSet.next()) {
          return false;
        }
      }
    } catch (final SQLException e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  @Override
  public void execute() {
    String version;
    int versionInt = 467; // assumed version when none is stored
    boolean createdBackup = false;

    if (this.config.getString("version") != null) {
      version = this.config.getString("version");
      version = version.replaceAll("\\.", "");
      versionInt = Integer.parseInt(version);
    }
    if (versionInt > Integer.parseInt(ClueScrolls.get().getDescription().getVersion().replaceAll("\\.", ""))) {
      ScrollHelper.logToConsole(
          String.format(
              "Warning: Your config version v%s is made for a newer version of ClueScrolls. "
                  + "You're currently running ClueScrolls v%s. It is recommended you update "
                  + "your ClueScrolls jar to at least that version to maintain functionality.",
              this.config.getStringOrDefault("version", "0.0.0"), ClueScrolls.get().getDescription().getVersion()), ChatColor.RED);
      return;
    }
    if (versionInt < 468) {
      createdBackup = true;

      // New options in config for SSL
      this.config.set("database.sql.useSSL", false);
      this.config.set("database.sql.allowPublicKeyRetrieval", true);
    }
    if (this.config.getString("version") == null
        || !this.config.getString("version").equals(ClueScrolls.get().getDescription().getVersion())) {
      createdBackup = true;
      this.config.set("version", null);
      if(this.config.getString("version") == null)
        this.config.setWithComment("version", ClueScrolls.get().getDescription().getVersion(), "Do not edit this!");
      else
        this.config.set("version", ClueScrolls.get().getDescription().getVersion());
    }

    if (createdBackup) {
      backupConfig();
    }
  }

  private void backupConfig() {
    try {
      String version = ClueScrolls.get().getDescription().getVersion();
      version = version.replaceAll("\\.", "");
      final File save = new File(ClueScrolls.get().getDataFolder(), "database.yml");
      final File backup = new File(ClueScrolls.get().getDataFolder() + File.separator + "backups" + File.separator + "database." + System.currentTimeMillis() + ".version" + version + ".yml");
      this.createBackupFolder(ClueScrolls.get());
      try (FileOutputStream out = new FileOutputStream(backup)) {
        Files.copy(Paths.get(save.getPath()), out);
      }
    } catch (final IOException e) {
      ScrollHelper.logToConsole("Failed to save backup of pre-update database.yml.", ChatColor.RED);
      ScrollHelper.logToConsole("Report this stack trace to Kestrel.", ChatColor.RED);
      e.printStackTrace();
    }
    this.config.save();
    this.config.reload();
  }

}
