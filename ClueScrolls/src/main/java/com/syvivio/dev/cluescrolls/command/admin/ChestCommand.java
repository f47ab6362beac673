/*
 * Asks the scroll inventory manager to refresh the sending player's chest inventory, but only when
 * the chest inventory is enabled in the config held since construction.
 */
package com.syvivio.dev.cluescrolls.command.admin;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.config.ClueConfig;
import com.syvivio.dev.cluescrolls.common.command.SubCommand;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.registry.CommandName;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChestCommand implements SubCommand {
    private final MessageSender messages;
    /**
     * Captured once at construction; the enabled flag is read from this stored object on each
     * execute.
     */
    private final ClueConfig config;

    public ChestCommand() {
        messages = ClueScrolls.get().getMessageSender();
        config = ClueScrolls.get().getSettings();
    }

    @Override
    public void execute(CommandSender sender, List<String> args) {
        // The feature check comes before the player check, so a console gets CHEST_DISABLED when
        // the feature is off.
        if (!config.isChestInvEnabled()) {
            messages.sendObjectToSender(sender, Messages.CHEST_DISABLED);
            return;
        }
        if (!(sender instanceof Player)) {
            messages.sendObjectToSender(sender, Messages.PLAYER_ONLY);
            return;
        }
        Player player = (Player) sender;
        ClueScrolls.get().getScrollInventoryManager().refreshPlayerChest(player);
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args) {
        // Offers no completions at any argument position.
        return null;
    }

    @Override
    public String getPermission() {
        return CommandName.CHEST.toString();
    }
}
