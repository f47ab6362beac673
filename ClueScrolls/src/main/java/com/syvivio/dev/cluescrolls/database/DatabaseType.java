package com.syvivio.dev.cluescrolls.database;

/**
 * The kinds of database the plugin can store its data in (database.type in database.yml).
 */
public enum DatabaseType {
    H2, SQL
}
