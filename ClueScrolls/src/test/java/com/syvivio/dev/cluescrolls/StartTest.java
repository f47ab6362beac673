/*
 * Checks that a plain start enables the plug-in and writes its default files, and that the help
 * text shows admin lines only to an operator.
 */
package com.syvivio.dev.cluescrolls;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {
    @Test void enablesWithDefaultFilesAndShowsHelpToAnAdmin() {
        start();
        assertTrue(ClueScrolls.get().isEnabled());
        for (String f : new String[]{"config.yml", "messages.yml", "rewards.yml", "database.yml"})
            assertTrue(new java.io.File(dir, "plugins/ClueScrolls/" + f).isFile(), f);
        s.run("op Alex");
        s.run("join Alex");
        String help = s.said("Alex /cluescrolls");
        // Help goes to the sender; Alex is an operator, so he gets the admin commands too.
        assertTrue(help.startsWith("[Alex] ]------ Clue Scrolls Help ------["), help);
        assertTrue(help.contains("/cluescrolls give (player)"), "admin lines");
        s.run("join Bo");
        assertFalse(s.said("Bo /cluescrolls").contains("/cluescrolls give"), "no admin lines without permission");
    }
}
