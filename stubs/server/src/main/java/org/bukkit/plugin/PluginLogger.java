// Stand-in for the Bukkit API (no registry serves it): a plug-in's logger, prefixing its messages with [name].
package org.bukkit.plugin;

import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.Bukkit;

public class PluginLogger extends Logger {
    private final String prefix;

    public PluginLogger(Plugin context) {
        super(context.getClass().getCanonicalName(), null);
        prefix = "[" + context.getDescription().getName() + "] ";
        setParent(Bukkit.getServer() != null ? Bukkit.getLogger() : Logger.getGlobal());
    }
    @Override public void log(LogRecord record) { record.setMessage(prefix + record.getMessage()); super.log(record); }
}
