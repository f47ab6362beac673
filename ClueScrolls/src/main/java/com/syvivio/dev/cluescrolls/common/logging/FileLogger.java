/*
 * Appends timestamped lines to a per-day log file in the plugin's logs folder. The constructor
 * picks the file from the current date only once, so an instance keeps writing to that file after
 * midnight. Each log call reopens the file in append mode, writes one line and closes it again.
 */
package com.syvivio.dev.cluescrolls.common.logging;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.plugin.Plugin;

public class FileLogger {
    private static final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    File logFile;

    public FileLogger(Plugin plugin){
        logFile = new File(plugin.getDataFolder() + File.separator + "logs", dateFormat.format(new Date()) + ".log");

        if(!logFile.exists()){
            logFile.getParentFile().mkdirs();
            try{
                logFile.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    private void write(String text){
        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(logFile, true));
            writer.append(text);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void log(String message){
        // For example, the message "hi" logged at 14:05:09 is written as "[14:05:09]: hi" followed
        // by a newline.
        write("[" + timeFormat.format(new Date()) + "]: " + message + "\n");
    }
}
