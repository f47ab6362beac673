/*
 * Clears purchase cooldowns for one player or for everyone, either for one cooldown identifier or
 * for all of them. execute checks the argument count, then checks the identifier against those
 * gathered from the configured purchase items. It then picks one of four PurchaseManager calls by
 * whether the name and the identifier equal "all". tabComplete offers online player names for the
 * second argument and known identifiers for the third, with "all" added to each list.
 */
package com.syvivio.dev.cluescrolls.command.admin;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.command.SubCommand;
import com.syvivio.dev.cluescrolls.common.text.MessagePlaceholders;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.registry.CommandName;
import com.syvivio.dev.cluescrolls.reward.ScrollItem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearCommand implements SubCommand
{
    private final MessageSender messenger = ClueScrolls.get().getMessageSender();

    @Override
    public void execute(CommandSender sender, List<String> args)
    {
        // Exactly three entries are needed: index 1 is the target name and index 2 the identifier,
        // while index 0 is not read here.
        if (args.size() != 3)
        {
            messenger.sendObjectToSender(sender, Messages.CLEAR_USAGE);
            return;
        }

        String name = args.get(1);
        String identifier = args.get(2);
        // The placeholders are built before validation so the invalid-identifier message can show
        // the identifier; "target" is added only after the clear succeeds.
        MessagePlaceholders placeholders = new MessagePlaceholders().add("identifier", identifier);
        // The literal "all" is accepted in any case even though it is not a configured identifier,
        // but any other identifier must match exactly because List.contains compares
        // case-sensitively.
        if (!getIdentifiers().contains(identifier) && !identifier.equalsIgnoreCase("all"))
        {
            messenger.sendObjectToSenderWithOptions(sender, Messages.CLEAR_INVALID_IDENTIFIER, placeholders);
            return;
        }

        // For the name "all", identifier "all" reloads the purchase cache, while a single
        // identifier goes to clearCooldown with no player given.
        if (name.equals("all"))
        {
            if (identifier.equalsIgnoreCase("all"))
                ClueScrolls.get().getPurchaseManager().reloadCache();
            else
                ClueScrolls.get().getPurchaseManager().clearCooldown(identifier);
        } else
        {
            // Looking up an offline player by name is deprecated in Bukkit, hence the suppression;
            // only the resulting UUID is passed on.
            @SuppressWarnings("deprecation")
            OfflinePlayer tempPlayer = Bukkit.getOfflinePlayer(name);

            if (identifier.equalsIgnoreCase("all"))
                ClueScrolls.get().getPurchaseManager().clearPlayerCooldowns(tempPlayer.getUniqueId());
            else
                ClueScrolls.get().getPurchaseManager().clearPlayerCooldown(tempPlayer.getUniqueId(), identifier);
        }
        placeholders.add("target", name);
        messenger.sendObjectToSenderWithOptions(sender, Messages.CLEARED, placeholders);
    }

    private static boolean matchesIdentifier(List<String> args, String tier)
    {
        return StringUtils2.startsWithCaseSensitive(args.get(2), tier);
    }

    public List<String> getIdentifiers()
    {
        // Each purchase item contributes its action's cooldown identifier, and distinct drops
        // repeats, so items with "daily", "daily" and "weekly" yield ["daily", "weekly"].
        return ClueScrolls.get().getSettings().purchaseItems.values().stream().map(ClearCommand::getIdentifier).distinct().collect(Collectors.toList());
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args)
    {
        switch (args.size())
        {
            case 2:
                List<String> players = new ArrayList<>();
                for (Player player : StringUtils2.getOnlinePlayers())
                {
                    if (StringUtils2.startsWithIgnoreCase(args.get(1), player.getName()))
                        players.add(player.getName());
                }
                // "all" is appended whatever has been typed, unlike the player names, which are
                // filtered by prefix above.
                players.add("all");

                return players;
            case 3:
                List<String> identifiers = getIdentifiers();
                identifiers.add("all");
                return identifiers.stream().filter((str) -> matchesIdentifier(args, str)).collect(Collectors.toList());
            default:
                return null;
        }
    }

    private static String getIdentifier(ScrollItem item)
    {
        return item.getPurchaseAction().getCooldownIdentifier();
    }

    @Override
    public String getPermission()
    {
        return CommandName.CLEAR.toString();
    }

}
