/*
 * Shows the details of one reward in a tier, or among the global rewards. execute looks the reward
 * up with getReward and fills a set of placeholders. The extra fields and the message chosen
 * depend on whether the reward is an item or a text reward. tabComplete suggests tiers plus
 * "global", then reward names from the selected map, in the same way as the remove-reward command.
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
import com.syvivio.dev.cluescrolls.reward.type.ItemReward;
import com.syvivio.dev.cluescrolls.reward.type.TextReward;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;

public class RewardInfoCommand implements SubCommand
{
    private final MessageSender messenger = ClueScrolls.get().getMessageSender();

    @Override
    public void execute(CommandSender sender, List<String> args)
    {
        // Index 1 is the tier and index 2 the reward name; any other count shows only the usage
        // message.
        if (args.size() != 3)
        {
            messenger.sendObjectToSender(sender, Messages.REWARD_INFO_USAGE);
            return;
        }

        String tier = args.get(1);
        String name = args.get(2);
        // A null result is the not-found case; the tier is passed as typed, not lowercased.
        BaseReward reward = ClueScrolls.get().getRewardManager().getReward(tier, name);

        if (reward == null)
        {
            messenger.sendObjectToSenderWithOptions(sender, Messages.REWARD_INFO_NOT_FOUND, new MessagePlaceholders().add("name", name));
            return;
        }
        // The "weight" placeholder takes the reward's getAmount, while "amount" below is the item
        // stack's own count.
        MessagePlaceholders placeholders = new MessagePlaceholders().add("reward_name", name).add("tier", tier).add("weight", reward.getAmount());

        // A reward that is neither an ItemReward nor a TextReward matches neither branch, so the
        // sender gets no message after the lookup.
        if (reward instanceof ItemReward)
        {
            ItemReward itemReward = (ItemReward) reward;
            // The type name is the material's toString and the damage is the item's durability
            // value; both are read from the stored item stack.
            placeholders.add("amount", itemReward.getItem().getAmount()).add("type_name", itemReward.getItem().getType().toString()).add("damage", itemReward.getItem().getDurability());
            messenger.sendObjectToSenderWithOptions(sender, Messages.REWARD_INFO_ITEM, placeholders);
        } else if (reward instanceof TextReward)
        {
            TextReward textReward = (TextReward) reward;
            // All text lines are joined by StringUtils2.joinValues into the single "command"
            // placeholder.
            placeholders.add("command", StringUtils2.joinValues(textReward.getLines()));
            messenger.sendObjectToSenderWithOptions(sender, Messages.REWARD_INFO_COMMAND, placeholders);
        }
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args)
    {
        switch (args.size())
        {
            case 2:
                List<String> possibleTiers = ClueScrollsAPI.getInstance().getTiers();
                possibleTiers.add("global");
                return possibleTiers.stream().filter((tier) -> matchesTier(args, tier)).collect(Collectors.toList());
            case 3:
            {
                // Because of the lowercasing, "Rare" and "rare" both select the "rare" entry, and
                // any case of "global" picks globalRewards.
                String tier = args.get(1).toLowerCase();
                if (tier.equals("global"))
                    return ClueScrolls.get().getRewardManager().globalRewards.keySet().stream().filter((reward) -> matchesGlobalReward(args, reward)).collect(Collectors.toList());
                else
                {
                    Map<String, BaseReward> tierRewards = ClueScrolls.get().getRewardManager().tierRewards.get(tier);
                    // With no map for the tier there are no reward names to suggest.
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
        return CommandName.REWARD_INFO.toString();
    }

    private static boolean matchesTierReward(List<String> args, String reward)
    {
        // Reward names use startsWithCaseSensitive, while the tier match below uses startsWithIgnoreCase.
        return StringUtils2.startsWithCaseSensitive(args.get(2), reward);
    }

    /**
     * Global reward names use the same case-sensitive prefix test as tier rewards.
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
