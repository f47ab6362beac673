/*
 * Implements a give subcommand that makes clue scrolls or crystals of a tier or mystery kind and
 * hands them to an online player. It also supplies tab completion for that subcommand. execute
 * checks its input in a fixed order: argument count, target player, permission to give to others,
 * kind, type, amount, then the named tier. At the first failure it sends a message and stops. Only
 * after every check passes are the items built, the recipient and sender told, and each item put
 * in the inventory or dropped. tabComplete suggests values for the argument being typed, choosing
 * config names from the earlier arguments.
 */
package com.syvivio.dev.cluescrolls.command.give;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.command.SubCommand;
import com.syvivio.dev.cluescrolls.common.text.MessagePlaceholders;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.common.util.MiscUtils;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.registry.CommandName;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.StringUtil;

public class GiveCommand implements SubCommand {

    /**
     * Fetched from the plugin singleton when the command object is created, so ClueScrolls.get()
     * must already be usable at that point.
     */
    private final MessageSender messages = ClueScrolls.get().getMessageSender();

    @Override
    public void execute(CommandSender sender, List<String> args) {
        // Index 0 is never read. Indexes 1 to 4 are player, kind (scroll or crystal), type (tier
        // or mystery) and the config name. An optional index 5 holds the amount, so only sizes 5
        // and 6 are accepted.
        if (args.size() != 5 && args.size() != 6) {
            messages.sendObjectToSender(sender, Messages.GIVE_USAGE);
            return;
        }

        String playerName = args.get(1);
        // Kind and type are lower-cased so "Scroll" or "TIER" pass the checks below. The config
        // name at index 4 is passed on as typed.
        String type = args.get(2).toLowerCase();
        String scroll = args.get(3).toLowerCase();
        String value = args.get(4);

        // Only online players can be found here. A null result stops the command with the typed
        // name in the message.
        Player player = Bukkit.getPlayer(playerName);
        if (player == null) {
            messages.sendObjectToSenderWithOptions(sender, Messages.PLAYER_NOT_FOUND, new MessagePlaceholders().add("player", playerName));
            return;
        }

        // A player naming someone other than themselves also needs the GIVE_OTHERS permission. A
        // non-player sender, such as the console, skips this check.
        if (sender instanceof Player && !player.equals(sender)) {
            if (!sender.hasPermission(CommandName.GIVE_OTHERS.toString())) {
                messages.sendObjectToSender(sender, Messages.GIVE_OTHERS_NO_PERMISSION);
                return;
            }
        }

        if (!type.equals("scroll") && !type.equals("crystal")) {
            messages.sendObjectToSender(sender, Messages.GIVE_INVALID_KIND);
            return;
        }

        if (!scroll.equals("tier") && !scroll.equals("mystery")) {
            messages.sendObjectToSender(sender, Messages.GIVE_INVALID_TYPE);
            return;
        }

        int amount = 1;
        // This placeholder set gains keys as checks proceed ("type", then "amount", then "scrolls"
        // or "player"), so each later message sees every value added before it.
        MessagePlaceholders messageBuilder = new MessagePlaceholders().add("type", value);
        if (args.size() == 6) {
            String amountString = args.get(5);
            try {
                // Text such as "abc", "2.5" or a number beyond int range throws here. The raw text
                // is then shown as the amount in the error.
                amount = Integer.parseInt(amountString);
            } catch (Exception e) {
                messages.sendObjectToSenderWithOptions(sender, Messages.GIVE_INVALID_AMOUNT, messageBuilder.add("amount", amountString));
                return;
            }
        }
        messageBuilder.add("amount", amount);

        // parseInt accepts "0" and "-3", so zero and negative amounts are rejected here. With no
        // sixth argument the amount stays 1.
        if (amount < 1) {
            messages.sendObjectToSenderWithOptions(sender, Messages.GIVE_AMOUNT_TOO_LOW, messageBuilder);
            return;
        }
        // Collects every item to hand over, scrolls as well as crystals.
        List<ItemStack> crystals = new ArrayList<ItemStack>();

        // Kind and type were already checked, so some inner case always runs. Each case checks the
        // name against its own config set and, on failure, lists that set's keys under "scrolls".
        switch (type) {
            case "scroll":
                switch (scroll) {
                    case "tier":
                        if (!ScrollHelper.isClueTier(value)) {
                            messageBuilder.add("scrolls", MiscUtils.join(ClueScrolls.get().getSettings().tiers.keySet()));
                            messages.sendObjectToSenderWithOptions(sender, Messages.GIVE_UNKNOWN_SCROLL_TIER, messageBuilder);
                            return;
                        }
                        // Builds one item per unit of amount, so an amount of 3 adds three
                        // separate stacks to the list.
                        for (int x = 0; x < amount; x++) {
                            crystals.add(ScrollHelper.createClueScroll(value, true, player.getUniqueId(), player.getName()));
                        }
                        // The recipient's message gets only the amount placeholder, while the
                        // sender's success message also carries type and player.
                        messages.sendAllWithOptions(player, ScrollHelper.getTierScrollGivenMessage(value), new MessagePlaceholders().add("amount", amount));
                        messageBuilder.add("player", player.getName());
                        messages.sendObjectToSenderWithOptions(sender, Messages.GIVE_SCROLLS_SUCCESS, messageBuilder);
                        break;
                    case "mystery":
                        if (!ScrollHelper.isMysteryTier(value)) {
                            messageBuilder.add("scrolls", MiscUtils.join(ClueScrolls.get().getSettings().mysteryScrolls.keySet()));
                            messages.sendObjectToSenderWithOptions(sender, Messages.GIVE_UNKNOWN_MYSTERY_SCROLL, messageBuilder);
                            return;
                        }
                        for (int x = 0; x < amount; x++) {
                            crystals.add(ScrollHelper.createMysteryScroll(value, true, player.getUniqueId().toString()));
                        }
                        messages.sendAllWithOptions(player, ScrollHelper.getMysteryScrollGivenMessage(value), new MessagePlaceholders().add("amount", amount));
                        messageBuilder.add("player", player.getName());
                        messages.sendObjectToSenderWithOptions(sender, Messages.GIVE_SCROLLS_SUCCESS, messageBuilder);
                        break;
                }
                break;
            case "crystal":
                switch (scroll) {
                    case "tier":
                        if (!ScrollHelper.isClueTier(value)) {
                            messageBuilder.add("scrolls", MiscUtils.join(ClueScrolls.get().getSettings().tiers.keySet()));
                            messages.sendObjectToSenderWithOptions(sender, Messages.GIVE_UNKNOWN_CRYSTAL_TIER, messageBuilder);
                            return;
                        }
                        for (int x = 0; x < amount; x++) {
                            crystals.add(ScrollHelper.createCrystal(value, player.getUniqueId().toString(), player.getName()));
                        }
                        messages.sendAllWithOptions(player, ScrollHelper.getTierCrystalGivenMessage(value), new MessagePlaceholders().add("amount", amount));
                        messageBuilder.add("player", player.getName());
                        messages.sendObjectToSenderWithOptions(sender, Messages.GIVE_CRYSTALS_SUCCESS, messageBuilder);
                        break;
                    case "mystery":
                        if (!ScrollHelper.isCrystalTier(value)) {
                            messageBuilder.add("scrolls", MiscUtils.join(ClueScrolls.get().getSettings().mysteryCrystals.keySet()));
                            messages.sendObjectToSenderWithOptions(sender, Messages.GIVE_UNKNOWN_MYSTERY_CRYSTAL, messageBuilder);
                            return;
                        }
                        for (int x = 0; x < amount; x++) {
                            crystals.add(ScrollHelper.createMysteryCrystal(value, player.getUniqueId().toString(), player.getName()));
                        }
                        messages.sendAllWithOptions(player, ScrollHelper.getMysteryCrystalGivenMessage(value), new MessagePlaceholders().add("amount", amount));
                        messageBuilder.add("player", player.getName());
                        messages.sendObjectToSenderWithOptions(sender, Messages.GIVE_CRYSTALS_SUCCESS, messageBuilder);
                        break;
                }
                break;
        }

        // Items are placed only after all messages are sent. The free-slot check runs for each
        // item, so once the inventory fills, the rest drop at the player's location.
        for (ItemStack crystal : crystals) {
            if (player.getInventory().firstEmpty() == -1) {
                player.getWorld().dropItem(player.getLocation(), crystal);
            } else {
                player.getInventory().addItem(crystal);
            }
        }
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args) {
        // The list size is the index of the argument being typed plus one, so size 2 completes the
        // player name and size 6 the amount.
        switch (args.size()) {
            case 2:
                List<String> players = new ArrayList<String>();
                // Offers names of online players whose names begin with the typed text, compared
                // ignoring case.
                for (Player player : MiscUtils.getOnlinePlayers()) {
                    if (MiscUtils.startsWithIgnoreCase(args.get(1), player.getName())) {
                        players.add(player.getName());
                    }
                }
                return players;
            case 3:
                List<String> type = Arrays.asList("scroll", "crystal");
                // Bukkit's StringUtil adds to the new list each option that starts with the typed
                // text, ignoring case.
                return StringUtil.copyPartialMatches(args.get(2), type, new ArrayList<>());
            case 4:
                return Stream.of("tier", "mystery").filter(e -> matchesType(args, e)).collect(Collectors.toList());
            case 5:
                // Stays null when the kind or type typed earlier is not recognised. The earlier
                // words are compared ignoring case, so "Crystal" picks the crystal sets here.
                List<String> scrolls = null;
                if (args.get(2).equalsIgnoreCase("scroll")) {
                    if (args.get(3).equalsIgnoreCase("tier")) {
                        scrolls = ClueScrolls.get().getSettings().tiers.keySet().stream().filter(e -> matchesTierScroll(args, e)).collect(Collectors.toList());
                    } else if (args.get(3).equalsIgnoreCase("mystery")) {
                        scrolls = ClueScrolls.get().getSettings().mysteryScrolls.keySet().stream().filter(e -> matchesMysteryScroll(args, e)).collect(Collectors.toList());
                    }
                } else if (args.get(2).equalsIgnoreCase("crystal")) {
                    if (args.get(3).equalsIgnoreCase("tier")) {
                        scrolls = ClueScrolls.get().getSettings().tiers.keySet().stream().filter(e -> matchesTierCrystal(args, e)).collect(Collectors.toList());
                    } else if (args.get(3).equalsIgnoreCase("mystery")) {
                        scrolls = ClueScrolls.get().getSettings().mysteryCrystals.keySet().stream().filter(e -> matchesMysteryCrystal(args, e)).collect(Collectors.toList());
                    }
                }

                return scrolls;
            case 6:
                // Only "1" is offered for the amount, whatever has been typed.
                return Arrays.asList("1");
        }

        // Any other argument count yields null.
        return null;
    }

    @Override
    public String getPermission() {
        // The permission is the string form of CommandName.GIVE.
        return CommandName.GIVE.toString();
    }

    /**
     * This and the next three helpers all test a config name against the text at index 4, the name
     * being typed. They differ only in which branch of tabComplete calls them.
     */
    private static boolean matchesMysteryCrystal(List<String> args, String e) {
        return MiscUtils.startsWithIgnoreCase(args.get(4), e);
    }

    private static boolean matchesTierCrystal(List<String> args, String e) {
        return MiscUtils.startsWithIgnoreCase(args.get(4), e);
    }

    private static boolean matchesMysteryScroll(List<String> args, String e) {
        return MiscUtils.startsWithIgnoreCase(args.get(4), e);
    }

    private static boolean matchesTierScroll(List<String> args, String e) {
        return MiscUtils.startsWithIgnoreCase(args.get(4), e);
    }

    /**
     * Tests "tier" or "mystery" against the text at index 3, the type being typed.
     */
    private static boolean matchesType(List<String> args, String e) {
        return MiscUtils.startsWithIgnoreCase(args.get(3), e);
    }
}
