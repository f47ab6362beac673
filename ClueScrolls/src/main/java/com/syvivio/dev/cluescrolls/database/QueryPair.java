package com.syvivio.dev.cluescrolls.database;

import java.util.function.Supplier;

/**
 * One statement in the H2 and the SQL dialect. The text is built when it is asked for, because the
 * table names are only known once the storages have read the configured prefix.
 */
public class QueryPair {
    private final Supplier<String> h2Query;
    private final Supplier<String> sqlQuery;

    public QueryPair(Supplier<String> query) {
        this(query, query);
    }

    public QueryPair(Supplier<String> h2Query, Supplier<String> sqlQuery) {
        this.h2Query = h2Query;
        this.sqlQuery = sqlQuery;
    }

    public String getQuery(DatabaseType type) {
        return (type == DatabaseType.H2 ? this.h2Query : this.sqlQuery).get();
    }
}
