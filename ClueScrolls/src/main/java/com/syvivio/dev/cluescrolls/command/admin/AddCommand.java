/*
 * Creates a TextReward that holds one or more command strings under a tier and name, with a
 * weight. Checks run in this order: argument count, duplicate reward, weight parse, negative
 * weight. Nothing is stored until all four pass. Tab completion suggests only the tier position,
 * from the API's tier list plus the pseudo-tier "global".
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
import com.syvivio.dev.cluescrolls.reward.type.TextReward;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;

public class AddCommand implements SubCommand {
    private final MessageSender messages;

    public AddCommand() {
        messages = ClueScrolls.get().getMessageSender();
    }

    @Override
    public void execute(CommandSender sender, List<String> args) {
        // Index 0 is the subcommand keyword, so at least 5 means keyword, tier, name, weight and
        // at least one word of reward text.
        if (args.size() < 5) {
            messages.sendObjectToSender(sender, Messages.ADD_COMMAND_USAGE);
            return;
        }
        String tier = args.get(1);
        String name = args.get(2);
        String weightString = args.get(3);
        StringBuilder rewardString = new StringBuilder();
        // Joins every word from index 4 with single spaces, so
        // ["addcommand","t","n","2","say","hi"] gives "say hi ". The trim below removes the
        // trailing space.
        for (int i = 4; i < args.size(); i++) {
            rewardString.append(args.get(i)).append(" ");
        }
        rewardString = new StringBuilder(rewardString.toString().trim());

        double weight = 0;

        // The weight placeholder holds the raw text the user typed, so error messages echo input
        // that failed to parse.
        MessagePlaceholders placeholders = new MessagePlaceholders()
                .add("name", name)
                .add("weight", weightString)
                .add("tier", tier);
        // Checked before the weight is parsed, so a duplicate name is reported even when the
        // weight is also invalid.
        if (ClueScrolls.get().getRewardManager().hasReward(tier, name)) {
            messages.sendObjectToSenderWithOptions(sender, Messages.COMMAND_REWARD_EXISTS, placeholders);
            return;
        }

        try {
            weight = Double.parseDouble(weightString);
        } catch (NumberFormatException e) {
            messages.sendObjectToSenderWithOptions(sender, Messages.ADD_COMMAND_INVALID_WEIGHT, placeholders);
            return;
        }

        // Only negative values are rejected, so a weight of 0 is accepted.
        if (weight < 0) {
            messages.sendObjectToSenderWithOptions(sender, Messages.ADD_COMMAND_INVALID_WEIGHT, placeholders);
            return;
        }

        // Several commands are separated by ';'
        ArrayList<String> list = new ArrayList<>();
        // Pieces are not trimmed, so "a; b" gives "a" and " b". String.split drops trailing empty
        // pieces, so "a;b;" gives two entries.
        if (rewardString.toString().contains(";")) {
            list.addAll(Arrays.asList(rewardString.toString().split(";")));
        } else {
            list.add(rewardString.toString());
        }
        ClueScrolls.get().getRewardManager().addReward(tier, name, new TextReward(tier, name, weight, list));
        messages.sendObjectToSenderWithOptions(sender, Messages.ADD_COMMAND_SUCCESS, placeholders);
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args) {
        switch (args.size()) {
            case 2:
                List<String> tiers = ClueScrollsAPI.getInstance().getTiers();
                // "global" is added as an extra tier choice next to the API's tiers.
                tiers.add("global");
                // Keeps tiers that StringUtils2.startsWithIgnoreCase matches against the tier
                // being typed at index 1.
                return tiers.stream().filter(run -> isTierMatch(args, run)).collect(Collectors.toList());
            case 3:
            case 4:
            default:
                return null;
        }
    }

    @Override
    public String getPermission() {
        // The permission node is the toString of the CommandName constant.
        return CommandName.ADD_COMMAND.toString();
    }

    private static boolean isTierMatch(List<String> list, String string) {
        return StringUtils2.startsWithIgnoreCase(list.get(1), string);
    }

}
