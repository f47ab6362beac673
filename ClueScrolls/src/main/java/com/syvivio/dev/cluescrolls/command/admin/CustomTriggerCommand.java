/*
 * Fires a named custom trigger for an online player through customTriggerHandler.fireCustom, with
 * an optional repeat amount that defaults to 1. The arguments are keyword, player name, trigger
 * identifier and optional amount. The sender gets an error message for bad usage, a non-numeric
 * amount or an amount below 1, and a success message after the trigger fires.
 */
package com.syvivio.dev.cluescrolls.command.admin;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.command.SubCommand;
import com.syvivio.dev.cluescrolls.common.text.MessagePlaceholders;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.registry.CommandName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CustomTriggerCommand implements SubCommand {
    private final MessageSender messages;

    public CustomTriggerCommand() {
        messages = ClueScrolls.get().getMessageSender();
    }

    @Override
    public void execute(CommandSender sender, List<String> args) {
        // Accepts 3 arguments (no amount) or 4 (with an amount).
        if (args.size() != 3 && args.size() != 4) {
            messages.sendObjectToSender(sender, Messages.CUSTOM_TRIGGER_USAGE);
            return;
        }
        String playerName = args.get(1);
        String customTrigger = args.get(2);
        // The player is resolved by name as an OfflinePlayer; if that player is not online, the
        // method returns without sending any message.
        OfflinePlayer player = Bukkit.getOfflinePlayer(playerName);
        if (!player.isOnline()) return;
        Player onlinePlayer = player.getPlayer();
        int amount = 1;
        MessagePlaceholders placeholders = new MessagePlaceholders()
                .add("identifier", customTrigger)
                .add("player", onlinePlayer.getName());
        if (args.size() == 4) {
            String amountText = args.get(3);
            try {
                // A value such as "abc" or "3.5" fails to parse and is reported with the raw text
                // as the amount.
                amount = Integer.parseInt(amountText);
            } catch (Exception e) {
                messages.sendObjectToSenderWithOptions(sender, Messages.CUSTOM_TRIGGER_INVALID_AMOUNT, placeholders.add("amount", amountText));
                return;
            }
        }
        // Added only after parsing, so the messages below show the numeric value.
        placeholders.add("amount", amount);
        // For example, "0" or "-2" parses but is reported as AMOUNT_TOO_LOW.
        if (amount < 1) {
            messages.sendObjectToSenderWithOptions(sender, Messages.CUSTOM_TRIGGER_AMOUNT_TOO_LOW, placeholders);
            return;
        }
        ClueScrolls.get().customTriggerHandler.fireCustom(onlinePlayer, customTrigger, amount);
        messages.sendObjectToSenderWithOptions(sender, Messages.CUSTOM_TRIGGER_SUCCESS, placeholders);
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args) {
        switch (args.size()) {
            case 2:
                List<String> players = new ArrayList<>();
                // Suggests online player names that match the text typed at index 1.
                for (Player player : StringUtils2.getOnlinePlayers()) {
                    if (StringUtils2.startsWithIgnoreCase(args.get(1), player.getName())) players.add(player.getName());
                }
                return players;
            case 3:
                return null;
            case 4:
                // Suggests the default amount "1" for the fourth position.
                return Arrays.asList("1");
            default:
                return null;
        }
    }

    @Override
    public String getPermission() {
        return CommandName.CUSTOM_TRIGGER.toString();
    }
}
