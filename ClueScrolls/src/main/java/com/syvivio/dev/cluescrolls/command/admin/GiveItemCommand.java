/*
 * Gives one configured reward item to a named online player. execute looks up the player and
 * fetches the reward by tier and name from the reward manager. It turns the reward into an
 * ItemStack, using the item of an ItemReward or an item built by ScrollHelper for a TextReward. A
 * copy then goes into the inventory or is dropped at the player's feet. tabComplete suggests
 * online player names, the tier names plus global, and the reward names stored for the chosen
 * tier.
 */
package com.syvivio.dev.cluescrolls.command.admin;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.ClueScrollsAPI;
import com.syvivio.dev.cluescrolls.common.command.SubCommand;
import com.syvivio.dev.cluescrolls.common.text.MessagePlaceholders;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.reward.type.BaseReward;
import com.syvivio.dev.cluescrolls.reward.type.ItemReward;
import com.syvivio.dev.cluescrolls.reward.type.TextReward;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;
import com.syvivio.dev.cluescrolls.registry.CommandName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GiveItemCommand implements SubCommand {

    private final MessageSender messenger = ClueScrolls.get().getMessageSender();

    @Override
    public void execute(CommandSender sender, List<String> args) {
        // Exactly three arguments follow index 0: player, tier and reward name. There is no
        // amount, so one item is given.
        if (args.size() != 4) {
            this.messenger.sendObjectToSender(sender, Messages.GIVEITEM_USAGE);
            return;
        }

        String playerS = args.get(1);
        String tier = args.get(2);
        String itemName = args.get(3);
        
        // Bukkit.getPlayer only finds players who are online.
        Player player = Bukkit.getPlayer(playerS);
        if (player == null) {
            this.messenger.sendObjectToSenderWithOptions(sender, Messages.PLAYER_NOT_FOUND, new MessagePlaceholders().add("player", playerS));
            return;
        }
        
        // Tier and name are passed exactly as typed. A null result means no reward with that name
        // exists in that tier.
        BaseReward reward = ClueScrolls.get().getRewardManager().getReward(tier, itemName);
        
        MessagePlaceholders placeholders = new MessagePlaceholders().add("name", itemName).add("tier", tier);

        if(reward == null) {
        	this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVEITEM_UNKNOWN_REWARD, placeholders);
        	return;
        }
        
        ItemStack stack = null;
        if(reward instanceof ItemReward) {
        	stack = ((ItemReward) reward).getItem();
        } else if(reward instanceof TextReward) {
        	// Command rewards are given as an item that ScrollHelper builds for this player from
        	// the TextReward.
        	stack = ScrollHelper.createRewardCommandItem(player, (TextReward) reward);
        }
        
        if (player.getInventory().firstEmpty() == -1) {
    		// A clone is given, so the player receives a copy rather than the ItemStack held by
    		// the reward.
    		player.getWorld().dropItem(player.getLocation(), stack.clone());
        } else {
        	player.getInventory().addItem(stack.clone());
        }
        // The player placeholder is added only here, so earlier error replies carry just the name
        // and tier.
        placeholders.add("player", playerS);
        this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVEITEM_SUCCESS, placeholders);
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args) {
        List<String> list = null;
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
            	list = ClueScrollsAPI.getInstance().getTiers();
            	// global is offered next to the configured tiers because reward names can also
            	// come from the global reward map.
            	list.add("global");
            	list = list.stream()
                        .filter(s -> matchesTier(args, s))
                        .collect(Collectors.toList());
            	break;
            }
            case 4: {
            	// The tier is lowercased before the tierRewards lookup. An unknown tier breaks out
            	// with list still null.
            	String tier = args.get(2).toLowerCase();
            	if (tier.equals("global")) {
            		list = ClueScrolls.get().getRewardManager().globalRewards.keySet().stream()
                            .filter(s -> matchesGlobalName(args, s))
                            .collect(Collectors.toList());
            	} else {
            		Map<String, BaseReward> rewards = ClueScrolls.get().getRewardManager().tierRewards.get(tier);
                	if (rewards == null) break;
                	list = rewards.keySet().stream()
                            .filter(s -> matchesNameInTier(args, s))
                            .collect(Collectors.toList());
            	}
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
        return CommandName.GIVE_ITEM.toString();
    }

    private static boolean matchesNameInTier(List<String> args, String t) {
        // Reward names are completed case-sensitively, while the tier at index 2 is matched
        // ignoring case.
        return StringUtils2.startsWithCaseSensitive(args.get(3), t);
    }
    
    private static boolean matchesGlobalName(List<String> args, String t) {
        return StringUtils2.startsWithCaseSensitive(args.get(3), t);
    }

    private static boolean matchesTier(List<String> args, String t) {
        return StringUtils2.startsWithIgnoreCase(args.get(2), t);
    }

}
