/*
 * Lists every global reward and every tier with its rewards by filling message templates in nested
 * loops. Each reward name replaces %reward_name% in an entry template, and each tier's entries are
 * spliced into that tier's template. The results are sent as two placeholders of REWARDS_LIST.
 */
package com.syvivio.dev.cluescrolls.command.admin;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.command.SubCommand;
import com.syvivio.dev.cluescrolls.common.text.MessagePlaceholders;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.registry.CommandName;

import java.util.List;

import org.bukkit.command.CommandSender;

public class RewardsListCommand implements SubCommand
{

    private final MessageSender messenger = ClueScrolls.get().getMessageSender();

    @Override
    public void execute(CommandSender sender, List<String> args)
    {
        StringBuilder globalRewards = new StringBuilder();
        for (String string : ClueScrolls.get().getRewardManager().globalRewards.keySet())
        {
            // Entries are joined with nothing between them, so any separator must come from the
            // template; with no global rewards the string stays empty.
            globalRewards.append(Messages.REWARDS_LIST_GLOBAL_ENTRY.toString().replace("%reward_name%", string));
        }

        StringBuilder tiers = new StringBuilder();
        for (String tierName : ClueScrolls.get().getRewardManager().tierRewards.keySet())
        {
            String tierDisplay = Messages.REWARDS_LIST_TIER_ENTRY.toString().replace("%tier%", tierName);
            StringBuilder rewards = new StringBuilder();
            // The tier name comes from keySet, so get finds that tier's reward map.
            for (String rewardName : ClueScrolls.get().getRewardManager().tierRewards.get(tierName).keySet())
            {
                rewards.append(Messages.REWARDS_LIST_TIER_REWARD_ENTRY.toString().replace("%reward_name%", rewardName));
            }
            // For tier "rare" with rewards "gem" and "coin", the tier entry gets "rare" for %tier%
            // and the two reward entries, in key order, for %tier_rewards_list%.
            tierDisplay = tierDisplay.replace("%tier_rewards_list%", rewards.toString());

            tiers.append(tierDisplay);
        }


        MessagePlaceholders placeholders = new MessagePlaceholders().add("global_rewards", globalRewards.toString()).add("tier_rewards", tiers.toString());

        messenger.sendObjectToSenderWithOptions(sender, Messages.REWARDS_LIST, placeholders);

    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args)
    {
        return null;
    }

    @Override
    public String getPermission()
    {
        return CommandName.LIST_REWARDS.toString();
    }
}
