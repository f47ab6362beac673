/*
 * Each constant holds one configuration key and resolves it into text lines on every call, with
 * nothing cached. getLines reads the raw value and turns it into a list of lines, and toString
 * flattens those lines into one string for senders. A change to the messages configuration
 * therefore shows up on the next send without touching any constant.
 */
package com.syvivio.dev.cluescrolls.lang;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.text.MessageBlock;

import java.util.Arrays;
import java.util.List;

/**
 * The plugin's messages, each read from messages.yml under its key when sent, so a reload takes
 * effect at once. A value is a list of lines or a single text; a missing key sends nothing.
 */
public enum Messages implements MessageBlock {
    /**
     * The message text is found by the key string in parentheses, not by the constant's name, so
     * messages.yml must use these keys exactly.
     */
    NO_PERMISSION("no-permission"),
    PLAYER_ONLY("player-only"),
    PLAYER_NOT_FOUND("player-not-found"),
    INVENTORY_FULL("inventory-full"),
    NOT_IN_HAND("not-in-hand"),
    NOT_OWNER("not-owner"),
    CANNOT_MOVE_ITEM("cannot-move-item"),
    /**
     * Some keys differ from their constant names, for example CLUE_COMPLETED reads "clue-complete"
     * and CLUE_TIME_REMAINING reads "scroll-not-completed-expiring".
     */
    CLUE_COMPLETED("clue-complete"),
    NEXT_CLUE("next-clue"),
    CLUE_NOT_COMPLETE("scroll-not-completed"),
    CLUE_TIME_REMAINING("scroll-not-completed-expiring"),
    CLUE_EXPIRED("scroll-expired"),
    CLUE_ITEM_EXPIRED("clue-item-expired"),
    TOKEN_NOT_REDEEMABLE("token-not-redeemable"),
    REWARDS_RECEIVED("receive-rewards"),
    NO_REWARDS("no-rewards"),
    REWARD_REDEEMED("reward-redeemed"),
    /**
     * Keys with a "crystal." prefix are grouped together, as are the "shop." and "chest." groups
     * below.
     */
    APPLY_BLOCKED("crystal.apply-blocked"),
    APPLY_DISABLED("crystal.apply-disabled"),
    NOT_PLAYER_INVENTORY("crystal.not-player-inventory"),
    SCROLL_EXPIRED("crystal.scroll-expired"),
    TYPE_MISMATCH("crystal.type-mismatch"),
    NOT_YOUR_ITEM("crystal.not-your-item"),
    CANNOT_PLACE("cannot-place"),
    CANNOT_OPEN("cannot-open"),
    NOT_ENOUGH_SPACE("shop.not-enough-space"),
    NOT_ENOUGH_EXP("shop.not-enough-exp"),
    NOT_ENOUGH_MONEY("shop.not-enough-money"),
    DEPENDENCY_MISSING("shop.dependency-missing"),
    CHEST_DISABLED("chest.disabled"),
    CHEST_LOAD_FAILED("chest.load-failed"),
    SLOT_LOCKED("chest.slot-locked"),
    ITEM_NOT_ALLOWED("chest.item-not-allowed"),
    /**
     * Command messages use keys of the form "command.<subcommand>.<case>", and the give and
     * giveall commands add a "scroll." or "crystal." level.
     */
    HELP_ADMIN("command.help.list.admin"),
    HELP_USER("command.help.list.user"),
    RELOAD_COMPLETE("command.reload.success"),
    GIVE_USAGE("command.give.incorrect-args"),
    GIVE_OTHERS_NO_PERMISSION("command.give.others-no-permission"),
    GIVE_INVALID_TYPE("command.give.invalid-type"),
    GIVE_INVALID_KIND("command.give.invalid-kind"),
    GIVE_INVALID_AMOUNT("command.give.invalid-amount"),
    GIVE_AMOUNT_TOO_LOW("command.give.amount-too-low"),
    GIVE_UNKNOWN_SCROLL_TIER("command.give.scroll.unknown-tier"),
    GIVE_UNKNOWN_MYSTERY_SCROLL("command.give.scroll.unknown-mystery"),
    GIVE_SCROLLS_SUCCESS("command.give.scroll.success"),
    GIVE_UNKNOWN_CRYSTAL_TIER("command.give.crystal.unknown-tier"),
    GIVE_UNKNOWN_MYSTERY_CRYSTAL("command.give.crystal.unknown-mystery"),
    GIVE_CRYSTALS_SUCCESS("command.give.crystal.success"),
    GIVEALL_USAGE("command.giveall.incorrect-args"),
    GIVEALL_INVALID_TYPE("command.giveall.invalid-type"),
    GIVEALL_INVALID_KIND("command.giveall.invalid-kind"),
    GIVEALL_INVALID_AMOUNT("command.giveall.invalid-amount"),
    GIVEALL_AMOUNT_TOO_LOW("command.giveall.amount-too-low"),
    GIVEALL_UNKNOWN_SCROLL_TIER("command.giveall.scroll.unknown-tier"),
    GIVEALL_UNKNOWN_MYSTERY_SCROLL("command.giveall.scroll.unknown-mystery"),
    GIVEALL_SCROLLS_SUCCESS("command.giveall.scroll.success"),
    GIVEALL_UNKNOWN_CRYSTAL_TIER("command.giveall.crystal.unknown-tier"),
    GIVEALL_UNKNOWN_MYSTERY_CRYSTAL("command.giveall.crystal.unknown-mystery"),
    GIVEALL_CRYSTALS_SUCCESS("command.giveall.crystal.success"),
    /**
     * The GIVEITEM constants read keys under "command.givereward", and the CLEAR constants further
     * down read keys under "command.resetcooldown".
     */
    GIVEITEM_USAGE("command.givereward.incorrect-args"),
    GIVEITEM_UNKNOWN_REWARD("command.givereward.not-found"),
    GIVEITEM_SUCCESS("command.givereward.success"),
    GET_REWARD_USAGE("command.getreward.incorrect-args"),
    GET_REWARD_NOT_FOUND("command.getreward.not-found"),
    GET_REWARD_SUCCESS("command.getreward.success"),
    ADD_ITEM_USAGE("command.additem.incorrect-args"),
    ADD_ITEM_NO_ITEM("command.additem.no-item"),
    ADD_ITEM_INVALID_WEIGHT("command.additem.invalid-weight"),
    ADD_ITEM_SUCCESS("command.additem.success"),
    REWARD_EXISTS("command.additem.exists"),
    ADD_COMMAND_USAGE("command.addcommand.incorrect-args"),
    ADD_COMMAND_INVALID_WEIGHT("command.addcommand.invalid-weight"),
    ADD_COMMAND_SUCCESS("command.addcommand.success"),
    COMMAND_REWARD_EXISTS("command.addcommand.exists"),
    REMOVE_REWARD_USAGE("command.removereward.incorrect-args"),
    REMOVE_REWARD_NOT_FOUND("command.removereward.not-found"),
    REWARD_REMOVED("command.removereward.success"),
    REWARD_INFO_USAGE("command.rewardinfo.incorrect-args"),
    REWARD_INFO_NOT_FOUND("command.rewardinfo.not-found"),
    REWARD_INFO_ITEM("command.rewardinfo.item"),
    REWARD_INFO_COMMAND("command.rewardinfo.command"),
    REWARDS_LIST("command.listrewards.list"),
    REWARDS_LIST_GLOBAL_ENTRY("command.listrewards.global-entry"),
    REWARDS_LIST_TIER_ENTRY("command.listrewards.tier-entry"),
    REWARDS_LIST_TIER_REWARD_ENTRY("command.listrewards.tier-reward-entry"),
    EDIT_REWARD_USAGE("command.editreward.incorrect-args"),
    EDIT_REWARD_NOT_FOUND("command.editreward.not-found"),
    EDIT_REWARD_NAME_CHANGED("command.editreward.name-changed"),
    EDIT_REWARD_INVALID_WEIGHT("command.editreward.invalid-weight"),
    EDIT_REWARD_WEIGHT_CHANGED("command.editreward.weight-changed"),
    CLEAR_USAGE("command.resetcooldown.incorrect-args"),
    CLEAR_INVALID_IDENTIFIER("command.resetcooldown.invalid-identifier"),
    CLEARED("command.resetcooldown.success"),
    CUSTOM_TRIGGER_USAGE("command.customtrigger.incorrect-args"),
    CUSTOM_TRIGGER_INVALID_AMOUNT("command.customtrigger.invalid-amount"),
    CUSTOM_TRIGGER_AMOUNT_TOO_LOW("command.customtrigger.amount-too-low"),
    CUSTOM_TRIGGER_SUCCESS("command.customtrigger.success");

    /**
     * Set once per constant and never changed, so every lookup for a constant uses the same key.
     */
    private final String key;

    Messages(String key) {
        this.key = key;
    }

    /**
     * Each call reads the configuration afresh, so two calls can differ if the messages are
     * reloaded between them.
     */
    @Override
    public List<String> getLines() {
        Object value = ClueScrolls.messages.get(key);
        // A single text value is checked first because getStringList would not give its lines.
        if (value instanceof String) {
            // Splits on line breaks, so "a\nb" gives ["a", "b"], and Java's split drops trailing
            // empty parts, so "a\n" gives ["a"]. The list from Arrays.asList has a fixed size, so
            // callers cannot add to it or remove from it.
            return Arrays.asList(((String) value).split("\n"));
        }
        // Any value that is not a single text is read as a list of strings, one line per entry.
        return ClueScrolls.messages.getStringList(key);
    }

    /** The lines joined by %newline%, which MessageSender splits again when sending. */
    @Override
    public String toString() {
        // Lines ["a", "b"] become "a%newline%b", and a single line is returned unchanged.
        return String.join("%newline%", getLines());
    }
}
