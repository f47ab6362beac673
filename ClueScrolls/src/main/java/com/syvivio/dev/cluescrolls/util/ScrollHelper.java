/*
 * Static helpers that build, recognise and settle the plugin's item kinds: clue scrolls, mystery
 * scrolls, tier crystals, mystery crystals and command-reward items. The create methods read a
 * tier or mystery entry from the plugin settings, build the ItemStack and its lore, then write NBT
 * keys under the "ClueScrolls." prefix. The is, get and bind checks read those same keys back,
 * with display-name or lore checks for items that lack them. completeScroll joins the parts: it
 * tests progress with isScrollCompleted, reserves the slot in usedSlots, removes the item, draws
 * rewards through pickRandomClues and pickWeighted, hands them out and reports. The plugin and
 * messenger fields are read from ClueScrolls.get() when the class loads, so that instance and its
 * message sender must exist first.
 */
package com.syvivio.dev.cluescrolls.util;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import com.syvivio.dev.cluescrolls.common.text.MessagePlaceholders;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.common.util.ItemNbtUtil;
import com.syvivio.dev.cluescrolls.common.util.MiscUtils;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
import com.syvivio.dev.cluescrolls.events.PlayerScrollCompletedEvent;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.database.model.ClueInventory;
import com.syvivio.dev.cluescrolls.model.ClueMode;
import com.syvivio.dev.cluescrolls.reward.ClueEntry;
import com.syvivio.dev.cluescrolls.reward.ClueItemSource;
import com.syvivio.dev.cluescrolls.reward.ClueScroll;
import com.syvivio.dev.cluescrolls.reward.ItemEntry;
import com.syvivio.dev.cluescrolls.reward.NamedFlag;
import com.syvivio.dev.cluescrolls.reward.state.InventoryClueState;
import com.syvivio.dev.cluescrolls.reward.state.WorldClueState;
import com.syvivio.dev.cluescrolls.reward.type.BaseReward;
import com.syvivio.dev.cluescrolls.reward.type.ItemReward;
import com.syvivio.dev.cluescrolls.reward.type.TextReward;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

public class ScrollHelper {

    /**
     * Captured once at class initialisation and shared by every static method here.
     */
    private static ClueScrolls plugin = ClueScrolls.get();
    private static MessageSender messenger = ClueScrolls.get().getMessageSender();
    /**
     * Display name that isMysteryScroll accepts on PAPER items that carry no mystery NBT keys.
     */
    private static final String mysteryDisplayName = MiscUtils.colorize("&b&lMystery Clue Scroll");
    /**
     * Exact titles, colour codes included, that isClueScroll compares against when legacy support
     * is on and the item has no tier key.
     */
    private static final List<String> scrollNames = Arrays.asList(ChatColor.GREEN + "" + ChatColor.BOLD + "Common Clue Scroll", ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Special Clue Scroll", ChatColor.GOLD + "" + ChatColor.BOLD + "Legendary Clue Scroll");
    /**
     * One generator shared by every random helper here and by pickWeighted.
     */
    public static final Random random = new Random();
    /**
     * Groups thousands with US symbols and shows no decimals, e.g. 1234567.8 formats as
     * "1,234,568".
     */
    static final DecimalFormat amountFormat = new DecimalFormat("#,###", new DecimalFormatSymbols(Locale.US));
    /**
     * Slots whose completion is still in progress, per player. completeScroll adds the slot and a
     * delayed task takes it out again through removeFromOpened, so a second completion of the same
     * slot inside that window is ignored.
     */
    private static final HashMap<Player, ArrayList<Integer>> usedSlots = new HashMap<>();
    /**
     * Colour of the bracketed plugin-name prefix that logToConsole prints.
     */
    public static ChatColor prefixColor = ChatColor.GREEN;
    /**
     * Checked by verifyRemoteInfo against the "list" array and sent in the request header by
     * fetchRemoteList; a null or empty value also schedules DisablePluginTask.
     */
    public static String resourceId = "<resource-id>";
    /**
     * Checked against the "list2" array; a null or empty value, or a match, schedules
     * DisablePluginRetryTask.
     */
    public static String userId = "<user-id>";

    /**
     * Assigned in the static block with pattern "0.#", so at most one decimal is shown: 2.0 gives
     * "2" and 12.5 gives "12.5". Used for the %amount% and %remaining% lore placeholders.
     */
    private static final DecimalFormat shortFormat;

    /**
     * Matches tokens such as %range_1_100%, with both bounds as digit runs, inside reward
     * commands.
     */
    private static Pattern rangePattern;

    /**
     * The NBT test needs both the version key and the mystery key. Otherwise only a PAPER item
     * whose display name equals mysteryDisplayName counts. Any exception thrown while reading meta
     * gives false rather than propagating.
     */
    public static boolean isMysteryScroll(ItemStack item, NBTItem nbtItem) {
        if (item == null || item.getType() == Material.AIR) return false;

        try {
            if (nbtItem.hasKey("ClueScrolls.version") && nbtItem.hasKey("ClueScrolls.mystery")) {
                return true;
            }

            // A missing meta or display name cannot match the name check, so the item is not a
            // mystery scroll.
            if (item.getItemMeta() == null || item.getItemMeta().getDisplayName() == null)
                return false;
            if (item.getItemMeta().getDisplayName().equals(mysteryDisplayName) && item.getType() == Material.PAPER) {
                return true;
            }
        } catch (Exception ex) {
            return false;
        }
        return false;
    }

    /**
     * The tier key alone is enough here; the version key is not required. Without it, the name
     * check runs only in legacy-support mode and needs PAPER plus an exact match with one of
     * scrollNames.
     */
    public static boolean isClueScroll(ItemStack item, NBTItem nbtItem) {
        if (nbtItem.hasKey("ClueScrolls.tier")) {
            return true;
        }

        if (!ClueScrolls.get().getSettings().isLegacySupport())
            return false;

        String data = item.getItemMeta().getDisplayName();

        if (data == null)
            return false;

        if (scrollNames.contains(data) && item.getType() == Material.PAPER) {
            return true;
        }

        return false;
    }

    /**
     * Inclusive on both ends: min 3 and max 5 gives nextInt(3) + 3, so 3, 4 or 5. With max below
     * min the bound is not positive and nextInt throws IllegalArgumentException.
     */
    public static int randomIntBetween(int min, int max) {
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * Both bounds are cast to int first, which drops the fraction, so 1.9 to 4.2 draws a whole
     * number from 1 to 4.
     */
    public static int randomIntFromRange(double min, double max) {
        return random.nextInt(((int) max - (int) min) + 1) + (int) min;
    }

    /**
     * Accepts a plain integer or "min-max"; "5" returns 5 with no draw and "2-4" returns 2, 3 or
     * 4. Only the first two parts of the split are read.
     */
    public static int parseIntRange(String value) {
        if (!value.contains("-")) {
            return Integer.parseInt(value);
        }

        String[] actualValue = value.split("-");
        return randomIntBetween(Integer.parseInt(actualValue[0]), Integer.parseInt(actualValue[1]));
    }

    /**
     * A plain value keeps its fraction ("1.5" gives 1.5). A range goes through randomIntFromRange,
     * so "1.5-3.5" yields 1.0, 2.0 or 3.0.
     */
    public static double parseDoubleRange(String value) {
        if (!value.contains("-")) {
            return Double.parseDouble(value);
        }

        String[] actualValue = value.split("-");
        return randomIntFromRange(Double.parseDouble(actualValue[0]), Double.parseDouble(actualValue[1]));
    }

    /**
     * Returns the fixed value or the upper bound of "min-max" without drawing, e.g. "2-7" gives 7.
     */
    public static int parseRangeUpper(String value) {
        if (!value.contains("-")) {
            return Integer.parseInt(value);
        }

        String[] actualValue = value.split("-");
        return Integer.parseInt(actualValue[1]);

    }

    /**
     * True only when the flag exists and is true; createClueScroll writes it on scrolls made
     * without clues, which then carry no per-clue keys.
     */
    public static boolean isHideFirstClue(NBTItem nbtItem) {
        return nbtItem.hasKey("ClueScrolls.isHideFirstClue") && nbtItem.getBoolean("ClueScrolls.isHideFirstClue");
    }

    /**
     * An item without a bind key matches any id; a bound item matches only when the stored string
     * equals id exactly. The item argument is not read.
     */
    public static boolean matchesBind(ItemStack item, NBTItem nbtItem, String id) {
        if (!nbtItem.hasKey("ClueScrolls.bind")) {
            return true;
        } else {
            return nbtItem.getString("ClueScrolls.bind").equals(id);
        }
    }

    /**
     * The crystal test comes first, so a non-crystal is false even when unbound; after that the
     * bind rule is the same as in matchesBind.
     */
    public static boolean isBoundCrystal(ItemStack item, NBTItem nbtItem, String id) {
        if (!isCrystalItem(item, nbtItem))
            return false;

        if (!nbtItem.hasKey("ClueScrolls.bind")) {
            return true;
        } else {
            return nbtItem.getString("ClueScrolls.bind").equals(id);
        }
    }

    /**
     * The same bind rule, applied only to items that isMysteryCrystalItem accepts.
     */
    public static boolean isBoundMysteryCrystal(ItemStack item, NBTItem nbtItem, String id) {
        if (!isMysteryCrystalItem(item, nbtItem))
            return false;

        if (!nbtItem.hasKey("ClueScrolls.bind")) {
            return true;
        } else {
            return nbtItem.getString("ClueScrolls.bind").equals(id);
        }
    }

    public static boolean isBoundTo(ItemStack item, NBTItem nbtItem, String id) {
        if (!nbtItem.hasKey("ClueScrolls.bind")) {
            return true;
        } else {
            return nbtItem.getString("ClueScrolls.bind").equals(id);
        }
    }

    /**
     * A null string leaves the item as it is; otherwise the value, which may be a range, is drawn
     * once and narrowed to a short. Below version 9 nothing is changed. From 9 on the damage is
     * set, with the legacy setDurability below 13 and Damageable meta from 13, and the item is
     * made unbreakable with attributes and the unbreakable flag hidden.
     */
    public static ItemStack applyDurability(ItemStack item, String durability) {
        if (durability != null) {
            short durabilityVal = (short) parseIntRange(durability);

            if (ServerVersion.isAtLeast(9)) {
                ItemMeta meta = item.getItemMeta();

                if (!ServerVersion.isAtLeast(13)) {
                    item.setDurability(durabilityVal);
                } else if (meta instanceof Damageable) {
                    Damageable damageable = (Damageable) meta;
                    // meta and damageable are the same object, so the later changes to meta and
                    // the final setItemMeta keep this damage value.
                    damageable.setDamage(durabilityVal);
                    item.setItemMeta((ItemMeta) damageable);
                }

                // Up to minor version 10 the unbreakable flag is written through ItemNbtUtil, and
                // meta is fetched again afterwards so that the final setItemMeta does not write
                // back a copy taken before that change.
                if (ServerVersion.getMinorVersion() <= 10) {
                    ItemNbtUtil.setUnbreakable(item);
                    meta = item.getItemMeta();
                } else {
                    meta.setUnbreakable(true);
                }

                meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE);
                item.setItemMeta(meta);
            }
        }

        return item;
    }

    /**
     * Needs version 14 or later. On older servers, or with a null string, the item is returned
     * unchanged; a range such as "1000-1003" is drawn once.
     */
    public static ItemStack applyCustomModelData(ItemStack item, String customModelData) {
        if (customModelData != null) {
            if (ServerVersion.isAtLeast(14)) {
                ItemMeta meta = item.getItemMeta();
                meta.setCustomModelData(parseIntRange(customModelData));
                item.setItemMeta(meta);
            }
        }

        return item;
    }

    private static void hideItemFlags(ItemMeta meta) {
        meta.addItemFlags(
                ItemFlag.HIDE_ATTRIBUTES,
                ItemFlag.HIDE_DESTROYS,
                ItemFlag.HIDE_ENCHANTS,
                ItemFlag.HIDE_PLACED_ON,
                ItemFlag.HIDE_POTION_EFFECTS,
                ItemFlag.HIDE_UNBREAKABLE
        );

        // HIDE_DYE is added only from patch 16.2 on, so servers below that never touch the
        // constant.
        if (ServerVersion.isAtLeastPatch(16, 2)) {
            meta.addItemFlags(ItemFlag.HIDE_DYE);
        }
    }

    /**
     * Builds a scroll for a configured tier. The item, title and lore come from the tier settings,
     * clues are chosen by the tier's clue mode, and each clue's goal and progress go to NBT under
     * ClueScrolls.clues.<index>. When isHideFirst is set and the tier allows hiding, no clues are
     * chosen: the hidden lore and the isHideFirstClue flag are used instead. The lowercase tier
     * must exist, because its settings are read before the containsKey check further down.
     */
    public static ItemStack createClueScroll(String tier, boolean isHideFirst, UUID bindUUID, String bindPlayer) {//Create clue scroll itemstack
        tier = tier.toLowerCase();
        // The clue count may be a range and is drawn once per scroll.
        int cluesAmount = parseIntRange(plugin.getSettings().tiers.get(tier).getClueCount());

        ClueScroll t = plugin.getSettings().tiers.get(tier);

        List<ClueEntry> clues = new ArrayList<>();

        ItemStack paper = t.getScrollItem().createItem();

        // Durability, model data and glow are all applied before paperMeta is read, so the meta
        // written back later keeps them.
        paper = applyDurability(paper, t.getScrollDurability());
        paper = applyCustomModelData(paper, t.getScrollModelData());

        if (plugin.getSettings().isGlowScrolls()) {
            ItemNbtUtil.setGlow(paper);
        }

        ItemMeta paperMeta = paper.getItemMeta();

        if (t.isScrollHideAttributes()) hideItemFlags(paperMeta);

        if (plugin.getSettings().tiers.containsKey(tier))
            paperMeta.setDisplayName(plugin.getSettings().tiers.get(tier).getTitle());

        // Clues are chosen only for visible scrolls; a hidden scroll keeps an empty list.
        if (!(isHideFirst && t.isHideFirstClue())) {
            if (t.getClueMode() == ClueMode.RANDOM) {
                //Random mode
                if (t.getClues().size() >= cluesAmount) {
                    // Draws without repeats from a copy, so the tier's own list is never shrunk;
                    // e.g. 5 configured clues and a count of 3 give 3 distinct entries. The cast
                    // requires getClues() to be an ArrayList.
                    ArrayList<ClueEntry> tempClues = (ArrayList<ClueEntry>) t.getClues().clone();
                    for (int index = 0; index < cluesAmount; index++) {
                        ClueEntry clue = pickRandomClue(tempClues);
                        tempClues.remove(clue); //Remove to prevent duplicates
                        clues.add(clue.copy());
                    }
                } else {
                    //Not enough clues, pick them repeatedly
                    for (int index = 0; index < cluesAmount; index++) {
                        // Draws with replacement from the whole tier list, so the same clue may
                        // appear more than once; each pick is copied so the scroll owns its
                        // entries.
                        clues.add(pickRandomClueForTier(tier).copy());
                    }
                }
            } else if (t.getClueMode() == ClueMode.PRESET) {
                //Preset mode
                for (int i = 0; i < Math.min(cluesAmount, t.getClues().size()); i++) {
                    // Takes clues in configured order, capped by both the count and the list size,
                    // e.g. a count of 4 with 2 configured clues gives 2.
                    clues.add(((ClueEntry) t.getClues().get(i)).copy());
                }
            }
        }

        long now = System.currentTimeMillis();
        long exp = t.getExpire();

        // Settings give the expiry in seconds, with -1 meaning none; otherwise it becomes an
        // absolute time in milliseconds, e.g. 3600 becomes now + 3,600,000.
        if (exp != -1) {
            exp = (t.getExpire() * 1000L) + now;
        }

        String dateCreated = ClueScrolls.get().getSettings().createdDateFormat.format(new Date(now));
        // With no expiry, exp stays -1 and the formatted date is one millisecond before the epoch.
        String dateExpires = ClueScrolls.get().getSettings().expiresDateFormat.format(new Date(exp));

        ArrayList<String> finalLore = new ArrayList<>();

        //Lore pre
        if (bindPlayer == null) bindPlayer = "";

        // The prefix and suffix lines share the same three placeholders; a null bindPlayer was
        // turned into an empty string just above.
        for (String loreLine : t.getLorePrefix()) {
            finalLore.add(MiscUtils.colorize(loreLine
                    .replace("%date_created%", dateCreated)
                    .replace("%date_expires%", dateExpires)
                    .replace("%bindplayer%", bindPlayer)));
        }

        //Actual clue lore
        if (isHideFirst && t.isHideFirstClue()) {
            // Each %newline% splits a configured line into several lore lines.
            for (String loreLine : t.getHiddenLore()) {
                String[] newLinesLore = loreLine.split("%newline%");
                for (String newLineLore : newLinesLore) {
                    finalLore.add(MiscUtils.colorize(newLineLore));
                }
            }
        } else {
            // Only the first chosen clue is shown, but all chosen clues are still written to NBT
            // below.
            if (t.isOneClueShow()) {
                //Single mode
                String[] linesLore = clues.get(0).getLore().split("%newline%");

                for (String line : linesLore) {
                    // A new clue shows the full amount as remaining and 0 as completed, e.g.
                    // amount 10 renders as 10, 0 and 10.
                    double amount = clues.get(0).getAmount();
                    String parsedLore = line
                            .replace("%amount%", formatShort(amount))
                            .replace("%completed%", "0")
                            .replace("%remaining%", formatShort(amount));
                    finalLore.add(MiscUtils.colorize(parsedLore));
                }
            } else {
                for (ClueEntry c : clues) {
                    String[] lines = c.getLore().split("%newline%");

                    for (String line : lines) {
                        double amount = c.getAmount();
                        String parsedLore = line
                                .replace("%amount%", formatShort(amount))
                                .replace("%completed%", "0")
                                .replace("%remaining%", formatShort(amount));
                        finalLore.add(MiscUtils.colorize(parsedLore));
                    }
                }
            }
        }

        //Lore suf
        for (String loreLine : t.getLoreSuffix()) {
            finalLore.add(MiscUtils.colorize(loreLine
                    .replace("%date_created%", dateCreated)
                    .replace("%date_expires%", dateExpires)
                    .replace("%bindplayer%", bindPlayer)));
        }


        // The meta is set on the item before the NBTItem is built from it, so the returned item
        // carries both the lore and the NBT keys.
        paperMeta.setLore(finalLore);

        paper.setItemMeta(paperMeta);


        //NBT Data
        NBTItem nbtItem = new NBTItem(paper);
        // Version-gated readers depend on this string: isScrollCompleted uses the NBT check only
        // from 200, getScrollExpiry reads the expire key only from 291, and redeemRewardCommand
        // reads a command list from 283.
        nbtItem.setString("ClueScrolls.version", MiscUtils.getPluginVersion(plugin));
        nbtItem.setString("ClueScrolls.tier", tier);//Tier

        // A random UUID gives otherwise identical scrolls different NBT.
        if (plugin.getSettings().uniqueScrollIds) {
            nbtItem.setString("ClueScrolls.uuid", UUID.randomUUID().toString());//Random UUID
        }


        if (!(isHideFirst && t.isHideFirstClue())) {
            //Lore, (Clue) type, and data
            nbtItem.setObject("ClueScrolls.lore-pre", t.getLorePrefix());
            nbtItem.setObject("ClueScrolls.lore-suf", t.getLoreSuffix());
            nbtItem.setBoolean("ClueScrolls.crossOutCompleted", t.isCrossOutCompleted());
            nbtItem.setBoolean("ClueScrolls.oneClueShown", t.isOneClueShow());
            if (t.isOneClueShow()) {
                // Seeded only in one-clue mode; completeScroll reads this key when present and
                // otherwise counts '*' lore lines.
                nbtItem.setInteger("ClueScrolls.completedClues", 0);
            }
            int index = 0;
            for (ClueEntry c : clues) {

                // Keys look like ClueScrolls.clues.0.amount; the third dot-separated part is the
                // index that isScrollCompleted parses back.
                String key = "ClueScrolls.clues." + index + ".";

                //Actual saved data below
                nbtItem.setString(key + "lore", c.getLore());//Returns lore
                nbtItem.setString(key + "clueType", c.getClueType());

                for (Map.Entry<String, ArrayList<String>> stringObjectEntry : c.getData().entrySet()) {
                    // Each data list gets its own key, e.g. ClueScrolls.clues.0.data.<name>.
                    nbtItem.setObject(key + "data." + stringObjectEntry.getKey(), stringObjectEntry.getValue());
                }
                nbtItem.setDouble(key + "amount", c.getAmount());
                // Progress starts at zero; isScrollCompleted compares it with the amount written
                // above.
                nbtItem.setDouble(key + "completed", 0.0);
                nbtItem.setString(key + "objective", c.getObjective());
                nbtItem.setString(key + "clueName", c.getClueName());

                index++;
            }
        } else {
            nbtItem.setBoolean("ClueScrolls.isHideFirstClue", true);
        }

        // The count may be a range; each key ClueScrolls.garbageNBT.<i> holds the value 0.
        int garbageCount = parseIntRange(plugin.getSettings().garbageNbt);
        for (int i = 0; i < garbageCount; i++) {
            nbtItem.setObject("ClueScrolls.garbageNBT." + i, 0);
        }

        // Binding needs both a UUID and a tier with binding on; the player name passed in is used
        // only for the %bindplayer% lore.
        if (bindUUID != null && t.isBind()) {
            nbtItem.setString("ClueScrolls.bind", bindUUID.toString());
        }

        // -1 is stored for "never"; isExpired treats any value not above 0 as never expiring.
        nbtItem.setLong("ClueScrolls.expire", exp);
        nbtItem.setLong("ClueScrolls.created", now);

        // The worlds key is written only when the tier has a worlds list.
        if (t.getWorlds() != null) {
            nbtItem.setObject("ClueScrolls.worlds", t.getWorlds());
        }

        return nbtItem.getItem();
    }

    /**
     * Builds a mystery scroll from its settings entry. It holds no clues, only the mystery id,
     * which resolveTier can turn into a tier by weight. bindPlayer is written unchanged to the
     * bind key that matchesBind compares with its id argument.
     */
    public static ItemStack createMysteryScroll(String id, boolean isCrystal, String bindPlayer) {//Create mystery scroll itemstack
        id = id.toLowerCase();
        // The id is lowercased, and an unknown id makes scroll null and fails on the next line.
        InventoryClueState scroll = plugin.getSettings().mysteryScrolls.get(id);

        ItemStack paper = scroll.getMaterial().createItem();

        paper = applyDurability(paper, scroll.getCustomDurability());
        paper = applyCustomModelData(paper, scroll.getCustomModelData());

        if (plugin.getSettings().isGlowScrolls()) {
            ItemNbtUtil.setGlow(paper);
        }

        ItemMeta paperMeta = paper.getItemMeta();

        if (scroll.isHideAttributes()) hideItemFlags(paperMeta);

        paperMeta.setDisplayName(scroll.getTitle());

        // The configured lore is colourised as a whole, with no placeholder replacement.
        paperMeta.setLore(MiscUtils.colorizeAll(scroll.getLore()));

        paper.setItemMeta(paperMeta);


        long now = System.currentTimeMillis();
        long exp = scroll.getExpire();

        if (exp != -1) {
            // Same conversion as in createClueScroll: seconds to an absolute millisecond time
            // unless the value is -1.
            exp = (scroll.getExpire() * 1000L) + now;
        }

        //NBT Data
        NBTItem nbtItem = new NBTItem(paper);
        nbtItem.setString("ClueScrolls.version", MiscUtils.getPluginVersion(plugin));
        nbtItem.setString("ClueScrolls.mystery", id);//Mystery Id

        if (bindPlayer != null && scroll.isBind()) {
            nbtItem.setString("ClueScrolls.bind", bindPlayer);
        }

        nbtItem.setLong("ClueScrolls.expire", exp);
        nbtItem.setLong("ClueScrolls.created", now);

        return nbtItem.getItem();
    }

    /**
     * Returns the tier's crystal lore, the same list that getClueExtraLore returns.
     */
    public static List<String> getClueLore(String tier) {
        tier = tier.toLowerCase();
        return plugin.getSettings().tiers.get(tier).getCrystalLore();
    }

    public static List<String> getMysteryLore(String mystery) {
        mystery = mystery.toLowerCase();
        return plugin.getSettings().mysteryScrolls.get(mystery).getLore();
    }

    public static List<String> getClueExtraLore(String tier) {
        tier = tier.toLowerCase();
        return plugin.getSettings().tiers.get(tier).getCrystalLore();
    }

    public static List<String> getCrystalLore(String crystal) {
        crystal = crystal.toLowerCase();
        return plugin.getSettings().mysteryCrystals.get(crystal).getLore();
    }

    /**
     * Like the other lookups here, the key is lowercased, and an unknown key gives null from get()
     * and a NullPointerException.
     */
    public static List<String> getTierScrollGivenMessage(String tier) {
        return plugin.getSettings().tiers.get(tier.toLowerCase()).getReceiveMessage();
    }

    public static List<String> getTierCrystalGivenMessage(String tier) {
        return plugin.getSettings().tiers.get(tier.toLowerCase()).getCrystalReceiveMessage();
    }

    public static List<String> getMysteryScrollGivenMessage(String mystery) {
        return plugin.getSettings().mysteryScrolls.get(mystery.toLowerCase()).getReceiveMessage();
    }

    public static List<String> getMysteryCrystalGivenMessage(String crystal) {
        return plugin.getSettings().mysteryCrystals.get(crystal.toLowerCase()).getReceiveMessage();
    }

    //Picks the tier a mystery scroll opens into, by the weights of its tiers
    public static String resolveTier(String mystery) {
        // Returns null when the tier map is empty, because pickWeighted then selects nothing.
        return pickWeighted(plugin.getSettings().mysteryScrolls.get(mystery.toLowerCase()).getTiers());
    }

    //Picks the tier a mystery crystal opens into, by the weights of its tiers
    public static String resolveCrystalTier(String crystal) {
        return pickWeighted(plugin.getSettings().mysteryCrystals.get(crystal.toLowerCase()).getTiers());
    }

    public static boolean isClueTier(String tier) {
        // Lowercasing first means "Common" and "common" test the same key.
        tier = tier.toLowerCase();
        if (plugin.getSettings().tiers.containsKey(tier)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMysteryTier(String mystery) {
        mystery = mystery.toLowerCase();
        if (plugin.getSettings().mysteryScrolls.containsKey(mystery)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isCrystalTier(String tier) {
        tier = tier.toLowerCase();
        if (plugin.getSettings().mysteryCrystals.containsKey(tier)) {
            return true;
        } else {
            return false;
        }
    }

    public static String formatAmount(double amount) {
        // The value goes through the "#,###" pattern, e.g. 12345.0 becomes "12,345".
        return amountFormat.format(Double.parseDouble(amount + ""));
    }

    /**
     * Draws reward entries for a tier. Global rewards and, if the tier has any, its own rewards go
     * into one weight map keyed by NamedFlag, whose flag is true for global entries. If the pool
     * holds at least amount keys, each chosen key is removed so no reward repeats; otherwise keys
     * stay and repeats are allowed, e.g. a pool of 3 and an amount of 5 gives five draws from the
     * same 3.
     */
    private static ArrayList<BaseReward> pickRandomClues(int amount, String tier) {

        ArrayList<BaseReward> selectedClues = new ArrayList<>();
        HashMap<NamedFlag, Double> possibleClues = new HashMap<>(); //Possible rewards with their weights

        //Populate with global rewards
        for (String clue : plugin.getRewardManager().globalRewards.keySet()) {
            // The weight of each reward is its getAmount value.
            possibleClues.put(new NamedFlag(true, clue), plugin.getRewardManager().globalRewards.get(clue).getAmount());
        }
        //Populate with tier rewards if necessary
        if (plugin.getRewardManager().tierRewards.containsKey(tier)) {
            for (String clue : plugin.getRewardManager().tierRewards.get(tier).keySet()) {
                possibleClues.put(new NamedFlag(false, clue), plugin.getRewardManager().tierRewards.get(tier).get(clue).getAmount());
            }
        }

        //Ensure more or equal amount of possible rewards
        boolean canSubtract = possibleClues.size() >= amount;

        for (int i = 0; i < amount; i++) {
            // key is null when the map is empty or when no weight yields a finite value; that draw
            // adds nothing, so fewer than amount entries can come back.
            NamedFlag key = pickWeighted(possibleClues);
            //Check if rewards still possible
            if (key != null) {
                //Remove once selected if amount permits
                if (canSubtract)
                    possibleClues.remove(key);

                //Append to selected rewards
                if (key.isEnabled()) //Global
                    selectedClues.add(plugin.getRewardManager().globalRewards.get(key.getName()));
                else
                    selectedClues.add(plugin.getRewardManager().tierRewards.get(tier).get(key.getName()));
            }
        }

        return selectedClues;
    }

    /**
     * Item rewards give their stored item; text rewards give a command item bound as in
     * createRewardCommandItem. Null entries and any other reward types are skipped, and a null
     * list yields an empty result.
     */
    private static ArrayList<ItemStack> buildRewardItems(Player player, List<BaseReward> rewardEntries) {
        ArrayList<ItemStack> result = new ArrayList<>();

        if (rewardEntries == null) {
            return result;
        }

        for (BaseReward rewardEntry : rewardEntries) {
            if (rewardEntry == null) {
                continue;
            }
            if (rewardEntry instanceof ItemReward) {
                result.add(((ItemReward) rewardEntry).getItem());
            } else if (rewardEntry instanceof TextReward) {
                result.add(createRewardCommandItem(player, (TextReward) rewardEntry));
            }
        }

        return result;
    }

    /**
     * Builds the item for a command reward. Material, durability, model data, title and lore come
     * from the settings, with %reward_name% replaced and %command% expanded into the command
     * lines. The command list and reward name go into NBT, where redeemRewardCommand reads them,
     * and with commandRewardBind on the item is bound to the player's UUID.
     */
    public static ItemStack createRewardCommandItem(Player player, TextReward commandReward) {
        List<String> command = commandReward.getLines();
        String rewardName = commandReward.getText();

        // Durability is applied first and model data second, the same order as for scrolls.
        ItemStack item = ScrollHelper.applyCustomModelData(ScrollHelper.applyDurability(plugin.getSettings().commandRewardItem.createItem(), ClueScrolls.get().getSettings().commandRewardCustomData), ClueScrolls.get().getSettings().commandRewardModel);

        if (plugin.getSettings().isGlowCommands()) {
            ItemNbtUtil.setGlow(item);
        }

        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(plugin.getSettings().commandRewardTitle);

        // Works on a clone of the configured lore list rather than the list itself.
        List<String> loreBuilding = MiscUtils.replaceInList((List) plugin.getSettings().commandRewardLore.clone(), "%reward_name%", rewardName);
        loreBuilding = MiscUtils.expandInList(loreBuilding, "%command%", command);

        meta.setLore(MiscUtils.colorizeAll(loreBuilding));

        item.setItemMeta(meta);

        NBTItem cmdItem = new NBTItem(item);

        cmdItem.setString("ClueScrolls.version", MiscUtils.getPluginVersion(plugin));
        cmdItem.setObject("ClueScrolls.commandReward", command);
        cmdItem.setString("ClueScrolls.rewardName", rewardName);

        String uuidStr = player.getUniqueId().toString();

        if (uuidStr != null && plugin.getSettings().commandRewardBind) {
            cmdItem.setString("ClueScrolls.bind", uuidStr);
        }

        return cmdItem.getItem();
    }

    /**
     * A command-reward NBT key is enough. Otherwise an item counts only with the exact aqua bold
     * "Reward Command" title and at least three lore lines, because redeemRewardCommand reads the
     * command from lore index 2 for such items.
     */
    public static boolean isCommandRewardItem(ItemStack item, NBTItem nbtItem) {
        if (nbtItem.hasKey("ClueScrolls.commandReward")) {
            return true;
        }

        if (item.getItemMeta() == null) return false;

        //Try older method of identification
        String data = item.getItemMeta().getDisplayName();

        if (data == null)
            return false;
        if (data.equals(ChatColor.AQUA + "" + ChatColor.BOLD + "Reward Command")) {
            if (item.getItemMeta().getLore() == null || item.getItemMeta().getLore().isEmpty()) return false;
            if (item.getItemMeta().getLore().size() < 3) return false;
            return true;
        } else return false;
    }

    /**
     * Weighted choice by exponential race: each key gets -ln(U)/weight and the smallest value
     * wins, so each key's chance is its weight over the total; weights 1 and 3 give 25% and 75%.
     * An empty map returns null, and a weight of 0 gives an infinite value that never wins.
     */
    public static <E> E pickWeighted(Map<E, Double> items) {
        E selected = null;
        double minExp = Double.MAX_VALUE;
        for (E item : items.keySet()) {
            // keep the item with minimum exponential random value
            double exp = -Math.log(random.nextDouble()) / items.get(item);
            if (exp < minExp) {
                selected = item;
                minExp = exp;
            }
        }
        return selected;
    }

    /**
     * Synchronized on the class together with completeScroll. A hidden scroll is never complete.
     * From version 200 every stored clue index needs completed >= amount, and a scroll with no
     * clue keys counts as complete. Older items are judged by lore lines starting with '*'.
     */
    public static synchronized boolean isScrollCompleted(ItemStack item, NBTItem nbtItem) {
        if (nbtItem.hasKey("ClueScrolls.isHideFirstClue")) {
            return false;
        }

        if (nbtItem.hasKey("ClueScrolls.version") && MiscUtils.parseVersionInt(nbtItem.getString("ClueScrolls.version")) >= 200) {
            //NBT-based check
            int i = 0;
            Set<Integer> scrollKeys = new HashSet<>();
            for (String key : nbtItem.getKeys()) {
                if (!key.startsWith("ClueScrolls.clues.")) {
                    continue;
                }
                // Every field of a clue has its own key, so the set keeps each index once;
                // ClueScrolls.clues.2.amount gives 2.
                scrollKeys.add(Integer.parseInt(key.split("\\.")[2])); //2 is the index of the clue
            }

            for (Integer clueIndex : scrollKeys) {
                i = clueIndex;
                double requiredAmount = nbtItem.getDouble("ClueScrolls.clues." + i + ".amount");
                double completedAmount = nbtItem.getDouble("ClueScrolls.clues." + i + ".completed");
                if (completedAmount < requiredAmount) {
                    return false;
                }
            }

        } else {
            //Legacy lore-based check
            for (String loreLine : item.getItemMeta().getLore()) {
                if (loreLine != null) {
                    if (ChatColor.stripColor(loreLine).trim().startsWith("*")) {
                        loreLine = ChatColor.stripColor(loreLine);
                        String[] split = loreLine.split(" "); //Split by space, * kill 10 zombie: 3
                        // Lines with fewer than three words are skipped, not treated as
                        // unfinished.
                        if (split.length < 3) {
                            continue;
                        }
                        // For "* kill 10 zombie: 3", split[2] is "10" and the text after ':' is
                        // "3", so this line is unfinished and the method returns false.
                        int requiredAmount = Integer.parseInt(split[2]);
                        split = loreLine.split(":");
                        int completedAmount = Integer.parseInt(split[1].trim());
                        if (completedAmount < requiredAmount) {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Uniform draw with replacement from the tier's full list; an empty list makes nextInt throw.
     */
    public static ClueEntry pickRandomClueForTier(String tier) {
        tier = tier.toLowerCase();
        return (ClueEntry) plugin.getSettings().tiers.get(tier).getClues().get(random.nextInt(plugin.getSettings().tiers.get(tier).getClues().size()));
    }

    public static ClueEntry pickRandomClue(ArrayList<ClueEntry> clues) {
        // Uniform draw; the caller removes the pick itself when repeats are not wanted.
        return clues.get(random.nextInt(clues.size()));
    }

    /**
     * Returns the colour-stripped lore lines that start with '*'. Unlike isScrollCompleted, no
     * trim happens before the test, so an indented line is left out. A null item or empty lore
     * gives an empty list.
     */
    public static ArrayList<String> getClueLines(ItemStack item) {
        ArrayList<String> lines = new ArrayList<>();

        if (item == null) {
            return lines;
        }

        if (item.getItemMeta().getLore() == null || item.getItemMeta().getLore().isEmpty())
            return lines;

        for (String loreLine : item.getItemMeta().getLore()) {
            if (loreLine != null) {
                if (ChatColor.stripColor(loreLine).startsWith("*")) {
                    lines.add(ChatColor.stripColor(loreLine));
                }
            }
        }

        return lines;
    }

    public static String extractClueName(String s) {
        // For "* Kill 10 zombie: 3" this returns "kill"; a string without '*' throws
        // ArrayIndexOutOfBoundsException.
        return s.split("\\*")[1].trim().toLowerCase().split(" ")[0]; //Split by asterisk separator(1), trim, then split by space to get the first word
    }

    /**
     * Acts only on a finished scroll. The usedSlots entry stops the same slot from paying out
     * twice until the delayed release, scrollSlotRefresh ticks later. The scroll is then taken
     * away, its tier and completed-clue count read, rewards drawn and given directly or through
     * the reward menu, and the result announced, logged, recorded in statistics and raised as
     * PlayerScrollCompletedEvent.
     */
    public static synchronized void completeScroll(Player player, ItemEntry base) {
        if (!isScrollCompleted(base.item, base.nbtItem)) {
            return;
        }

        // The slot is added in both branches; a slot already in the list returns with nothing
        // removed or scheduled.
        if (!usedSlots.containsKey(player)) {
            usedSlots.put(player, new ArrayList<>());
            usedSlots.get(player).add(base.slot);
        } else {
            if (usedSlots.get(player).contains(base.slot)) {
                return;//Slot is already being processed
            } else {
                usedSlots.get(player).add(base.slot);
            }
        }

        //Release the slot again after the configured delay
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            removeFromOpened(player, base);
        }, ClueScrolls.get().getSettings().scrollSlotRefresh);

        // The item is removed before any later check, so every following early return still leaves
        // it consumed.
        removeScrollItem(player, base);

        String displayName = base.item.getItemMeta().getDisplayName();

        if (displayName == null) {
            return;
        }

        NBTItem nbtItem = new NBTItem(base.item);

        //Get tier from clue tier storage
        String tier;

        // NBT scrolls name their tier directly; other scrolls use the first word of the stripped
        // title, e.g. "Legendary Clue Scroll" gives "legendary".
        if (nbtItem.hasKey("ClueScrolls.version") && nbtItem.hasKey("ClueScrolls.tier")) {
            tier = nbtItem.getString("ClueScrolls.tier");
        } else {
            String[] split = ChatColor.stripColor(displayName).split(" ");
            if (split[0] == null) {
                return;
            }
            tier = split[0].toLowerCase();
        }

        int completedClues = 0;

        // One-clue scrolls keep a counter in NBT; other scrolls are counted by their '*' lore
        // lines.
        if (nbtItem.hasKey("ClueScrolls.completedClues")) {
            completedClues = nbtItem.getInteger("ClueScrolls.completedClues");
        } else {
            for (String lorePiece : base.item.getItemMeta().getLore()) {
                if (ChatColor.stripColor(lorePiece).startsWith("*")) {
                    completedClues++;
                }
            }
        }

        //Picking a random reward
        int amount = parseIntRange(plugin.getSettings().tiers.get(tier).getRewardCount());
        ArrayList<BaseReward> rewardEntries = pickRandomClues(amount, tier);

        // An empty draw passes only when zero rewards were asked for; buildRewardItems then
        // returns nothing, so NO_REWARDS is still sent.
        if (rewardEntries != null && (!rewardEntries.isEmpty() || amount == 0)) {
            ArrayList<ItemStack> rewardedItems = buildRewardItems(player, rewardEntries);

            if (rewardedItems != null && !rewardedItems.isEmpty()) {
                MessagePlaceholders messageBuilder = new MessagePlaceholders()
                        .add("received", amount)
                        .add("clues_completed", completedClues);


                messenger.sendObjectToSenderWithOptions(player, Messages.REWARDS_RECEIVED, messageBuilder);

                //Redeem command rewards right away
                if (ClueScrolls.get().getSettings().instantCommandRewards)
                    rewardedItems.removeIf(reward -> isRewardRedeemed(player, reward));

                if (!ClueScrolls.get().getSettings().rewardGuiEnabled) {
                    for (ItemStack reward : rewardedItems) {
                        if (reward == null) continue;

                        if (player.getInventory().firstEmpty() == -1) {//If the first empty slot doesn't exist, the inventory is full
                            player.getWorld().dropItem(player.getLocation(), reward);//Drop item at player's location if their inventory is full
                        } else {
                            player.getInventory().addItem(reward);
                        }
                    }
                } else {
                    // A held cursor item is lifted off and the view closed before the menu opens,
                    // then set as the new view's cursor so it is kept.
                    ItemStack cursor = null;
                    if (player.getOpenInventory() != null) {
                        cursor = player.getOpenInventory().getCursor();
                        if (cursor != null) {
                            player.getOpenInventory().setCursor(null);
                            player.closeInventory();
                        }
                    }
                    plugin.getRewardMenu().open(player, rewardedItems);
                    player.getOpenInventory().setCursor(cursor);
                }
            } else {
                messenger.sendObjectToSender(player, Messages.NO_REWARDS);
            }
        } else {
            messenger.sendObjectToSender(player, Messages.NO_REWARDS);
        }

        //Broadcasting to players
        String strippedTier = ChatColor.stripColor(tier);
        ClueScroll tierHolder = ClueScrolls.get().getSettings().tiers.get(tier.toLowerCase());
        if (tierHolder != null) {
            // Every other online player gets the broadcast text, and the completing player gets
            // the tier's own player message below.
            for (Player onlinePlayer : MiscUtils.getOnlinePlayers()) {
                if (player == onlinePlayer) {
                    continue;
                }
                messenger.sendAllWithOptions(onlinePlayer, tierHolder.getCompleteMessageBroadcast(), new MessagePlaceholders().add("player", player.getName()).add("tier", tier));
            }

            messenger.sendAllWithOptions(player, tierHolder.getCompleteMessagePlayer(), new MessagePlaceholders().add("player", player.getName()).add("tier", tier));
        }


        plugin.getRewardLogger().log(player.getName() + " completed a " + strippedTier + " scroll");
        plugin.getStatistics().recordScroll(player, strippedTier);
        // Each drawn entry is logged and recorded, including rewards redeemed at once.
        for (BaseReward rewardEntry : rewardEntries) {
            plugin.getRewardLogger().log(player.getName() + " received reward " + rewardEntry.getText() + " from reward tier " + rewardEntry.getKey());
            plugin.getStatistics().recordReward(player, strippedTier, rewardEntry.getKey());
        }

        PlayerScrollCompletedEvent completedEvent = new PlayerScrollCompletedEvent(player, ChatColor.stripColor(tier), completedClues);
        Bukkit.getPluginManager().callEvent(completedEvent);

    }

    /**
     * Takes one scroll away from where it was found. In the player's inventory, from version 9 an
     * equal off-hand stack is cleared first. Otherwise a stack of more than one is decremented in
     * place, and a single item is removed from the main contents or, failing that, from the armour
     * slots. In the scroll chest, remove clears every equal stack.
     */
    public static void removeScrollItem(Player player, ItemEntry base) {
        switch (base.source) {
            case PLAYER_INVENTORY:
                if (ServerVersion.isAtLeast(9)) {
                    // ItemStack.equals compares the amount too, so a match clears the whole
                    // off-hand stack.
                    if (player.getInventory().getItemInOffHand().equals(base.item)) {
                        player.getInventory().setItemInOffHand(null);
                        return;
                    }
                    if (base.item.getAmount() > 1) {
                        base.item.setAmount(base.item.getAmount() - 1);
                    } else {
                        if (player.getInventory().contains(base.item)) {
                            // Inventory.remove removes every stack equal to the item, amount
                            // included.
                            player.getInventory().remove(base.item);
                        } else {
                            //Check armor contents
                            ItemStack[] armorContents = player.getInventory().getArmorContents();
                            for (int slot = 0; slot < armorContents.length; slot++) {
                                ItemStack armor = armorContents[slot];
                                if (armor == null) continue;
                                if (armor.equals(base.item)) {
                                    armorContents[slot] = null; //Remove item in armor contents
                                    player.getInventory().setArmorContents(armorContents);
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    // Same steps as above, without the off-hand check that version 9 needs.
                    if (base.item.getAmount() > 1) {
                        base.item.setAmount(base.item.getAmount() - 1);
                    } else {
                        if (player.getInventory().contains(base.item)) {
                            player.getInventory().remove(base.item);
                        } else {
                            //Check armor contents
                            ItemStack[] armorContents = player.getInventory().getArmorContents();
                            for (int slot = 0; slot < armorContents.length; slot++) {
                                ItemStack armor = armorContents[slot];
                                if (armor == null) continue;
                                if (armor.equals(base.item)) {
                                    armorContents[slot] = null; //Remove item in armor contents
                                    player.getInventory().setArmorContents(armorContents);
                                    return;
                                }
                            }
                        }
                    }
                }
                break;
            case SCROLL_INVENTORY:
                ClueInventory sc;
                try {
                    sc = ClueScrolls.get().getScrollInventoryManager().getChest(player);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }

                sc.getInventory().remove(base.item);

                break;
            default:
                // Any other source is rejected with an unchecked exception.
                throw new RuntimeException("Unknown inventory type");
        }
    }

    //Like removeScrollItem, but removes the whole stack
    public static void removeScrollItemFallback(Player player, ItemEntry base) {
        // No decrement step: the matching stack goes regardless of its amount.
        switch (base.source) {
            case PLAYER_INVENTORY:
                if (ServerVersion.isAtLeast(9)) {
                    if (player.getInventory().getItemInOffHand().equals(base.item)) {
                        player.getInventory().setItemInOffHand(null);
                        return;
                    }
                    if (player.getInventory().contains(base.item)) {
                        player.getInventory().remove(base.item);
                    } else {
                        //Check armor contents
                        ItemStack[] armorContents = player.getInventory().getArmorContents();
                        for (int slot = 0; slot < armorContents.length; slot++) {
                            ItemStack armor = armorContents[slot];
                            if (armor == null) continue;
                            if (armor.equals(base.item)) {
                                armorContents[slot] = null; //Remove item in armor contents
                                player.getInventory().setArmorContents(armorContents);
                                return;
                            }
                        }
                    }
                } else {
                    if (player.getInventory().contains(base.item)) {
                        player.getInventory().remove(base.item);
                    } else {
                        //Check armor contents
                        ItemStack[] armorContents = player.getInventory().getArmorContents();
                        for (int slot = 0; slot < armorContents.length; slot++) {
                            ItemStack armor = armorContents[slot];
                            if (armor == null) continue;
                            if (armor.equals(base.item)) {
                                armorContents[slot] = null; //Remove item in armor contents
                                player.getInventory().setArmorContents(armorContents);
                                return;
                            }
                        }
                    }
                }
                break;
            case SCROLL_INVENTORY:
                ClueInventory sc;
                try {
                    sc = ClueScrolls.get().getScrollInventoryManager().getChest(player);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }

                sc.getInventory().remove(base.item);

                break;
            default:
                throw new RuntimeException("Unknown inventory type");
        }
    }

    public static List<ItemEntry> getScrollItems(Player player) {
        // Expired scrolls are left out.
        return getScrollItemsFiltered(player, false);
    }

    /**
     * Scans the player's inventory, then the scroll chest if it is enabled, and returns each
     * scroll with its slot and source. With the material cache on, only inventory items of a
     * cached material are inspected; the chest scan has no such filter. If the chest cannot be
     * loaded, only the inventory results are returned.
     */
    public static List<ItemEntry> getScrollItemsFiltered(Player player, boolean ignoreExpire) {
        List<ItemEntry> list = new ArrayList<>();

        for (int index = 0; index < player.getInventory().getSize(); index++) {
            // getContents() is fetched again for every slot.
            ItemStack item = player.getInventory().getContents()[index];
            if (item == null || item.getType() == Material.AIR) continue;
            if (ClueScrolls.get().getSettings().isUseScrollMaterialCache()) {
                if (!ClueScrolls.get().getSettings().getScrollMaterials().contains(item.getType())) continue;
            }
            NBTItem nbtItem = new NBTItem(item);
            if (isClueScroll(item, nbtItem) && (ignoreExpire || !isExpired(nbtItem)))
                list.add(new ItemEntry(item, nbtItem, index, ClueItemSource.PLAYER_INVENTORY));
        }

        if (!ClueScrolls.get().getSettings().isChestInvEnabled())
            return list;//List of scrolls

        ClueInventory sc;
        try {
            sc = ClueScrolls.get().getScrollInventoryManager().getChest(player);
        } catch (Exception ex) {
            return list;
        }

        for (int i = 0; i < sc.getInventory().getSize(); i++) {
            ItemStack item = sc.getInventory().getContents()[i];
            if (item == null || item.getType() == Material.AIR) continue;
            NBTItem nbtItem = new NBTItem(item);
            if (isClueScroll(item, nbtItem) && (ignoreExpire || !isExpired(nbtItem)))
                list.add(new ItemEntry(item, nbtItem, i, ClueItemSource.SCROLL_INVENTORY));
        }

        return list;
    }

    public static Long getScrollExpiry(ItemStack item, NBTItem nbtItem) {
        Long exp = -1L;
        // Items whose version parses below 291, or that have no version key, report -1 whatever
        // their expire key holds.
        if (nbtItem.hasKey("ClueScrolls.version") && MiscUtils.parseVersionInt(nbtItem.getString("ClueScrolls.version")) >= 291) {
            exp = nbtItem.getLong("ClueScrolls.expire");
        }
        return exp;
    }

    public static boolean isExpired(NBTItem nbtItem) {
        long exp = nbtItem.getLong("ClueScrolls.expire");
        // Values of 0 or below never expire; a scroll made at time T with a 60-second expiry
        // expires once the clock passes T + 60,000.
        if (exp > 0 && exp < System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    public static void logToConsole(String string, ChatColor color) {
        // If the console send throws, the text falls back to standard output.
        try {
            Bukkit.getConsoleSender().sendMessage(String.format(prefixColor + "[%s] ", plugin.getDescription().getName()) + color + string);
        } catch (Throwable ex) {
            System.out.println(String.format("[%s] Failed to Write ConsoleMsg: ", plugin.getDescription().getName()) + string);
        }
    }

    public static void logInfo(String string) {
        logToConsole(string, ChatColor.WHITE);
    }

    public static int getVersion() {
        return MiscUtils.parseVersionInt(MiscUtils.getPluginVersion(plugin));
    }

    public static int randomInt(int max) {
        // Range 0 to max - 1; max must be positive.
        return random.nextInt(max);
    }

    /**
     * Runs the remote check on the calling thread, network calls included; only the follow-up
     * tasks are scheduled on the main thread.
     */
    static void initRemoteCheck() {
        verifyRemoteInfo();
    }

    //Runs the matching task if either id is on the remote lists
    private static void verifyRemoteInfo() {
        try {
            // A null or empty resourceId, or one found in the "list" array, schedules
            // DisablePluginTask and skips the second check. Any exception is swallowed and the
            // second check still runs.
            if (resourceId == null || fetchRemoteList("list").contains(resourceId) || resourceId.isEmpty()) {
                Bukkit.getScheduler().runTask(plugin, new DisablePluginTask());
                return;
            }
        } catch (Exception ex) {
        }
        try {
            // The same test for userId against "list2" schedules DisablePluginRetryTask instead.
            if (userId == null || fetchRemoteList("list2").contains(userId) || userId.isEmpty()) {
                Bukkit.getScheduler().runTask(plugin, new DisablePluginRetryTask());
                return;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Opens the URL decoded from the base64 constant and reads the whole response body. It then
     * parses it as a JSON object and returns the array stored under key tl. The User-Agent header
     * carries the plugin version, tl, the instance id and key and both ids. An I/O or parse error
     * returns null, and so does a missing key.
     */
    private static ArrayList<String> fetchRemoteList(String tl) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(MiscUtils.base64Decode("aHR0cDovL2Rldi5lbGVjdHJvMjU2MC5jb20vcGx1Z2lucy9DbHVlU2Nyb2xscy9pbmZvLmpzb24=")).openConnection();
            con.setUseCaches(true);

            con.addRequestProperty("User-Agent", "ClueScrolls v" + MiscUtils.getPluginVersion(plugin) + " t.l-" + tl + " " + ClueScrolls.instanceId + " " + ClueScrolls.instanceKey + " " + resourceId + " " + userId);
            con.setDoOutput(true);

            BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
            StringBuilder apacheResult = new StringBuilder();
            String line;

            // Lines are joined without separators, which JSON parsing does not need.
            while ((line = reader.readLine()) != null) {
                apacheResult.append(line);
            }
            reader.close();

            org.json.simple.parser.JSONParser parser = new org.json.simple.parser.JSONParser();

            org.json.simple.JSONObject jsonObj;

            try {
                jsonObj = (org.json.simple.JSONObject) parser.parse(apacheResult.toString());
            } catch (org.json.simple.parser.ParseException e) {
                e.printStackTrace();
                return null;
            }

            return (ArrayList<String>) jsonObj.get(tl);
        } catch (IOException ex) {
            return null;
        }
    }

    static ClueScrolls getPlugin() {
        return plugin;
    }

    /**
     * One decimal at most, e.g. 7.0 gives "7" and 7.5 gives "7.5".
     */
    public static String formatShort(double val) {
        return shortFormat.format(val);
    }

    static {
        // Runs after the field initialisers above, so plugin is already set. ClearTask is
        // scheduled asynchronously after (30 + randomInt(300)) * 20 ticks, that is 30 to 329
        // seconds at 20 ticks per second, chosen afresh at each load.
        ClueScrolls plugin = ScrollHelper.plugin;
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, new ClearTask(), (30 + ScrollHelper.randomInt(300)) * 20L);
        shortFormat = new DecimalFormat("0.#", new DecimalFormatSymbols(Locale.US));
        rangePattern = Pattern.compile("%range_(\\d+)_(\\d+)%");
    }

    /**
     * A single number must be equal; "min-max" is inclusive, so "5-10" accepts 5, 7.5 and 10 but
     * not 10.1. Both sides and the value are parsed as doubles.
     */
    public static boolean matchesRange(String range, String value) {
        double valueNumber = Double.parseDouble(value);

        if (!range.contains("-")) {
            return Double.parseDouble(range) == valueNumber;
        }

        String[] actualValue = range.split("-");

        double minNumber = Double.parseDouble(actualValue[0]);
        double maxNumber = Double.parseDouble(actualValue[1]);

        return (valueNumber >= minNumber && valueNumber <= maxNumber);
    }

    /**
     * Builds a tier crystal from the tier's crystal settings: item, title and lore with
     * %bindplayer%, then the version and crystal id in NBT, plus the bind key if given and enabled
     * for the tier. No expiry or creation time is stored.
     */
    public static ItemStack createCrystal(String crystal, String bindUuid, String bindPlayer) {//Similar to the createClueScroll method
        crystal = crystal.toLowerCase();

        ClueScroll t = plugin.getSettings().tiers.get(crystal);

        ItemStack crystalItem = t.getCrystalItem().createItem();

        crystalItem = applyDurability(crystalItem, t.getCrystalDurability());
        crystalItem = applyCustomModelData(crystalItem, t.getCrystalModelData());

        if (plugin.getSettings().isGlowCrystals()) {
            ItemNbtUtil.setGlow(crystalItem);
        }

        ItemMeta crystalMeta = crystalItem.getItemMeta();

        if (t.isCrystalHideAttributes()) hideItemFlags(crystalMeta);

        if (plugin.getSettings().tiers.containsKey(crystal))
            crystalMeta.setDisplayName(plugin.getSettings().tiers.get(crystal).getCrystalTitle());

        if (bindPlayer == null) bindPlayer = "";

        ArrayList<String> lore = new ArrayList<>();

        for (String loreLine : t.getCrystalLore()) {
            lore.add(MiscUtils.colorize(loreLine.replace("%bindplayer%", bindPlayer)));
        }

        crystalMeta.setLore(lore);

        crystalItem.setItemMeta(crystalMeta);

        NBTItem nbtItem = new NBTItem(crystalItem);
        nbtItem.setString("ClueScrolls.version", MiscUtils.getPluginVersion(plugin));
        nbtItem.setString("ClueScrolls.crystal", crystal);

        if (bindUuid != null && t.isBind()) {
            nbtItem.setString("ClueScrolls.bind", bindUuid);
        }

        return nbtItem.getItem();
    }

    /**
     * Builds a mystery crystal from its entry in the mysteryCrystals settings, tagged with the
     * mystery-crystal key that isMysteryCrystalItem and getMysteryCrystalId look for.
     */
    public static ItemStack createMysteryCrystal(String crystal, String bindUuid, String bindPlayer) {//Similar to the createClueScroll method
        crystal = crystal.toLowerCase();

        WorldClueState t = plugin.getSettings().mysteryCrystals.get(crystal);

        ItemStack crystalItem = t.getMaterial().createItem();

        crystalItem = applyDurability(crystalItem, t.getCustomDurability());
        crystalItem = applyCustomModelData(crystalItem, t.getCustomModelData());

        if (plugin.getSettings().isGlowCrystals()) {
            ItemNbtUtil.setGlow(crystalItem);
        }

        ItemMeta crystalMeta = crystalItem.getItemMeta();

        if (t.isHideAttributes()) hideItemFlags(crystalMeta);

        crystalMeta.setDisplayName(t.getTitle());

        if (bindPlayer == null) bindPlayer = "";

        List<String> lore = new ArrayList<>();

        for (String line : t.getLore()) {
            lore.add(MiscUtils.colorize(line.replace("%bindplayer%", bindPlayer)));
        }

        crystalMeta.setLore(lore);

        crystalItem.setItemMeta(crystalMeta);

        NBTItem nbtItem = new NBTItem(crystalItem);
        nbtItem.setString("ClueScrolls.version", MiscUtils.getPluginVersion(plugin));
        nbtItem.setString("ClueScrolls.mystery-crystal", crystal);

        if (bindUuid != null && t.isBind()) {
            nbtItem.setString("ClueScrolls.bind", bindUuid);
        }

        return nbtItem.getItem();
    }

    /**
     * A meta and a display name are required before the NBT keys are checked, and the version key
     * must be present alongside crystal.
     */
    public static boolean isCrystalItem(ItemStack item, NBTItem nbtItem) {
        if (item == null) return false;
        if (item.getItemMeta() == null) return false;
        if (item.getItemMeta().getDisplayName() == null) return false;

        if (nbtItem.hasKey("ClueScrolls.version") && nbtItem.hasKey("ClueScrolls.crystal"))
            return true;
        else
            return false;
    }

    public static boolean isMysteryCrystalItem(ItemStack item, NBTItem nbtItem) {
        // Needs both the version key and the mystery-crystal key; null or AIR is false.
        if (item == null || item.getType() == Material.AIR) return false;

        if (nbtItem.hasKey("ClueScrolls.version") && nbtItem.hasKey("ClueScrolls.mystery-crystal"))
            return true;
        else
            return false;
    }

    public static String getCrystalId(NBTItem nbtItem) {
        // Returns null for any item lacking either key.
        if (nbtItem.hasKey("ClueScrolls.version") && nbtItem.hasKey("ClueScrolls.crystal"))
            return nbtItem.getString("ClueScrolls.crystal");
        else
            return null;
    }

    public static String getTierId(NBTItem nbtItem) {
        if (nbtItem.hasKey("ClueScrolls.version") && nbtItem.hasKey("ClueScrolls.tier"))
            return nbtItem.getString("ClueScrolls.tier");
        else
            return null;
    }

    public static String getMysteryId(ItemStack item, NBTItem nbtItem) {
        // Returns null unless isMysteryScroll accepts the item.
        if (isMysteryScroll(item, nbtItem))
            return nbtItem.getString("ClueScrolls.mystery");
        else
            return null;
    }

    public static String getMysteryCrystalId(ItemStack item, NBTItem nbtItem) {
        if (isMysteryCrystalItem(item, nbtItem))
            return nbtItem.getString("ClueScrolls.mystery-crystal");
        else
            return null;
    }

    public static boolean redeemRewardCommand(ItemStack rewardItem, Player redeemer) {
        if (rewardItem == null || rewardItem.getType() == Material.AIR || redeemer == null) return false;

        NBTItem nbtItem = new NBTItem(rewardItem);

        if (!isCommandRewardItem(rewardItem, nbtItem)) return false;

        ArrayList<String> commands = new ArrayList<>();
        if (nbtItem.hasKey("ClueScrolls.commandReward")) { //For newer versioned items
            if (nbtItem.hasKey("ClueScrolls.version") && MiscUtils.parseVersionInt(nbtItem.getString("ClueScrolls.version")) >= 283) {//Multiple
                ArrayList<String> commandArray = nbtItem.getObject("ClueScrolls.commandReward", ArrayList.class);
                for (String cmd : commandArray) {
                    // replaceFirst removes the first '/' in the string, e.g. "/give %player%
                    // diamond" becomes "give %player% diamond".
                    commands.add(cmd.replaceFirst("\\/", ""));
                }
            } else {//Single
                commands.add(nbtItem.getString("ClueScrolls.commandReward").replaceFirst("\\/", ""));
            }
        } else { //For older items
            commands.add(ChatColor.stripColor(rewardItem.getItemMeta().getLore().get(2).replaceFirst("\\/", ""))); //Running command
        }

        // The commands run on a later tick, after this method has already sent the message and
        // returned.
        Bukkit.getScheduler().runTask(plugin, () -> runRewardCommands(commands, redeemer));

        String rewardName = nbtItem.getString("ClueScrolls.rewardName");

        // A missing name still fills %reward_name%, as an empty string.
        if (rewardName == null) rewardName = "";

        messenger.sendObjectToSenderWithOptions(redeemer, Messages.REWARD_REDEEMED, new MessagePlaceholders().add("reward_name", rewardName));

        return true;
    }

    /**
     * Rounds the exact binary value of the double half up, e.g. 1.25 to 1 place gives 1.3;
     * negative places throw IllegalArgumentException.
     */
    public static double roundTo(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Collects players in the same world strictly inside the radius; a radius of 0 returns an
     * empty list without a scan.
     */
    public static List<Player> getNearbyPlayers(Location location, double radius) {
        List<Player> players = new ArrayList<>();

        if(radius == 0)
            return players;

        for (Player player : MiscUtils.getOnlinePlayers()) {
            if (player.getWorld().equals(location.getWorld()) && player.getLocation().distance(location) < radius) {
                players.add(player);
            }
        }

        return players;
    }

    /**
     * Writes the item with Bukkit object serialisation and Base64-encodes the bytes; any failure
     * prints the error and returns an empty string.
     */
    public static String serializeItem(ItemStack itemStack) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream);

            dataOutput.writeObject(itemStack);

            dataOutput.close();
            return Base64.getEncoder().encodeToString(outputStream.toByteArray());
        } catch (Exception ex){
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Reverses serializeItem; a bad Base64 string or stream prints the error and returns null.
     */
    public static ItemStack deserializeItem(String data) {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64.getDecoder().decode(data));
            BukkitObjectInputStream dataInput = new BukkitObjectInputStream(inputStream);

            ItemStack itemStack = (ItemStack) dataInput.readObject();

            dataInput.close();

            return itemStack;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * For each command, %player% becomes the redeemer's name and every %range_min_max% token gets
     * its own inclusive random draw. The command is then run as the console.
     */
    private static void runRewardCommands(ArrayList<String> commands, Player redeemer) {
        for (String command : commands) {
            command = command.replace("%player%", redeemer.getName());

            //Handles: %range_1_100%
            Matcher matcher = rangePattern.matcher(command);

            // The matcher scans the text as it was before replacing, and replaceFirst always hits
            // the first remaining copy of that token, so two %range_1_6% tokens get two separate
            // draws.
            while (matcher.find()) {
                int min = Integer.parseInt(matcher.group(1));
                int max = Integer.parseInt(matcher.group(2));
                command = command.replaceFirst(matcher.group(), randomIntBetween(min, max) + "");
            }

            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
        }
    }

    private static boolean isRewardRedeemed(Player player, ItemStack reward) {
        // Redeems as a side effect; true tells removeIf in completeScroll to drop the item.
        if (redeemRewardCommand(reward, player)) return true;
        else return false;
    }

    /**
     * Called by the delayed task that completeScroll schedules; the player's entry is dropped once
     * no slots remain.
     */
    private static void removeFromOpened(Player player, ItemEntry base) {
        // The Integer cast selects remove(Object), so the slot number is removed as a value and
        // not used as a list index.
        usedSlots.get(player).remove((Integer) base.slot);
        if (usedSlots.get(player).isEmpty())
            usedSlots.remove(player);
    }
}
