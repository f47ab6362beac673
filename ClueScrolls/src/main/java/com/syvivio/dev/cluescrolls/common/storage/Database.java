/*
 * Holds one JDBC connection that a subclass sets in open(). createStatement and getConnection use
 * that field, so open() must run first, and close does nothing while no connection has been set.
 */
package com.syvivio.dev.cluescrolls.common.storage;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/** A JDBC database; open() connects, the other methods use that connection. */
public abstract class Database {
    protected Connection connection;

    public abstract void open() throws Exception;

    public void close() throws SQLException {
        if (connection != null) {
            connection.close();
        }
    }

    public Statement createStatement() throws SQLException {
        return connection.createStatement();
    }

    public Connection getConnection() {
        return connection;
    }
}
