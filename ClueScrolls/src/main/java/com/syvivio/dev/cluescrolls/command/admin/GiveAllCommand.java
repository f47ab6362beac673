/*
 * Hands the same clue item to every online player. execute checks the argument count, then the
 * kind (scroll or crystal), the type (tier or mystery) and an optional amount, and only then loops
 * over the online players. For each player it builds the items through ScrollHelper, messages the
 * player, and puts the items in the inventory or drops them. One MessagePlaceholders object is
 * built up during validation and reused for every reply to the sender. tabComplete suggests each
 * argument in turn, using fixed words or the configured tier and mystery names.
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

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GiveAllCommand implements SubCommand {

    /**
     * Fetched once when the command object is created, so ClueScrolls.get() must already return
     * the running plugin by then.
     */
    private final MessageSender messenger = ClueScrolls.get().getMessageSender();

    @Override
    public void execute(CommandSender sender, List<String> args) {
        // Index 0 is not read. Kind, type and name sit at indexes 1 to 3 and an optional amount at
        // index 4, so only sizes 4 and 5 pass.
        if (!(args.size() == 4 || args.size() == 5)) {
            this.messenger.sendObjectToSender(sender, Messages.GIVEALL_USAGE);
            return;
        }

        // Kind and type are lowercased so the switch labels below match input such as SCROLL or
        // Tier. The item name keeps its case and goes to the ScrollHelper checks as typed.
        String kind = args.get(1).toLowerCase();
        String type = args.get(2).toLowerCase();
        String itemName = args.get(3);
        
        if (!kind.equals("scroll") && !kind.equals("crystal")) {
            this.messenger.sendObjectToSender(sender, Messages.GIVEALL_INVALID_KIND);
            return;
        }
        
        if (!type.equals("tier") && !type.equals("mystery")) {
            this.messenger.sendObjectToSender(sender, Messages.GIVEALL_INVALID_TYPE);
            return;
        }
        
        int amount = 1;
        // Shared by every reply to the sender. Later steps add the amount and, when a name is
        // unknown, the list of valid names.
        MessagePlaceholders placeholders = new MessagePlaceholders().add("type", itemName);
        
        if (args.size() == 5) {
        	String amountS = args.get(4);
            try {
				// Integer.parseInt throws for text such as abc and for values outside the int
				// range such as 3000000000. Both are reported as an invalid amount, with the raw
				// text in the amount placeholder.
				amount = Integer.parseInt(amountS);
			} catch (Exception e) {
				this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVEALL_INVALID_AMOUNT, placeholders.add("amount", amountS));
				return;
			}
        }
        
        placeholders.add("amount", amount);
        
        // A parsed value such as 0 or -2 is refused here, so every creation loop below runs at
        // least once.
        if (amount < 1) {
        	this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVEALL_AMOUNT_TOO_LOW, placeholders);
			return;
        }

        // The sender is only notified once, not once per player
        boolean didSend = false;
        
        // The item name is checked inside this loop. Because the name is the same for every
        // player, an unknown name fails on the first player and returns before any item is
        // created.
        for (Player player : StringUtils2.getOnlinePlayers()) {
        	// Built fresh for each player, so a player receives only the items made for them.
        	List<ItemStack> items = new ArrayList<>();
            
            switch(kind) {
            case "scroll": {
            	switch(type) {
            	case "tier": {
            		if (!ScrollHelper.isClueTier(itemName)) {
                        // Tier scrolls are checked with isClueTier, and the error lists the keys
                        // of settings.tiers so the sender sees the accepted names.
                        placeholders.add("scrolls", StringUtils2.joinValues(ClueScrolls.get().getSettings().tiers.keySet()));
                        this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVEALL_UNKNOWN_SCROLL_TIER, placeholders);
                        return; 
            		}
            		for(int i = 0; i < amount; i++) {
                		// Each scroll is created with the receiving player's UUID and name, so the
                		// items are made anew for every player rather than once for all.
                		items.add(ScrollHelper.createClueScroll(itemName, true, player.getUniqueId(), player.getName()));
                	}
                	// The receiving player gets the tier's given message with a fresh placeholder
                	// set that holds only the amount, kept apart from the sender's placeholders.
                	this.messenger.sendAllWithOptions(player, ScrollHelper.getTierScrollGivenMessage(itemName), new MessagePlaceholders().add("amount", amount));
                    
                    if (!didSend) {
	            		this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVEALL_SCROLLS_SUCCESS, placeholders);
	                    didSend = true;
	                }
            		break;
            	}
            	case "mystery": {
            		if (!ScrollHelper.isMysteryTier(itemName)) {
                        placeholders.add("scrolls", StringUtils2.joinValues(ClueScrolls.get().getSettings().mysteryScrolls.keySet()));
                        this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVEALL_UNKNOWN_MYSTERY_SCROLL, placeholders);
                        return; 
            		}
            		for(int i = 0; i < amount; i++) {
                		// Mystery scrolls take the UUID as a string and no player name, unlike
                		// tier scrolls.
                		items.add(ScrollHelper.createMysteryScroll(itemName, true, player.getUniqueId().toString()));
                	}
                	this.messenger.sendAllWithOptions(player, ScrollHelper.getMysteryScrollGivenMessage(itemName), new MessagePlaceholders().add("amount", amount));
                    
                    if (!didSend) {
	            		this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVEALL_SCROLLS_SUCCESS, placeholders);
	                    didSend = true;
	                }
                	break;
            	}
            	}
            } break;
            case "crystal": {
            	switch(type) {
            	case "tier": {
            		// Tier crystals reuse the scroll tier names: both this check and the error's
            		// name list come from settings.tiers.
            		if (!ScrollHelper.isClueTier(itemName)) {
                        placeholders.add("scrolls", StringUtils2.joinValues(ClueScrolls.get().getSettings().tiers.keySet()));
                        this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVEALL_UNKNOWN_CRYSTAL_TIER, placeholders);
                        return; 
            		}
            		for(int i = 0; i < amount; i++) {
                		items.add(ScrollHelper.createCrystal(itemName, player.getUniqueId().toString(), player.getName()));
                	}
                	this.messenger.sendAllWithOptions(player, ScrollHelper.getTierCrystalGivenMessage(itemName), new MessagePlaceholders().add("amount", amount));
                    
                    if (!didSend) {
	            		this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVEALL_CRYSTALS_SUCCESS, placeholders);
	                    didSend = true;
	                }
                	break;
            	}
            	case "mystery": {
            		// Mystery crystals are checked with isCrystalTier, and their error lists the
            		// keys of settings.mysteryCrystals.
            		if (!ScrollHelper.isCrystalTier(itemName)) {
                        placeholders.add("scrolls", StringUtils2.joinValues(ClueScrolls.get().getSettings().mysteryCrystals.keySet()));
                        this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVEALL_UNKNOWN_MYSTERY_CRYSTAL, placeholders);
                        return; 
            		}
            		for(int i = 0; i < amount; i++) {
                		items.add(ScrollHelper.createMysteryCrystal(itemName, player.getUniqueId().toString(), player.getName()));
                	}
                	this.messenger.sendAllWithOptions(player, ScrollHelper.getMysteryCrystalGivenMessage(itemName), new MessagePlaceholders().add("amount", amount));
                    
                    if (!didSend) {
	            		this.messenger.sendObjectToSenderWithOptions(sender, Messages.GIVEALL_CRYSTALS_SUCCESS, placeholders);
	                    didSend = true;
	                }
                	break;
            	}
            	}
            } break;
            }
            
            // The free-slot check runs before each item. Once the inventory has no empty slot, the
            // remaining items are dropped at the player's location instead.
            for(ItemStack is : items) {
            	if (player.getInventory().firstEmpty() == -1) {
            		player.getWorld().dropItem(player.getLocation(), is);
                } else {
                	player.getInventory().addItem(is);
                }
            }
        }
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args) {
        // args.size() tells which argument is being typed: 2 means the kind at index 1, 3 the
        // type, 4 the name and 5 the amount.
        switch (args.size()) {
            case 2: {
                return Stream.of("scroll", "crystal")
                		.filter(t -> matchesKind(args, t))
                		.collect(Collectors.toList());
            }
            case 3: {
            	return Stream.of("tier", "mystery")
            			.filter(t -> matchesType(args, t))
            			.collect(Collectors.toList());
            }
            // Names are suggested only for a known kind and type pair, compared ignoring case. Any
            // other pair leaves list null, and null is returned.
            case 4: {
            	List<String> list = null;
            	if(args.get(1).equalsIgnoreCase("scroll")) {
            		if(args.get(2).equalsIgnoreCase("tier")) {
            			list = ClueScrolls.get().getSettings().tiers.keySet().stream()
            					.filter(s -> matchesScrollTier(args, s))
                                .collect(Collectors.toList());
            		} else if(args.get(2).equalsIgnoreCase("mystery")) {
            			list = ClueScrolls.get().getSettings().mysteryScrolls.keySet().stream()
            					.filter(s -> matchesScrollMystery(args, s))
                                .collect(Collectors.toList());
            		}
            	} else if(args.get(1).equalsIgnoreCase("crystal")) {
            		if(args.get(2).equalsIgnoreCase("tier")) {
            			list = ClueScrolls.get().getSettings().tiers.keySet().stream().
            					filter(s -> matchesCrystalTier(args, s)).
            					collect(Collectors.toList());
            		} else if(args.get(2).equalsIgnoreCase("mystery")) {
            			list = ClueScrolls.get().getSettings().mysteryCrystals.keySet().stream()
            					.filter(s -> matchesCrystalMystery(args, s))
                                .collect(Collectors.toList());
            		}
            	}
                return list;
            }
            case 5: {
            	// Only the default amount of 1 is suggested.
            	return Arrays.asList("1");
            }
            default: {
                // Nothing is suggested past the amount argument.
                return null;
            }
        }
    }

    @Override
    public String getPermission() {
        return CommandName.GIVE_ALL.toString();
    }

    
    /**
     * Each matcher passes the typed argument at the index being completed, together with the
     * candidate t, to StringUtils2.startsWithIgnoreCase. All four name matchers read index 3.
     */
    private static boolean matchesCrystalMystery(List<String> args, String t) {
		return StringUtils2.startsWithIgnoreCase(args.get(3), t);
	}

	private static boolean matchesCrystalTier(List<String> args, String t) {
		return StringUtils2.startsWithIgnoreCase(args.get(3), t);
	}

	private static boolean matchesScrollMystery(List<String> args, String t) {
		return StringUtils2.startsWithIgnoreCase(args.get(3), t);
	}
	
    private static boolean matchesScrollTier(List<String> args, String t) {
		return StringUtils2.startsWithIgnoreCase(args.get(3), t);
	}
    
	private static boolean matchesType(List<String> args, String t) {
		return StringUtils2.startsWithIgnoreCase(args.get(2), t);
	}

	private static boolean matchesKind(List<String> args, String t) {
		return StringUtils2.startsWithIgnoreCase(args.get(1), t);
    }

}
