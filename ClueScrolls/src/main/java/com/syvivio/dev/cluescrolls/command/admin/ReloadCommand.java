/*
 * Reloads settings, messages, rewards, listeners and tasks in a fixed order, logging each stage,
 * then tells the sender the reload finished. The clue-type names are hashed before and after the
 * reload. When auto optimize is on and the two hashes differ, a rehook follows.
 */
package com.syvivio.dev.cluescrolls.command.admin;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.command.SubCommand;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;
import com.syvivio.dev.cluescrolls.registry.CommandName;

import java.util.List;

import org.bukkit.command.CommandSender;

public class ReloadCommand implements SubCommand
{

    private final MessageSender messenger = ClueScrolls.get().getMessageSender();

    @Override
    public void execute(CommandSender sender, List<String> args)
    {
        ScrollHelper.logInfo(ScrollHelper.prefixColor + "==============================================================");
        ScrollHelper.logInfo("Reloading config and messages...");
        // Only the hash code of the clue-type names is kept, and it is compared with a fresh hash
        // once the reload is done.
        int original = ClueScrolls.get().getSettings().getClueTypeNames().hashCode();
        // Settings reload before messages, rewards, listeners and tasks. validateSettings runs only
        // after all of them.
        ClueScrolls.get().getSettings().reloadSettings(true);
        ScrollHelper.logInfo("Reload config successful!");
        ClueScrolls.get().reloadMessages();
        ScrollHelper.logInfo("Reload messages successful!");

        ScrollHelper.logInfo("Reloading rewards....");
        ClueScrolls.get().getRewardManager().reload(true);
        ScrollHelper.logInfo("Rewards reloaded successfully!");

        // Listeners and tasks are reloaded only after settings and rewards have been reloaded.
        ClueScrolls.get().reloadListeners();
        ClueScrolls.get().reloadTasks();

        ScrollHelper.logInfo("Reload complete.");
        // validateSettings comes before the clue-type hash is read again for the rehook check.
        ClueScrolls.get().getSettings().validateSettings();
        // The completion message goes out before any rehook, so the sender receives it even when a
        // rehook then runs.
        messenger.sendObjectToSender(sender, Messages.RELOAD_COMPLETE);
        ScrollHelper.logInfo(ScrollHelper.prefixColor + "==============================================================");

        // rehook only when auto optimize is on and the clue types changed during the reload
        boolean changesHaveOccurred = ClueScrolls.get().getSettings().isAutoOptimize() && original != ClueScrolls.get().getSettings().getClueTypeNames().hashCode();
        if (changesHaveOccurred)
        {
            ScrollHelper.logInfo("Auto optimize: Detected clue type changes. Running rehook...");
            ClueScrolls.get().rehook(sender);
        }
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args)
    {
        return null;
    }

    @Override
    public String getPermission()
    {
        return CommandName.RELOAD.toString();
    }


}
