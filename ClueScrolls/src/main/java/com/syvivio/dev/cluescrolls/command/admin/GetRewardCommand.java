/*
 * Gives the sender an inventory item for one reward. For an ItemReward this is the stored item;
 * for a TextReward it is an item built by ScrollHelper for that player. Exactly three arguments
 * are required: keyword, tier and name. The reward is looked up before the sender type is checked,
 * so a console sees GET_REWARD_NOT_FOUND for a missing reward and PLAYER_ONLY for an existing one.
 * Tab completion offers tiers plus "global", then the matching reward names of the chosen tier.
 */
package com.syvivio.dev.cluescrolls.command.admin;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.ClueScrollsAPI;
import com.syvivio.dev.cluescrolls.common.command.SubCommand;
import com.syvivio.dev.cluescrolls.common.text.MessagePlaceholders;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;
import com.syvivio.dev.cluescrolls.registry.CommandName;
import com.syvivio.dev.cluescrolls.reward.type.BaseReward;
import com.syvivio.dev.cluescrolls.reward.type.ItemReward;
import com.syvivio.dev.cluescrolls.reward.type.TextReward;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GetRewardCommand implements SubCommand {
    private final MessageSender messages;

    public GetRewardCommand() {
        messages = ClueScrolls.get().getMessageSender();
    }

    @Override
    public void execute(CommandSender sender, List<String> args) {
        // Exactly keyword, tier and name are required; extra words give the usage message.
        if (args.size() != 3) {
            messages.sendObjectToSender(sender, Messages.GET_REWARD_USAGE);
            return;
        }
        String tier = args.get(1);
        String name = args.get(2);
        // The lookup happens before the player check; see the overview for how this affects
        // console output.
        BaseReward reward = ClueScrolls.get().getRewardManager().getReward(tier, name);
        MessagePlaceholders placeholders = new MessagePlaceholders()
                .add("name", name)
                .add("tier", tier);
        if (reward == null) {
            messages.sendObjectToSenderWithOptions(sender, Messages.GET_REWARD_NOT_FOUND, placeholders);
            return;
        }
        if (!(sender instanceof Player)) {
            messages.sendObjectToSender(sender, Messages.PLAYER_ONLY);
            return;
        }
        Player player = (Player) sender;
        // Stays null unless one of the two known reward types below supplies an item.
        ItemStack item = null;
        // Only ItemReward and TextReward produce an item. Any other BaseReward subtype leaves
        // item null and is reported as not found.
        if (reward instanceof ItemReward) {
            item = ((ItemReward) reward).getItem();
        } else if (reward instanceof TextReward) {
            // Built on each call from the receiving player and the reward.
            item = ScrollHelper.createRewardCommandItem(player, (TextReward) reward);
        }
        if (item != null) {
            // The item goes straight into the sender's own inventory.
            player.getInventory().addItem(item);
            // Sent with sendObjectWithOptions to the player, who is the sender at this point.
            messages.sendObjectWithOptions(player, Messages.GET_REWARD_SUCCESS, placeholders);
        } else {
            messages.sendObjectToSenderWithOptions(sender, Messages.GET_REWARD_NOT_FOUND, placeholders);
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
                // The tier is lowercased for both the global check and the tierRewards lookup.
                String selectedTier = args.get(1).toLowerCase();
                if (selectedTier.equals("global")) {
                    // Global reward names come directly from the manager's globalRewards map keys
                    // and are matched case-sensitively.
                    return ClueScrolls.get().getRewardManager().globalRewards.keySet().stream().filter(run -> globalRewardStartsWithArg2(args, run)).collect(Collectors.toList());
                }
                Map<String, BaseReward> map = ClueScrolls.get().getRewardManager().tierRewards.get(selectedTier);
                // An unknown tier yields null instead of an empty list.
                return map == null ? null : map.keySet().stream().filter(run -> rewardStartsWithArg2(args, run)).collect(Collectors.toList());
            default:
                // Positions after the reward name get no suggestions.
                return null;
        }
    }

    @Override
    public String getPermission() {
        return CommandName.GET_REWARD.toString();
    }

    /**
     * rewardStartsWithArg2 and globalRewardStartsWithArg2 share the same body.
     */
    private static boolean rewardStartsWithArg2(List<String> list, String string) {
        return StringUtils2.startsWithCaseSensitive(list.get(2), string);
    }

    private static boolean globalRewardStartsWithArg2(List<String> list, String string) {
        return StringUtils2.startsWithCaseSensitive(list.get(2), string);
    }

    private static boolean startsWithArg1(List<String> list, String string) {
        // Tier matching ignores case, while reward-name matching is case-sensitive.
        return StringUtils2.startsWithIgnoreCase(list.get(1), string);
    }
}
