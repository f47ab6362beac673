/*
 * Removes one named reward from a tier, or from the global rewards. execute expects a tier and a
 * reward name, and checks hasReward before calling removeReward. It then reports either that the
 * reward was not found or that it was removed. tabComplete suggests tier names plus "global" for
 * the second argument, then reward names from the chosen map for the third.
 */
package com.syvivio.dev.cluescrolls.command.admin;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.ClueScrollsAPI;
import com.syvivio.dev.cluescrolls.common.command.SubCommand;
import com.syvivio.dev.cluescrolls.common.text.MessagePlaceholders;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.registry.CommandName;
import com.syvivio.dev.cluescrolls.reward.type.BaseReward;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;

public class RemoveRewardCommand implements SubCommand
{
    private final MessageSender messenger = ClueScrolls.get().getMessageSender();

    @Override
    public void execute(CommandSender sender, List<String> args)
    {
        // Index 1 is the tier and index 2 the reward name; any other argument count only shows the
        // usage message.
        if (args.size() != 3)
        {
            messenger.sendObjectToSender(sender, Messages.REMOVE_REWARD_USAGE);
            return;
        }

        // The tier reaches the reward manager as typed, without the lowercasing that tabComplete
        // applies.
        String tier = args.get(1);
        String name = args.get(2);


        // Only "name" is set for the not-found message; "tier" is added after the removal.
        MessagePlaceholders placeholders = new MessagePlaceholders().add("name", name);
        if (!ClueScrolls.get().getRewardManager().hasReward(tier, name))
        {
            messenger.sendObjectToSenderWithOptions(sender, Messages.REMOVE_REWARD_NOT_FOUND, placeholders);
            return;
        }

        ClueScrolls.get().getRewardManager().removeReward(tier, name);
        placeholders.add("tier", tier);
        messenger.sendObjectToSenderWithOptions(sender, Messages.REWARD_REMOVED, placeholders);

    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args)
    {
        switch (args.size())
        {
            case 2:
                List<String> possibleTiers = ClueScrollsAPI.getInstance().getTiers();
                // "global" is added to the list returned by getTiers before filtering, so it goes
                // through the same case-insensitive prefix test as the real tiers.
                possibleTiers.add("global");
                return possibleTiers.stream().filter((tier) -> matchesTier(args, tier)).collect(Collectors.toList());
            case 3:
            {
                // The tier is lowercased before a map is chosen, so typing "Rare" looks up the key
                // "rare" in tierRewards, and "GLOBAL" selects globalRewards.
                String tier = args.get(1).toLowerCase();
                if (tier.equals("global"))
                    return ClueScrolls.get().getRewardManager().globalRewards.keySet().stream().filter((reward) -> matchesGlobalReward(args, reward)).collect(Collectors.toList());
                else
                {
                    Map<String, BaseReward> tierRewards = ClueScrolls.get().getRewardManager().tierRewards.get(tier);
                    // An unknown tier has no entry, so no reward names are suggested for the third
                    // argument.
                    if (tierRewards == null)
                        return null;
                    return tierRewards.keySet().stream().filter((reward) -> matchesTierReward(args, reward)).collect(Collectors.toList());
                }
            }
            default:
                return null;
        }
    }

    @Override
    public String getPermission()
    {
        return CommandName.REMOVE_REWARD.toString();
    }

    private static boolean matchesTierReward(List<String> args, String reward)
    {
        // Reward names are matched with startsWithCaseSensitive, while tiers are matched with
        // startsWithIgnoreCase.
        return StringUtils2.startsWithCaseSensitive(args.get(2), reward);
    }

    /**
     * Uses the same case-sensitive prefix test as matchesTierReward.
     */
    private static boolean matchesGlobalReward(List<String> args, String reward)
    {
        return StringUtils2.startsWithCaseSensitive(args.get(2), reward);
    }

    private static boolean matchesTier(List<String> args, String tier)
    {
        return StringUtils2.startsWithIgnoreCase(args.get(1), tier);
    }

}
