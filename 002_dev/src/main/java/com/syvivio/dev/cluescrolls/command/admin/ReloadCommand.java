package com.syvivio.dev.cluescrolls.command.admin;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.command.SubCommand;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.registry.ClueItemUtil;
import com.syvivio.dev.cluescrolls.registry.CommandName;

import java.util.List;

import org.bukkit.command.CommandSender;

public class ReloadCommand implements SubCommand
{

    private final MessageSender messenger = ClueScrolls.get().getMessageSender();

    @Override
    public void execute(CommandSender sender, List<String> args)
    {
        ClueItemUtil.log(ClueItemUtil.HIGHLIGHT + "==============================================================");
        ClueItemUtil.log("Reloading config and messages...");
        // Hash of the clue types taken before anything reloads. It is compared at the end, and
        // equal hashes are treated as no change.
        int original = ClueScrolls.get().getSettings().getClueTypes().hashCode();
        // Settings reload before messages, rewards, listeners and tasks. finishReload runs only
        // after all of them.
        ClueScrolls.get().getSettings().reload(true);
        ClueItemUtil.log("Reload config successful!");
        ClueScrolls.get().reloadMessages();
        ClueItemUtil.log("Reload messages successful!");

        ClueItemUtil.log("Reloading rewards....");
        ClueScrolls.get().getRewardManager().reload(true);
        ClueItemUtil.log("Rewards reloaded successfully!");

        ClueScrolls.get().reloadListeners();
        ClueScrolls.get().reloadTasks();

        ClueItemUtil.log("Reload complete.");
        // finishReload comes before the clue-type hash is read again for the rehook check.
        ClueScrolls.get().getSettings().finishReload();
        messenger.sendObjectToSender(sender, Messages.RELOAD_COMPLETE);
        ClueItemUtil.log(ClueItemUtil.HIGHLIGHT + "==============================================================");

        // rehook only when auto optimize is on and the clue types changed during the reload
        boolean changesHaveOccurred = ClueScrolls.get().getSettings().isAutoOptimize() && original != ClueScrolls.get().getSettings().getClueTypes().hashCode();
        // A rehook needs both auto optimize on and a changed hash. It runs after RELOAD_COMPLETE
        // has been sent.
        if (changesHaveOccurred)
        {
            ClueItemUtil.log("Auto optimize: Detected clue type changes. Running rehook...");
            ClueScrolls.get().rehook(sender);
        }
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args)
    {
        return null;
    }

    @Override
    public String getName()
    {
        return CommandName.RELOAD.toString();
    }


}
