/*
 * Changes either the name or the weight of an existing reward in a tier. Exactly five arguments
 * are required: keyword, tier, name, option and new value, with "name" or "weight" as the option
 * in any case. The reward is looked up before the option is examined, so a missing reward is
 * reported even when the option is also unknown. Tab completion goes step by step: tiers plus
 * "global", then reward names from the manager's globalRewards or tierRewards maps, then the two
 * option words.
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

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;

public class EditRewardCommand implements SubCommand {
    private final MessageSender messages;

    public EditRewardCommand() {
        messages = ClueScrolls.get().getMessageSender();
    }

    @Override
    public void execute(CommandSender sender, List<String> args) {
        // Because the new value is a single argument, a name or weight containing spaces cannot be
        // given.
        if (args.size() != 5) {
            messages.sendObjectToSender(sender, Messages.EDIT_REWARD_USAGE);
            return;
        }
        String tier = args.get(1);
        String name = args.get(2);
        String option = args.get(3);
        String newValue = args.get(4);
        // The "new" placeholder holds the raw new value for both options.
        MessagePlaceholders placeholders = new MessagePlaceholders()
                .add("name", name)
                .add("tier", tier)
                .add("new", newValue);

        BaseReward reward = ClueScrolls.get().getRewardManager().getReward(tier, name);
        // A null result means no reward with this name exists in the given tier.
        if (reward == null) {
            messages.sendObjectToSenderWithOptions(sender, Messages.EDIT_REWARD_NOT_FOUND, placeholders);
            return;
        }
        // The option is lowercased, so "Weight" and "WEIGHT" both select the weight branch.
        switch (option.toLowerCase()) {
            case "name":
                // A rename is refused when the target name already exists in the same tier. The
                // name placeholder is then set to the new value, so the message names the clashing
                // reward.
                if (ClueScrolls.get().getRewardManager().hasReward(tier, newValue)) {
                    placeholders.add("name", newValue);
                    messages.sendObjectToSenderWithOptions(sender, Messages.REWARD_EXISTS, placeholders);
                    return;
                }
                // The "old" placeholder takes reward.getText() rather than the name argument, and
                // it is read before the rename.
                placeholders.add("old", reward.getText());
                // The rename is identified by tier and old name, whereas the weight change below
                // passes the reward object itself.
                ClueScrolls.get().getRewardManager().renameReward(tier, name, newValue);
                messages.sendObjectToSenderWithOptions(sender, Messages.EDIT_REWARD_NAME_CHANGED, placeholders);
                break;
            case "weight":
                double weight;
                // Set to the raw text before parsing, so the invalid-weight message shows what was
                // typed.
                placeholders.add("weight", newValue);

                try {
                    weight = Double.parseDouble(newValue);
                } catch (NumberFormatException e) {
                    messages.sendObjectToSenderWithOptions(sender, Messages.EDIT_REWARD_INVALID_WEIGHT, placeholders);
                    return;
                }
                // A weight of 0 is allowed; only negative values are refused.
                if (weight < 0) {
                    messages.sendObjectToSenderWithOptions(sender, Messages.EDIT_REWARD_INVALID_WEIGHT, placeholders);
                    return;
                }
                // The old weight is read before setRewardWeight, so the message shows the previous
                // value.
                placeholders.add("old", reward.getAmount());
                ClueScrolls.get().getRewardManager().setRewardWeight(reward, weight);
                messages.sendObjectToSenderWithOptions(sender, Messages.EDIT_REWARD_WEIGHT_CHANGED, placeholders);
                break;
            default:
                // An unknown option shows the usage message and changes nothing.
                messages.sendObjectToSender(sender, Messages.EDIT_REWARD_USAGE);
                break;
        }
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args) {
        switch (args.size()) {
            case 2:
                List<String> tiers = ClueScrollsAPI.getInstance().getTiers();
                tiers.add("global");
                return tiers.stream().filter(run -> startsWithArg1(args, run)).collect(Collectors.toList());
            case 3:
                // The tier is lowercased before the global check and the map lookup, so "Global"
                // also selects global rewards.
                String selectedTier = args.get(1).toLowerCase();
                if (selectedTier.equals("global")) {
                    // Global reward names come directly from the manager's globalRewards map keys.
                    return ClueScrolls.get().getRewardManager().globalRewards.keySet().stream().filter(run -> globalRewardStartsWithArg2(args, run)).collect(Collectors.toList());
                }
                Map<String, BaseReward> map = ClueScrolls.get().getRewardManager().tierRewards.get(selectedTier);
                // An unknown tier has no map entry, so no suggestions are returned.
                return map == null ? null : map.keySet().stream().filter(run -> rewardStartsWithArg2(args, run)).collect(Collectors.toList());
            case 4:
                // Both option words are offered whatever has been typed so far.
                return Arrays.asList("name", "weight");
            case 5:
            default:
                return null;
        }
    }

    @Override
    public String getPermission() {
        return CommandName.EDIT_REWARD.toString();
    }

    /**
     * rewardStartsWithArg2 and globalRewardStartsWithArg2 have identical bodies and use
     * startsWithCaseSensitive, not the ignore-case helper used for tiers.
     */
    private static boolean rewardStartsWithArg2(List<String> list, String string) {
        return StringUtils2.startsWithCaseSensitive(list.get(2), string);
    }

    private static boolean globalRewardStartsWithArg2(List<String> list, String string) {
        return StringUtils2.startsWithCaseSensitive(list.get(2), string);
    }

    private static boolean startsWithArg1(List<String> list, String string) {
        // Tier matching ignores case, unlike the reward-name helpers above.
        return StringUtils2.startsWithIgnoreCase(list.get(1), string);
    }
}
