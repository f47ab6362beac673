/*
 * Stores a copy of the item in the player's hand as an ItemReward under a tier and name, with a
 * weight. The sender type and the held item are checked before the argument count, so a console
 * always gets PLAYER_ONLY, even with wrong usage. The duplicate and weight checks follow the same
 * order as AddCommand. Tab completion suggests only tiers plus "global".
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
import com.syvivio.dev.cluescrolls.reward.type.ItemReward;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Adds an ItemReward built from the item in the player's hand.
 */
public class AddItemCommand implements SubCommand {
    private final MessageSender messages;

    public AddItemCommand() {
        messages = ClueScrolls.get().getMessageSender();
    }

    @Override
    public void execute(CommandSender sender, List<String> args) {
        if (!(sender instanceof Player)) {
            messages.sendObjectToSender(sender, Messages.PLAYER_ONLY);
            return;
        }
        Player player = (Player) sender;
        // An empty hand is treated as either null or AIR by the check below.
        ItemStack stack = player.getItemInHand();
        if (stack == null || stack.getType() == Material.AIR) {
            messages.sendObjectToSender(sender, Messages.ADD_ITEM_NO_ITEM);
            return;
        }
        // Exactly keyword, tier, name and weight are required; unlike AddCommand, extra words are
        // rejected.
        if (args.size() != 4) {
            messages.sendObjectToSender(sender, Messages.ADD_ITEM_USAGE);
            return;
        }
        String tier = args.get(1);
        String name = args.get(2);
        String weightString = args.get(3);
        double weight = 0;

        MessagePlaceholders placeholders = new MessagePlaceholders()
                .add("name", name)
                .add("weight", weightString)
                .add("tier", tier);
        if (ClueScrolls.get().getRewardManager().hasReward(tier, name)) {
            // Uses REWARD_EXISTS, whereas AddCommand uses COMMAND_REWARD_EXISTS for the same
            // situation.
            messages.sendObjectToSenderWithOptions(sender, Messages.REWARD_EXISTS, placeholders);
            return;
        }

        try {
            weight = Double.parseDouble(weightString);
        } catch (NumberFormatException e) {
            messages.sendObjectToSenderWithOptions(sender, Messages.ADD_ITEM_INVALID_WEIGHT, placeholders);
            return;
        }
        // Zero passes; only negative weights are refused.
        if (weight < 0) {
            messages.sendObjectToSenderWithOptions(sender, Messages.ADD_ITEM_INVALID_WEIGHT, placeholders);
            return;
        }
        // The clone means later changes to the held stack, such as using it up, do not alter the
        // stored reward.
        ClueScrolls.get().getRewardManager().addReward(tier, name, new ItemReward(tier, name, weight, stack.clone()));
        messages.sendObjectToSenderWithOptions(sender, Messages.ADD_ITEM_SUCCESS, placeholders);
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args) {
        switch (args.size()) {
            case 2:
                List<String> tiers = ClueScrollsAPI.getInstance().getTiers();
                tiers.add("global");
                // Filters by the tier typed at index 1, ignoring case.
                return tiers.stream().filter(run -> isTierMatch(args, run)).collect(Collectors.toList());
            case 3:
            case 4:
            default:
                return null;
        }
    }

    @Override
    public String getPermission() {
        // The permission node comes from the ADD_ITEM constant.
        return CommandName.ADD_ITEM.toString();
    }

    private static boolean isTierMatch(List<String> list, String string) {
        return StringUtils2.startsWithIgnoreCase(list.get(1), string);
    }
}
