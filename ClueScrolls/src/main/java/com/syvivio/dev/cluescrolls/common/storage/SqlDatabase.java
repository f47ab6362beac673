/*
 * Builds the MariaDB JDBC URL once from the connection settings. Each open() call connects with
 * the stored username and password and sets the inherited connection field.
 */
package com.syvivio.dev.cluescrolls.common.storage;

import java.sql.DriverManager;
import java.sql.SQLException;

/** A MySQL or MariaDB server database, through the MariaDB driver packed with the plugin. */
public class SqlDatabase extends Database {
    private final String url;
    private final String username;
    private final String password;

    public SqlDatabase(String hostname, String port, String dbname, String username, String password, boolean useSSL, boolean allowPublicKeyRetrieval) {
        this.url = "jdbc:mariadb://" + hostname + ":" + port + "/" + dbname + "?sslMode=" + (useSSL ? "trust" : "disable") + "&allowPublicKeyRetrieval=" + allowPublicKeyRetrieval;
        this.username = username;
        this.password = password;
    }

    @Override
    public void open() throws Exception {
        Class.forName("org.mariadb.jdbc.Driver");
        connection = DriverManager.getConnection(url, username, password);
    }
}
