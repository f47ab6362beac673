package com.syvivio.dev.cluescrolls.common.storage;

import java.io.File;
import java.sql.DriverManager;
import java.sql.SQLException;

/** An embedded H2 database kept in the given file. */
public class H2Database extends Database {
    private final File file;

    public H2Database(File file) {
        this.file = file;
    }

    @Override
    public void open() throws Exception {
        Class.forName("org.h2.Driver");
        // Lower-case names, so tableExists finds the tables as they are named in the statements
        connection = DriverManager.getConnection("jdbc:h2:" + file.getAbsolutePath() + ";DATABASE_TO_LOWER=TRUE");
    }
}
