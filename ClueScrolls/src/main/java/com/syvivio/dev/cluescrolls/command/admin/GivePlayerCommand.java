/*
 * Gives clue scrolls or crystals to one named online player. execute checks the argument count,
 * finds the target and enforces the extra permission for giving to another player. It then
 * validates kind, type, amount and item name before creating the items through ScrollHelper. Both
 * the target and the sender are messaged before the items are added to the inventory or dropped at
 * the target's location. tabComplete follows the same argument order, suggesting online names, the
 * fixed kind and type words, configured names and a default amount.
 */
package com.syvivio.dev.cluescrolls.command.admin;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.command.SubCommand;
import com.syvivio.dev.cluescrolls.common.text.MessagePlaceholders;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;
import com.syvivio.dev.cluescrolls.registry.CommandName;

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

public class GivePlayerCommand implements SubCommand {

    private final MessageSender messenger = ClueScrolls.get().getMessageSender();

    @Override
    public void execute(CommandSender sender, List<String> args) {
        // Index 0 is not read. Player, kind, type and name sit at indexes 1 to 4 and an optional
        // amount at index 5, so only sizes 5 and 6 are accepted.
        if (!(args.size() == 5 || args.size() == 6)) {
            this.messenger.sendObjectToSender(sender, Messages.GIVE_USAGE);
            return;
        }

        String playerS = args.get(1);
        // Kind and type are lowercased to match the switch labels, while the item name keeps its
        // case.
        String kind = args.get(2).toLowerCase();
        String type = args.get(3).toLowerCase();
        String itemName = args.get(4);
        
        // The target is resolved before kind and type are checked, so an offline name is reported
        // even when later arguments are also wrong.
        Player player = Bukkit.getPlayer(playerS);
        if (player == null) {
            this.messenger.sendObjectToSenderWithOptions(sender, Messages.PLAYER_NOT_FOUND, new MessagePlaceholders().add("player", playerS));
            return;
        }
        // Giving to someone else needs an extra permission
        if (sender instanceof Player && !player.equals(sender) && !sender.hasPermission(CommandName.GIVE_OTHERS.toString())) {
            // Reached only by a Player sender who names someone other than themselves and lacks
            // the GIVE_OTHERS permission. A sender that is not a Player skips this check.
            this.messenger.sendObjectToSender(sender, Messages.GIVE_OTHERS_NO_PERMISSION);
            return;
        }
        
        if (!kind.equals("scroll") && !kind.equals("crystal")) {
            this.messenger.sendObjectToSender(sender, Messages.GIVE_INVALID_KIND);
            return;
        }
        
        if (!type.equals("tier") && !type.equals("mystery")) {
            this.messenger.sendObjectToSender(sender, Messages.GIVE_INVALID_TYPE);
            return;
        }
        
        int amount = 1;
        // One placeholder set collects type, amount, player and the list of valid names across the
        // checks, and it is used for every reply to the sender.
        MessagePlaceholders placeholders = new MessagePlaceholders().add("type", itemName);
        
        if (args.size() == 6) {
        	String amountS = args.get(5);
            try {
				// parseInt fails on non-numbers and on values beyond the int range, such as
				// 3000000000. The raw text is shown in the amount placeholder.
				amount = Integer.parseInt(amountS);
			} catch (Exception e) {
				this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVE_INVALID_AMOUNT, placeholders.add("amount", amountS));
				return;
			}
        }
        
        placeholders.add("amount", amount);
        
        // Values such as 0 or -5 parse but are refused here, so at least one item is created once
        // the name is valid.
        if (amount < 1) {
        	this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVE_AMOUNT_TOO_LOW, placeholders);
			return;
        }
        
        // Items are collected first and placed only after the switch, after the success reply has
        // gone out.
        List<ItemStack> items = new ArrayList<>();
        
        switch(kind) {
        case "scroll": {
        	switch(type) {
        	case "tier": {
        		// Tier scrolls are checked with isClueTier. An unknown name returns before any
        		// item is made, and the reply lists the keys of settings.tiers.
        		if (!ScrollHelper.isClueTier(itemName)) {
                    placeholders.add("scrolls", StringUtils2.joinValues(ClueScrolls.get().getSettings().tiers.keySet()));
                    this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVE_UNKNOWN_SCROLL_TIER, placeholders);
                    return; 
        		}
        		for(int i = 0; i < amount; i++) {
            		// Each scroll carries the target's UUID and name.
            		items.add(ScrollHelper.createClueScroll(itemName, true, player.getUniqueId(), player.getName()));
            	}
        		// The target gets the tier's given message with its own placeholder set, which
        		// holds just the amount.
        		this.messenger.sendAllWithOptions(player, ScrollHelper.getTierScrollGivenMessage(itemName), new MessagePlaceholders().add("amount", amount));
        		
                // The player placeholder uses the resolved player's name, which can differ from
                // the typed argument.
                placeholders.add("player", player.getName());
                this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVE_SCROLLS_SUCCESS, placeholders);
        		break;
        	}
        	case "mystery": {
        		if (!ScrollHelper.isMysteryTier(itemName)) {
                    placeholders.add("scrolls", StringUtils2.joinValues(ClueScrolls.get().getSettings().mysteryScrolls.keySet()));
                    this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVE_UNKNOWN_MYSTERY_SCROLL, placeholders);
                    return; 
        		}
        		for(int i = 0; i < amount; i++) {
            		items.add(ScrollHelper.createMysteryScroll(itemName, true, player.getUniqueId().toString()));
            	}
        		this.messenger.sendAllWithOptions(player, ScrollHelper.getMysteryScrollGivenMessage(itemName), new MessagePlaceholders().add("amount", amount));
        		
                placeholders.add("player", player.getName());
                this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVE_SCROLLS_SUCCESS, placeholders);
        		break;
        	}
        	}
        } break;
        case "crystal": {
        	switch(type) {
        	case "tier": {
        		// Tier crystals share names with tier scrolls: both the check and the listed names
        		// come from settings.tiers.
        		if (!ScrollHelper.isClueTier(itemName)) {
                    placeholders.add("scrolls", StringUtils2.joinValues(ClueScrolls.get().getSettings().tiers.keySet()));
                    this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVE_UNKNOWN_CRYSTAL_TIER, placeholders);
                    return; 
        		}
        		for(int i = 0; i < amount; i++) {
            		items.add(ScrollHelper.createCrystal(itemName, player.getUniqueId().toString(), player.getName()));
            	}
        		this.messenger.sendAllWithOptions(player, ScrollHelper.getTierCrystalGivenMessage(itemName), new MessagePlaceholders().add("amount", amount));
        		
                placeholders.add("player", player.getName());
                this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVE_CRYSTALS_SUCCESS, placeholders);
        		break;
        	}
        	case "mystery": {
        		// Mystery crystals are checked with isCrystalTier, and the error lists the keys of
        		// settings.mysteryCrystals.
        		if (!ScrollHelper.isCrystalTier(itemName)) {
                    placeholders.add("scrolls", StringUtils2.joinValues(ClueScrolls.get().getSettings().mysteryCrystals.keySet()));
                    this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVE_UNKNOWN_MYSTERY_CRYSTAL, placeholders);
                    return; 
        		}
        		for(int i = 0; i < amount; i++) {
            		items.add(ScrollHelper.createMysteryCrystal(itemName, player.getUniqueId().toString(), player.getName()));
            	}
        		this.messenger.sendAllWithOptions(player, ScrollHelper.getMysteryCrystalGivenMessage(itemName), new MessagePlaceholders().add("amount", amount));
        		
                placeholders.add("player", player.getName());
                this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVE_CRYSTALS_SUCCESS, placeholders);
        		break;
        	}
        	}
        } break;
        }
        
        // The free-slot check repeats for each item, so items that arrive after the last empty
        // slot fills are dropped at the target's location.
        for(ItemStack is : items) {
        	if (player.getInventory().firstEmpty() == -1) {
        		player.getWorld().dropItem(player.getLocation(), is);
            } else {
            	player.getInventory().addItem(is);
            }
        }
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args) {
        List<String> list = null;
        // args.size() minus one is the index being typed: 2 completes the player, 3 the kind, 4
        // the type, 5 the name and 6 the amount.
        switch (args.size()) {
            case 2: {
                list = new ArrayList<>();
        		for (Player player : StringUtils2.getOnlinePlayers()) {
        			if (StringUtils2.startsWithIgnoreCase(args.get(1), player.getName())) {
        				list.add(player.getName());
        			}
        		}
                break;
            }
            case 3: {
                list = Arrays.asList("scroll", "crystal");
                // Bukkit's copyPartialMatches keeps the words that start with the typed text,
                // ignoring case, and copies them into a new list.
                list = StringUtil.copyPartialMatches(args.get(2), list, new ArrayList<>());
            	break;
            }
            case 4: {
            	list = Stream.of("tier", "mystery")
                        .filter(s -> matchesType(args, s))
                        .collect(Collectors.toList());
            	break;
            }
            case 5: {
            	// Names are suggested only for a recognised kind and type, compared ignoring case.
            	// Otherwise list stays null.
            	if(args.get(2).equalsIgnoreCase("scroll")) {
            		if(args.get(3).equalsIgnoreCase("tier")) {
            			list = ClueScrolls.get().getSettings().tiers.keySet().stream()
            					.filter(s -> matchesScrollTierName(args, s))
                                .collect(Collectors.toList());
            		} else if(args.get(3).equalsIgnoreCase("mystery")) {
            			list = ClueScrolls.get().getSettings().mysteryScrolls.keySet().stream()
            					.filter(s -> matchesScrollMysteryName(args, s))
                                .collect(Collectors.toList());
            		}
            	} else if(args.get(2).equalsIgnoreCase("crystal")) {
            		if(args.get(3).equalsIgnoreCase("tier")) {
            			list = ClueScrolls.get().getSettings().tiers.keySet().stream()
            					.filter(s -> matchesCrystalTierName(args, s))
                                .collect(Collectors.toList());
            		} else if(args.get(3).equalsIgnoreCase("mystery")) {
            			list = ClueScrolls.get().getSettings().mysteryCrystals.keySet().stream()
            					.filter(s -> matchesCrystalMysteryName(args, s))
                                .collect(Collectors.toList());
            		}
            	}
                break;
            }
            case 6: {
            	// Only the default amount of 1 is suggested.
            	list = Arrays.asList("1");
            	break;
            }
            default: {
                list = null;
            }
        }
        
        return list;
    }

    @Override
    public String getPermission() {
        return CommandName.GIVE.toString();
    }

    /**
     * The name matchers all read the item name at index 4, while matchesType reads index 3.
     */
    private static boolean matchesCrystalMysteryName(List<String> args, String t) {
		return StringUtils2.startsWithIgnoreCase(args.get(4), t);
	}
    
    private static boolean matchesCrystalTierName(List<String> args, String t) {
		return StringUtils2.startsWithIgnoreCase(args.get(4), t);
	}
    
    private static boolean matchesScrollMysteryName(List<String> args, String t) {
		return StringUtils2.startsWithIgnoreCase(args.get(4), t);
	}
    
    private static boolean matchesScrollTierName(List<String> args, String t) {
		return StringUtils2.startsWithIgnoreCase(args.get(4), t);
	}

	private static boolean matchesType(List<String> args, String t) {
		return StringUtils2.startsWithIgnoreCase(args.get(3), t);
	}

}
