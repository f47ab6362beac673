/*
 * Opens the reward tier menu for the sending player. Any extra arguments are ignored, and a
 * console sender gets PLAYER_ONLY instead.
 */
package com.syvivio.dev.cluescrolls.command.admin;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.command.SubCommand;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.registry.CommandName;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EditorCommand implements SubCommand {
    private final MessageSender messages;

    public EditorCommand() {
        messages = ClueScrolls.get().getMessageSender();
    }

    @Override
    public void execute(CommandSender sender, List<String> args) {
        if (!(sender instanceof Player)) {
            messages.sendObjectToSender(sender, Messages.PLAYER_ONLY);
            return;
        }
        // The args list is never read, so extra words after the keyword have no effect.
        ClueScrolls.get().getRewardTierMenu().onOpen((Player) sender);
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args) {
        // Offers no completions at any argument position.
        return null;
    }

    @Override
    public String getPermission() {
        return CommandName.EDITOR.toString();
    }
}
