/*
 * Registers each subcommand of the "cluescrolls" command under a keyword in the constructor, and
 * handles the case where no arguments are given. When the parsed argument list is empty, execute
 * either opens the main menu or shows help, depending on the defaultCommandOpenShop setting. When
 * there is at least one argument, execute returns true and does nothing itself. The message sender
 * is read once from the plugin singleton and is shared by execute, showHelp and showNoPermission.
 */
package com.syvivio.dev.cluescrolls.command;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.config.ClueConfig;
import com.syvivio.dev.cluescrolls.command.admin.AddCommand;
import com.syvivio.dev.cluescrolls.command.admin.AddItemCommand;
import com.syvivio.dev.cluescrolls.command.admin.ChestCommand;
import com.syvivio.dev.cluescrolls.command.admin.ClearCommand;
import com.syvivio.dev.cluescrolls.command.admin.CustomTriggerCommand;
import com.syvivio.dev.cluescrolls.command.admin.EditRewardCommand;
import com.syvivio.dev.cluescrolls.command.admin.EditorCommand;
import com.syvivio.dev.cluescrolls.command.admin.GetRewardCommand;
import com.syvivio.dev.cluescrolls.command.admin.GiveAllCommand;
import com.syvivio.dev.cluescrolls.command.admin.GiveClueCommand;
import com.syvivio.dev.cluescrolls.command.admin.GiveItemCommand;
import com.syvivio.dev.cluescrolls.command.admin.GivePlayerCommand;
import com.syvivio.dev.cluescrolls.command.admin.HelpCommand;
import com.syvivio.dev.cluescrolls.command.admin.RehookCommand;
import com.syvivio.dev.cluescrolls.command.admin.ReloadCommand;
import com.syvivio.dev.cluescrolls.command.admin.RemoveRewardCommand;
import com.syvivio.dev.cluescrolls.command.admin.RewardInfoCommand;
import com.syvivio.dev.cluescrolls.command.admin.RewardsListCommand;
import com.syvivio.dev.cluescrolls.common.command.ArgumentParser;
import com.syvivio.dev.cluescrolls.common.command.SubCommandExecutor;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.registry.CommandName;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClueScrollsCommand extends SubCommandExecutor {
    /**
     * Taken from ClueScrolls.get() at construction, so the plugin's message sender must already
     * exist when this command is created.
     */
    private final MessageSender messages;

    public ClueScrollsCommand() {
        // Passes the plugin instance and the label "cluescrolls" to the base executor.
        super(ClueScrolls.get(), "cluescrolls");
        messages = ClueScrolls.get().getMessageSender();
        // Keywords do not always match class names: "shop" maps to GiveClueCommand,
        // "resetcooldown" to ClearCommand, "addcommand" to AddCommand and "givereward" to
        // GiveItemCommand.
        addSubCommand("help", new HelpCommand());
        addSubCommand("shop", new GiveClueCommand());
        addSubCommand("reload", new ReloadCommand());
        addSubCommand("getreward", new GetRewardCommand());
        addSubCommand("listrewards", new RewardsListCommand());
        addSubCommand("additem", new AddItemCommand());
        addSubCommand("addcommand", new AddCommand());
        addSubCommand("removereward", new RemoveRewardCommand());
        addSubCommand("rewardinfo", new RewardInfoCommand());
        addSubCommand("resetcooldown", new ClearCommand());
        addSubCommand("give", new GivePlayerCommand());
        addSubCommand("giveall", new GiveAllCommand());
        addSubCommand("rehook", new RehookCommand());
        addSubCommand("editreward", new EditRewardCommand());
        addSubCommand("editor", new EditorCommand());
        addSubCommand("customtrigger", new CustomTriggerCommand());
        addSubCommand("givereward", new GiveItemCommand());
        addSubCommand("chest", new ChestCommand());
    }

    @Override
    public boolean execute(CommandSender sender, String[] args) {
        // Without arguments the menu is opened when enabled, otherwise the help is shown
        if (new ArgumentParser().parse(args).build().size() == 0) {
            // Settings are looked up on each call rather than kept in a field.
            ClueConfig chestConfig = ClueScrolls.get().getSettings();
            if (chestConfig.defaultCommandOpenShop) {
                // The MENU permission is checked only on the menu path; the help path below has no
                // permission check here.
                if (!sender.hasPermission(CommandName.MENU.toString())) {
                    messages.sendObjectToSender(sender, Messages.NO_PERMISSION);
                    return false;
                }
                // A console sender gets PLAYER_ONLY through broadcastObjectToConsole, not through
                // sendObjectToSender.
                if (!(sender instanceof Player)) {
                    messages.broadcastObjectToConsole(Messages.PLAYER_ONLY);
                } else {
                    ClueScrolls.get().getMainMenu().onOpen((Player) sender);
                }
            } else {
                showHelp(sender);
            }
            // Every empty-argument path returns false, including the path that opens the menu.
            return false;
        }
        // Reached only when at least one argument was parsed.
        return true;
    }

    @Override
    public void showHelp(CommandSender sender) {
        // Uses HelpCommand's static help output, passing this command's message sender.
        HelpCommand.showHelp(sender, messages);
    }

    @Override
    public void showNoPermission(CommandSender sender) {
        // Sends the same NO_PERMISSION message that the menu path uses.
        messages.sendObjectToSender(sender, Messages.NO_PERMISSION);
    }
}
