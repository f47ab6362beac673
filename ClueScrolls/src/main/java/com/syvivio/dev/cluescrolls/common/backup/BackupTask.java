/*
 * Defines a backup job that subclasses run through execute, plus a helper that creates the
 * plugin's backups subfolder and any missing parent folders.
 */
package com.syvivio.dev.cluescrolls.common.backup;

import java.io.File;

import org.bukkit.plugin.Plugin;

public abstract class BackupTask {
    /**
     * Performs the backup.
     */
    public abstract void execute();

    public static void createBackupFolder(Plugin plugin){
        File f = new File(plugin.getDataFolder() + File.separator + "backups");
        f.mkdirs();
    }
}
