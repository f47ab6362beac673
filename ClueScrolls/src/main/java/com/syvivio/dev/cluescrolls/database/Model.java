/*
 * Each constant is a QueryPair whose lambdas read ChestStorage.chestTableName or
 * CooldownStorage.cooldownTableName only when getQuery is called. Only SAVE_CHEST has separate
 * text per dialect. The other constants use one statement for both H2 and SQL.
 */
package com.syvivio.dev.cluescrolls.database;

import com.syvivio.dev.cluescrolls.chestgui.ChestStorage;
import com.syvivio.dev.cluescrolls.chestgui.CooldownStorage;

/**
 * Statements for the scroll chest and cooldown tables. Cooldown identifiers match ignoring case,
 * as they do in memory.
 */
public class Model {
    /**
     * H2 gets MERGE … KEY(uuid) and SQL gets INSERT … ON DUPLICATE KEY UPDATE. Both upsert on
     * uuid, so each player keeps at most one chest row.
     */
    public static final QueryPair SAVE_CHEST = new QueryPair(
            () -> "MERGE INTO " + ChestStorage.chestTableName + " (uuid, chest) KEY(uuid) VALUES (?, ?)",
            () -> "INSERT INTO " + ChestStorage.chestTableName + " (uuid, chest) VALUES (?, ?) ON DUPLICATE KEY UPDATE chest = VALUES(chest)");
    public static final QueryPair LOAD_CHEST = new QueryPair(
            () -> "SELECT chest FROM " + ChestStorage.chestTableName + " WHERE uuid = ?");
    /**
     * Bind the five values in the listed column order: uuid, identifier, cooldown_raw,
     * date_created, date_expires.
     */
    public static final QueryPair INSERT_COOLDOWN = new QueryPair(
            () -> "INSERT INTO " + CooldownStorage.cooldownTableName + " (uuid, identifier, cooldown_raw, date_created, date_expires) VALUES (?, ?, ?, ?, ?)");
    /**
     * The second parameter is a cutoff. Rows whose date_expires is not strictly greater than it
     * are left out.
     */
    public static final QueryPair SELECT_COOLDOWNS = new QueryPair(
            () -> "SELECT identifier, cooldown_raw, date_created, date_expires FROM " + CooldownStorage.cooldownTableName + " WHERE uuid = ? AND date_expires > ?");
    public static final QueryPair DELETE_PLAYER_COOLDOWN = new QueryPair(
            () -> "DELETE FROM " + CooldownStorage.cooldownTableName + " WHERE uuid = ? AND LOWER(identifier) = LOWER(?)");
    public static final QueryPair DELETE_COOLDOWNS_BY_IDENTIFIER = new QueryPair(
            () -> "DELETE FROM " + CooldownStorage.cooldownTableName + " WHERE LOWER(identifier) = LOWER(?)");
    public static final QueryPair DELETE_PLAYER_COOLDOWNS = new QueryPair(
            () -> "DELETE FROM " + CooldownStorage.cooldownTableName + " WHERE uuid = ?");
    /**
     * Has no WHERE clause, so it clears the cooldowns of every player.
     */
    public static final QueryPair DELETE_ALL_COOLDOWNS = new QueryPair(
            () -> "DELETE FROM " + CooldownStorage.cooldownTableName);
}
