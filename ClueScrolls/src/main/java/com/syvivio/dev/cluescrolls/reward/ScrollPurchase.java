/*
 * Sells clue scrolls or crystals to a player for a configured price in one of several currencies.
 * purchase runs a fixed sequence: measure inventory room, check permission, take payment and
 * register the cooldown, then add the items and send the matching given message. A failed step
 * sends a message and returns before the later steps run. Each backend follows one of two payment
 * orders: take first and refund if the cooldown blocks, or read the balance, register the
 * cooldown, then write the reduced balance.
 */
package com.syvivio.dev.cluescrolls.reward;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.economy.RewardCostType;
import com.syvivio.dev.cluescrolls.common.text.MessagePlaceholders;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.common.util.ExperienceUtil;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ScrollPurchase {
    /**
     * The sender is fetched from the plugin instance as each purchase object is created, so the
     * plugin must be set up before any ScrollPurchase is built.
     */
    private final MessageSender messenger = ClueScrolls.get().getMessageSender();
    private final String scrollType;
    private final ScrollKind kind;
    private final String scrollId;
    
    private final RewardCostType costType;
    
    private final int amount;
    private final double cost; // Numeric part of costText
    /**
     * The raw text keeps any suffix; only the EXP branch reads it, to tell levels from points.
     */
    private final String costText;
    
    private final int cooldownSeconds;
    private final String cooldownIdentifier;
    private final List<String> cooldownMessage;
    
    private final String pointsKey;
    
    private final String permission;

    public ScrollPurchase(String scrollType, String kind, RewardCostType costType, int amount, String cost,
                          int cooldownSeconds, String cooldownIdentifier, List<String> cooldownMessage, String pointsKey,
                          String permission, String scrollId) {
        this.scrollType = scrollType;
        // ScrollKind.valueOf throws IllegalArgumentException for an unmatched kind, so config
        // errors surface at load.
        this.kind = ScrollKind.valueOf(kind.toUpperCase());
        this.scrollId = scrollId;
        
        this.costType = costType;
        this.amount = amount;
        this.costText = cost;
        // Every character other than a digit or a dot is dropped before parsing, so "500L" gives
        // 500.0 and "1,250" gives 1250.0. Text left with no digits, or with more than one dot,
        // makes parseDouble throw NumberFormatException.
        this.cost = Double.parseDouble(cost.replaceAll("[^\\d.]", ""));
        
        this.cooldownSeconds = cooldownSeconds;
        this.cooldownIdentifier = cooldownIdentifier;
        this.cooldownMessage = cooldownMessage;
        
        this.pointsKey = pointsKey;

        this.permission = permission;
    }

    public void purchase(Player player) {
        boolean canGive = true;

        // Mystery purchases measure room in items rather than slots. A newly built scroll or
        // crystal serves as the stacking sample, and any kind other than SCROLL builds a crystal
        // sample.
        if (this.scrollType.equalsIgnoreCase("mystery")) {
            int freeSlots = 0;
            ItemStack compareItem;
            if (this.kind == ScrollKind.SCROLL) {
                compareItem = ScrollHelper.createMysteryScroll(this.scrollId, true, player.getUniqueId().toString());
            }else {
                compareItem = ScrollHelper.createMysteryCrystal(this.scrollId, player.getUniqueId().toString(), player.getName());
            }

            // Slots 0 to 35 are the hotbar and main storage, so armour and off-hand slots are not
            // counted.
            for (int i = 0; i < 36; i++) {
                ItemStack invItem = player.getInventory().getItem(i);
                if (invItem == null || invItem.getType() == Material.AIR) {
                    // Each empty slot adds a full stack of 64, and each similar partial stack adds
                    // its remaining space. For example, one empty slot plus a similar stack of 40
                    // gives 64 + 24 = 88, enough for an amount up to 88.
                    freeSlots += 64;
                    continue;
                }
                if (compareItem.isSimilar(invItem) && invItem.getAmount() < 64) {
                    freeSlots += 64 - invItem.getAmount();
                }
            }

            if (freeSlots < this.amount) {
                canGive = false;
            }
        } else if (countFreeSlots(player) < this.amount) {
            canGive = false;
        }

        // Permission is tested after room is measured but reported first, so a player lacking both
        // sees only the permission message.
        if (this.permission != null && !player.hasPermission(this.permission)) {
            this.messenger.sendMessageObject(player, Messages.NO_PERMISSION);
            return;
        }

        if (!canGive) {
            this.messenger.sendMessageObject(player, Messages.NOT_ENOUGH_SPACE);
            return;
        }

        // needed_money is shared by every currency failure message below, and each branch adds
        // player_has_money with its own balance before sending.
        MessagePlaceholders placeholders = new MessagePlaceholders().add("needed_money", this.cost);

        // A cost type with no case here falls to default and returns with nothing taken or given.
        switch(this.costType) {
            case EXP:
                // A cost text ending in L or l charges whole levels; any other text charges
                // experience points.
                if (this.costText.toUpperCase().endsWith("L")) {
                    // The price is truncated to an int for both the comparison and the removal, so
                    // a cost of 2.5 charges 2.
                    if (ExperienceUtil.getLevels(player) < (int) this.cost) {
                        MessagePlaceholders lvlPlaceholders = new MessagePlaceholders().add("needed_exp", this.cost)
                                .add("player_has_exp", ExperienceUtil.getLevels(player));
                        this.messenger.sendObjectWithOptions(player, Messages.NOT_ENOUGH_EXP, lvlPlaceholders);
                        return;
                    }
                    
                    // The cooldown is registered only after the balance check passes and before
                    // any experience is removed, so a blocked cooldown leaves the player's
                    // experience untouched.
                    if (!ClueScrolls.get().getPurchaseManager().tryApplyCooldown(
                            player, this.cooldownIdentifier, this.cooldownMessage, this.cooldownSeconds))
                        return;
                    
                    ExperienceUtil.removeLevels(player, (int) this.cost);
                }
                else {
                    if (ExperienceUtil.getTotalExp(player) < (int) this.cost) {
                        MessagePlaceholders expPlaceholders = new MessagePlaceholders().add("needed_exp", this.cost)
                                .add("player_has_exp", ExperienceUtil.getTotalExp(player));
                        this.messenger.sendObjectWithOptions(player, Messages.NOT_ENOUGH_EXP, expPlaceholders);
                        return;
                    }

                    if (!ClueScrolls.get().getPurchaseManager().tryApplyCooldown(
                            player, this.cooldownIdentifier, this.cooldownMessage, this.cooldownSeconds))
                        return;

                    ExperienceUtil.removeExp(player, (int) this.cost);
                }
                break;

            case VAULT:
                if (!ClueScrolls.get().getHookManager().getVault().isHooked()) {
                    this.messenger.sendObjectWithOptions(player, Messages.DEPENDENCY_MISSING,
                            new MessagePlaceholders().add("dependency", "vault"));
                    return;
                }
                // Vault is charged first, and the transaction result decides success. The failure
                // message shows the balance read after the failed withdrawal.
                if (!ClueScrolls.get().getHookManager().getVault().getApi().withdrawPlayer(player, this.cost).transactionSuccess()) {
                    placeholders.add("player_has_money",
                            ClueScrolls.get().getHookManager().getVault().getApi().getBalance(player));
                    this.messenger.sendObjectWithOptions(player, Messages.NOT_ENOUGH_MONEY, placeholders);
                    return;
                }

                // When the cooldown blocks the purchase, the same amount is deposited back to undo
                // the withdrawal above. PlayerPoints, PvP points and both points APIs repeat this
                // refund pattern.
                if (!ClueScrolls.get().getPurchaseManager().tryApplyCooldown(
                        player, this.cooldownIdentifier, this.cooldownMessage, this.cooldownSeconds)) {
                    ClueScrolls.get().getHookManager().getVault().getApi().depositPlayer(player, this.cost);
                    return;
                }
                break;

            case TOKEN_MANAGER:
                if (!ClueScrolls.get().getHookManager().getTokenManager().isHooked()) {
                    this.messenger.sendObjectWithOptions(player, Messages.DEPENDENCY_MISSING,
                            new MessagePlaceholders().add("dependency", "tokenmanager"));
                    return;
                }

                // Tokens are read once, and after the cooldown passes the stored balance is
                // overwritten with that reading minus the price, truncated to a long. For example,
                // a balance of 100 and a cost of 2.5 give 97.
                final long balance = ClueScrolls.get().getHookManager().getTokenManager().getTokenManager().getTokens(player).getAsLong();
                if(balance < this.cost) {
                    placeholders.add("player_has_money", balance);
                    this.messenger.sendObjectWithOptions(player, Messages.NOT_ENOUGH_MONEY, placeholders);
                    return;
                }

                if (!ClueScrolls.get().getPurchaseManager().tryApplyCooldown(
                        player, this.cooldownIdentifier, this.cooldownMessage, this.cooldownSeconds)) {
                    return;
                }

                ClueScrolls.get().getHookManager().getTokenManager().getTokenManager().setTokens(player, (long) (balance - this.cost));
                break;

            case PLAYER_POINTS:
                if (!ClueScrolls.get().getHookManager().getPlayerPoints().isHooked()) {
                    this.messenger.sendObjectWithOptions(player, Messages.DEPENDENCY_MISSING,
                            new MessagePlaceholders().add("dependency", "playerpoints"));
                    return;
                }

                // take returns false when the points could not be removed. The cost is truncated
                // to an int here and in the refund, so both move the same amount.
                if (!ClueScrolls.get().getHookManager().getPlayerPoints().getApi().take(player.getUniqueId(), (int) this.cost)) {
                    placeholders.add("player_has_money",
                            (double) ClueScrolls.get().getHookManager().getPlayerPoints().getApi().look(player.getUniqueId()));
                    this.messenger.sendObjectWithOptions(player, Messages.NOT_ENOUGH_MONEY, placeholders);
                    return;
                }

                if (!ClueScrolls.get().getPurchaseManager().tryApplyCooldown(
                        player, this.cooldownIdentifier, this.cooldownMessage, this.cooldownSeconds)) {
                    ClueScrolls.get().getHookManager().getPlayerPoints().getApi().give(player.getUniqueId(), (int) this.cost);
                    return;
                }
                break;

            case POINTS_SHOP:
                if (!ClueScrolls.get().getHookManager().getPointShop().isHooked()) {
                    this.messenger.sendObjectWithOptions(player, Messages.DEPENDENCY_MISSING,
                            new MessagePlaceholders().add("dependency", "pointsshop"));
                    return;
                }

                // Point Shop and SoulPoints follow the read, cooldown, then set order and write
                // back the balance minus the cost, truncated to an int; 50 points and a cost of 20
                // leave 30.
                int points = ClueScrolls.get().getHookManager().getPointShop().getApi().getPoints(player.getUniqueId());
                if (points < this.cost) {
                    placeholders.add("player_has_money", points);
                    this.messenger.sendObjectWithOptions(player, Messages.NOT_ENOUGH_MONEY, placeholders);
                    return;
                }

                if (!ClueScrolls.get().getPurchaseManager().tryApplyCooldown(
                        player, this.cooldownIdentifier, this.cooldownMessage, this.cooldownSeconds)) {
                    return;
                }

                ClueScrolls.get().getHookManager().getPointShop().getApi().setPoints(player.getUniqueId(), (int) (points - this.cost));
                break;

            case SOUL_POINTS:
                if (!ClueScrolls.get().getHookManager().getSoulPoints().isHooked()) {
                    this.messenger.sendObjectWithOptions(player, Messages.DEPENDENCY_MISSING,
                            new MessagePlaceholders().add("dependency", "soulpoints"));
                    return;
                }

                // Soul points are read through the hook's lives value and written back the same
                // way.
                int soulpoints = ClueScrolls.get().getHookManager().getSoulPoints().getSoulPoints().getLives(player);
                if (soulpoints < this.cost) {
                    placeholders.add("player_has_money", soulpoints);
                    this.messenger.sendObjectWithOptions(player, Messages.NOT_ENOUGH_MONEY, placeholders);
                    return;
                }

                if (!ClueScrolls.get().getPurchaseManager().tryApplyCooldown(
                        player, this.cooldownIdentifier, this.cooldownMessage, this.cooldownSeconds)) {
                    return;
                }

                ClueScrolls.get().getHookManager().getSoulPoints().getSoulPoints().setLives(player, (int) (soulpoints - this.cost));
                break;

            case PVP_POINTS:
                if (!ClueScrolls.get().getHookManager().getPvpPoints().isHooked()) {
                    this.messenger.sendObjectWithOptions(player, Messages.DEPENDENCY_MISSING,
                            new MessagePlaceholders().add("dependency", "pvppoints"));
                    return;
                }

                // The withdrawal succeeds or fails as a whole, and the balance is read afterward
                // only for the message.
                if (!ClueScrolls.get().getHookManager().getPvpPoints().withdraw(player, (long) this.cost)) {
                    placeholders.add("player_has_money",
                            (double) ClueScrolls.get().getHookManager().getPvpPoints().getBalance(player));
                    this.messenger.sendObjectWithOptions(player, Messages.NOT_ENOUGH_MONEY, placeholders);
                    return;
                }

                if (!ClueScrolls.get().getPurchaseManager().tryApplyCooldown(
                        player, this.cooldownIdentifier, this.cooldownMessage, this.cooldownSeconds)) {
                    ClueScrolls.get().getHookManager().getPvpPoints().deposit(player, this.cost);
                    return;
                }
                break;

            case KEYED_POINTS_API:
                if (!ClueScrolls.get().getHookManager().getPointsApi().isHooked()) {
                    this.messenger.sendObjectWithOptions(player, Messages.DEPENDENCY_MISSING,
                            new MessagePlaceholders().add("dependency", "pointsapi"));
                    return;
                }

                // The keyed API charges the currency named by pointsKey, and the refund below
                // returns it to the same key.
                if (!ClueScrolls.get().getHookManager().getPointsApi().takeCurrency(player, (int) this.cost, this.pointsKey)) {
                    placeholders.add("player_has_money",
                            (double) ClueScrolls.get().getHookManager().getPointsApi().getCurrencyBalance(player, this.pointsKey));
                    this.messenger.sendObjectWithOptions(player, Messages.NOT_ENOUGH_MONEY, placeholders);
                    return;
                }

                if (!ClueScrolls.get().getPurchaseManager().tryApplyCooldown(
                        player, this.cooldownIdentifier, this.cooldownMessage, this.cooldownSeconds)) {
                    ClueScrolls.get().getHookManager().getPointsApi().giveCurrency(player, (int) this.cost, this.pointsKey);
                    return;
                }
                break;

            case POINTS_API:
                if (!ClueScrolls.get().getHookManager().getLegacyPointsApi().isHooked()) {
                    this.messenger.sendObjectWithOptions(player, Messages.DEPENDENCY_MISSING,
                            new MessagePlaceholders().add("dependency", "pointsapi"));
                    return;
                }

                // The legacy points hook is a separate backend from the keyed one above, but it
                // reports the same "pointsapi" dependency name when missing.
                if (!ClueScrolls.get().getHookManager().getLegacyPointsApi().withdraw(player, (int) this.cost)) {
                    placeholders.add("player_has_money",
                            (double) ClueScrolls.get().getHookManager().getLegacyPointsApi().getBalance(player));
                    this.messenger.sendObjectWithOptions(player, Messages.NOT_ENOUGH_MONEY, placeholders);
                    return;
                }

                if (!ClueScrolls.get().getPurchaseManager().tryApplyCooldown(
                        player, this.cooldownIdentifier, this.cooldownMessage, this.cooldownSeconds)) {
                    ClueScrolls.get().getHookManager().getLegacyPointsApi().deposit(player, (int) this.cost);
                    return;
                }
                break;

            default:
                return;
        }

        // When this part of code is reached, payment has been successful
        MessagePlaceholders scrollAmountReplacement = new MessagePlaceholders().add("amount", this.amount);
        // Reaching here means payment and cooldown both succeeded. Items are added one per loop
        // pass, each newly created, so amount 5 makes five addItem calls followed by one given
        // message carrying the amount placeholder; only the tier and mystery types have a branch.
        if (this.kind == ScrollKind.SCROLL) {
            if (this.scrollType.equalsIgnoreCase("tier")) {
                for (int i = 0; i < this.amount; i++) {
                    player.getInventory().addItem(ScrollHelper.createClueScroll(
                            this.scrollId, true, player.getUniqueId(), player.getName()));
                }

                this.messenger.sendAllWithOptions(player, ScrollHelper.getTierScrollGivenMessage(this.scrollId), scrollAmountReplacement);
            }
            else if (this.scrollType.equalsIgnoreCase("mystery")) {
                for (int i = 0; i < this.amount; i++) {
                    player.getInventory().addItem(ScrollHelper.createMysteryScroll(
                            this.scrollId, true, player.getUniqueId().toString()));
                }

                this.messenger.sendAllWithOptions(player, ScrollHelper.getMysteryScrollGivenMessage(this.scrollId), scrollAmountReplacement);
            }
        }
        else if (this.kind == ScrollKind.CRYSTAL) {
            if (this.scrollType.equalsIgnoreCase("tier")) {
                for (int i = 0; i < this.amount; i++) {
                    player.getInventory().addItem(ScrollHelper.createCrystal(
                            this.scrollId, player.getUniqueId().toString(), player.getName()));
                }

                this.messenger.sendAllWithOptions(player, ScrollHelper.getTierCrystalGivenMessage(this.scrollId), scrollAmountReplacement);
            }
            else if (this.scrollType.equalsIgnoreCase("mystery")) {
                for (int i = 0; i < this.amount; i++) {
                    player.getInventory().addItem(ScrollHelper.createMysteryCrystal(
                            this.scrollId, player.getUniqueId().toString(), player.getName()));
                }

                this.messenger.sendAllWithOptions(player, ScrollHelper.getMysteryCrystalGivenMessage(this.scrollId), scrollAmountReplacement);
            }
        }
    }
    
    /**
     * Counts completely empty slots among 0 to 35, one per slot whatever the stack size; unlike
     * the mystery check, it ignores partial stacks.
     */
    private static int countFreeSlots(Player p) {
        int freeSlots = 0;
        for (int i = 0; i < 36; i++) {
            ItemStack invItem = p.getInventory().getItem(i);

            if (invItem == null || invItem.getType() == Material.AIR) {
                freeSlots += 1;
            }
        }

        return freeSlots;
    }

    public RewardCostType getCostType() {
        return this.costType;
    }

    /**
     * Returns the parsed price rather than the configured text, and ScrollItem formats this value
     * into its %cost% lore.
     */
    public double getCost() {
        return this.cost;
    }

    public String getCooldownIdentifier() {
        return this.cooldownIdentifier;
    }
}
