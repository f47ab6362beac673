/*
 * Every statement reads its table name from StatsListener when getQuery runs, and uses the
 * single-supplier QueryPair, so H2 and SQL get the same text. The inserts add one row per event.
 * The selects count those rows, either per uuid and tier or per tier for one bound uuid.
 */
package com.syvivio.dev.cluescrolls.database;

import com.syvivio.dev.cluescrolls.chestgui.StatsListener;

/**
 * Statements for the statistics tables: one row per completed scroll, completed clue and received
 * reward; the counts are grouped by tier.
 */
public class Queries {
    public static final QueryPair INSERT_SCROLL = new QueryPair(
            () -> "INSERT INTO " + StatsListener.scrollsTable + " (uuid, tier, date) VALUES (?, ?, ?)");
    /**
     * Unlike scrolls, clue and reward rows store one extra column, cluetype or reward, before the
     * date.
     */
    public static final QueryPair INSERT_CLUE = new QueryPair(
            () -> "INSERT INTO " + StatsListener.cluesTable + " (uuid, tier, cluetype, date) VALUES (?, ?, ?, ?)");
    public static final QueryPair INSERT_REWARD = new QueryPair(
            () -> "INSERT INTO " + StatsListener.rewardsTable + " (uuid, tier, reward, date) VALUES (?, ?, ?, ?)");
    /**
     * Returns uuid, tier and a count. For example, three scroll rows for one player in one tier
     * give a single row with count 3.
     */
    public static final QueryPair SELECT_ALL_SCROLLS = new QueryPair(
            () -> "SELECT uuid, tier, COUNT(*) FROM " + StatsListener.scrollsTable + " GROUP BY uuid, tier");
    public static final QueryPair SELECT_ALL_CLUES = new QueryPair(
            () -> "SELECT uuid, tier, COUNT(*) FROM " + StatsListener.cluesTable + " GROUP BY uuid, tier");
    public static final QueryPair SELECT_ALL_REWARDS = new QueryPair(
            () -> "SELECT uuid, tier, COUNT(*) FROM " + StatsListener.rewardsTable + " GROUP BY uuid, tier");
    /**
     * Binds only the uuid. A player with no rows gets an empty result rather than a zero count.
     */
    public static final QueryPair SELECT_PLAYER_SCROLLS = new QueryPair(
            () -> "SELECT tier, COUNT(*) FROM " + StatsListener.scrollsTable + " WHERE uuid = ? GROUP BY tier");
    public static final QueryPair SELECT_PLAYER_CLUES = new QueryPair(
            () -> "SELECT tier, COUNT(*) FROM " + StatsListener.cluesTable + " WHERE uuid = ? GROUP BY tier");
    public static final QueryPair SELECT_PLAYER_REWARDS = new QueryPair(
            () -> "SELECT tier, COUNT(*) FROM " + StatsListener.rewardsTable + " WHERE uuid = ? GROUP BY tier");
}
