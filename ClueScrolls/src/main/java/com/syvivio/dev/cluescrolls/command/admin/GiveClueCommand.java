package com.syvivio.dev.cluescrolls.command.admin;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.command.SubCommand;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.registry.CommandName;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The "shop" subcommand: opens the shop menu, where clue scrolls are bought, for the sender. No target argument is read.
 */
public class GiveClueCommand implements SubCommand
{
    private final MessageSender messenger = ClueScrolls.get().getMessageSender();

    @Override
    public void execute(CommandSender sender, List<String> args)
    {
        // The shop always opens for the sending player, so console and other non-player senders get
        // PLAYER_ONLY instead.
        if (sender instanceof Player)
        {
            Player player = (Player) sender;
            ClueScrolls.get().getMainMenu().onOpen(player);
        }
        else
            messenger.sendObjectToSender(sender, Messages.PLAYER_ONLY);
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args)
    {
        return null;
    }

    @Override
    public String getPermission()
    {
        return CommandName.GIVE.toString();
    }
}
