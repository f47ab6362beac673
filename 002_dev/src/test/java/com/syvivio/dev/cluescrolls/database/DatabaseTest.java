package com.syvivio.dev.cluescrolls.database;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.PluginTest;
import org.junit.jupiter.api.Test;

class DatabaseTest extends PluginTest {
    @Test void explore() throws Exception {
        File f = new File(dir, "plugins/ClueScrolls/database.yml");
        f.getParentFile().mkdirs();
        Files.writeString(f.toPath(), "version: 4.8.2\ndatabase:\n  type: mongo\n");
        start();
        System.out.println("ENABLED " + ClueScrolls.get().isEnabled());
        s.run("join Alex");
        System.out.println("GIVE " + s.said("/cluescrolls give Alex scroll tier easy", "Alex /cluescrolls chest", "Alex chat hello", "tick 5"));
    }
}
