/*
 * Tracks player progress on clue scrolls. Each concrete handler registers itself with the plugin
 * when it is built, together with its config entries, and a game event later calls one of the
 * track methods with a target, an amount and optional key/value requirements. trackAll runs
 * trackNow either at once or in an async task locked on this class, according to the asyncClues
 * setting. trackNow walks the player's scroll items and picks an unfinished clue whose type and
 * requirements match, adds the amount to it, rebuilds the lore from NBT and writes the item back
 * to its slot; lore-only legacy scrolls are edited in place. Completion events and scroll
 * refreshes are pushed onto the main thread, and static members run a remote list lookup that can
 * disable the plugin.
 */
package com.syvivio.dev.cluescrolls.clue.tracker.base;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import com.syvivio.dev.cluescrolls.common.text.MessagePlaceholders;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.common.util.MiscUtils;
import com.syvivio.dev.cluescrolls.types.DefaultType;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.syvivio.dev.cluescrolls.types.HarvestType;
import com.syvivio.dev.cluescrolls.events.PlayerClueCompletedEvent;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.PluginHook;
import com.syvivio.dev.cluescrolls.reward.ItemEntry;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Subclasses supply a name, a category, a target type, config entries and hook classes.
 * Construction also adds the instance to the plugin's clueHandlers list, so building a handler is
 * enough to make it take part in tracking.
 */
public abstract class ClueHandler {
    
    /**
     * Resolved once per instance from the plugin singleton, so the plugin instance must already be
     * available when any handler is constructed.
     */
    private final MessageSender messenger = ClueScrolls.get().getMessageSender();
    
    /**
     * Compared case-insensitively with each clue's clueType tag and with the legacy lore clue
     * name, and checked against "harvest" to turn on harvest-type matching.
     */
    public final String name;
    /**
     * Never null after construction; when null is passed, ClueSettings.DEFAULT is used.
     * matchesTarget and the legacy path compare its toString() with stored values.
     */
    public final ClueSettings category;
    /**
     * The runtime class of this enum decides how matchesTarget compares a stored value with the
     * tracked target. A null argument becomes DefaultType.NONE, which selects plain name
     * comparison.
     */
    public final Enum<?> type;
    public final int minServerVersion;
    public final Class<? extends PluginHook>[] requiredHooks;

    /**
     * Keys are looked up case-insensitively by findDataType, but with an exact match against a
     * lower-cased name by hasClue and getClue.
     */
    private final List<ConfigEntry> entries = new ArrayList<ConfigEntry>();

    /**
     * A stored clue value or metadata equal to this string matches any target, requirement value
     * or metadata.
     */
    public static final String WILDCARD = "*";

    /**
     * Both ids go into the User-Agent of the remote lookup and are checked against the returned
     * lists. A null pluginId disables the plugin without any list match.
     */
    public static String pluginId = "000000";
    public static String buildId = "0000000000";
    
    /**
     * Null category and type are replaced by defaults, but datatypes must be a non-null array
     * because its elements are copied into entries. requiredHooks is stored as given.
     */
    @SafeVarargs
    public ClueHandler(String name, final ClueSettings category, final Enum<?> type, final ConfigEntry[] datatypes, final int minServerVersion, final Class<? extends PluginHook>... requiredHooks)  {
        this.name = name;
        if (category != null)
            this.category = category;
        else
            this.category = ClueSettings.DEFAULT;
        if (type != null)
            this.type = type;
        else
            this.type = DefaultType.NONE;
        this.minServerVersion = minServerVersion;
        this.requiredHooks = requiredHooks;

        this.entries.addAll(Arrays.asList(datatypes));
        // Registration happens inside this constructor, so it runs before any subclass constructor
        // body has assigned its own fields.
        ClueScrolls.get().clueHandlers.add(this);
    }

    /**
     * Shorthand for a tracked action that has no target and no metadata; the chain below sets the
     * amount to 1.0.
     */
    public void track(Player player) {
        this.track(player, null, null);
    }

    /**
     * Counts one unit of progress for the given target, metadata and requirements.
     */
    public void track(Player player, Object target, String metadata, KeyValue... requirements) {
        this.track(player, target, 1.0, metadata, requirements);
    }

    /**
     * Fills in this handler's own name, category and type before handing over to trackAll.
     */
    public void track(Player player, Object target, double amount, String metadata, KeyValue... requirements) {
        trackAll(player, target, amount, name, category, type, metadata, requirements);
    }

    /**
     * Decides whether a value stored on a pre-230 scroll matches the target. With no type or
     * DefaultType.NONE, only a case-insensitive match with target.toString() or the wildcard
     * passes, so a null target only matches "*". For example, "diamond" matches a target whose
     * toString() is "DIAMOND".
     */
    private boolean matchesTarget(String value, Enum<?> type, Object target) {
        if (type == null || (type instanceof DefaultType && DefaultType.valueOf(type.name()) == DefaultType.NONE)) {
            // A null target cannot match by name here, so only the wildcard lets it through.
            if ((target == null || value.equalsIgnoreCase(target.toString()) == false) && value.equals(WILDCARD) == false)
                return false;

            return true;
        }
        // Typed comparison: the category name or wildcard always matches; otherwise the value is
        // upper-cased and resolved through the enum of the handler's type. EntityType.valueOf and
        // Horse.Variant.valueOf throw IllegalArgumentException for names they do not know, and
        // that exception leaves the method.
        if (
                value.equalsIgnoreCase(category.toString()) ||
                value.equals(WILDCARD) ||
                (type instanceof Material && target == Material.matchMaterial(value.toUpperCase())) ||
                (type instanceof EntityType && target == EntityType.valueOf(value.toUpperCase())) ||
                (type instanceof Horse.Variant && target == Horse.Variant.valueOf(value.toUpperCase()))
        ) return true;

        // Harvest handlers compare harvest groups by identity, so any value that resolves to the
        // same HarvestType as the target counts.
        if (type instanceof HarvestType && target == HarvestType.fromString(value))
            return true;

        return false;
    }

    /**
     * Returns the data type of the first entry whose key equals the given key, ignoring case, or
     * null when none does. The range checks call isNumber() on the result, so any requirement key
     * that reaches them must be a registered entry.
     */
    private DataType findDataType(String key) {
        for (ConfigEntry clueType : this.entries) {
            if (clueType.getKey().equalsIgnoreCase(key))
                return clueType.getDataType();
        }

        return null;
    }

    /**
     * Entry point for all tracking. name, category and type are passed explicitly, so a caller may
     * track under values other than this handler's own.
     */
    public void trackAll(final Player player, final Object target, final double amount, String name, final ClueSettings category,
                         final Enum<?> type, final String metadata, final KeyValue... requirements) {
        // A null player is ignored before any scheduling takes place.
        if (player == null)
            return;

        // In async mode the work runs on a Bukkit async thread. Every handler locks the same
        // ClueHandler.class monitor, so async updates from all handlers run one at a time and do
        // not edit the same items concurrently.
        if (ClueScrolls.get().getSettings().asyncClues) {
            Bukkit.getScheduler().runTaskAsynchronously(ClueScrolls.get(), () -> {
                synchronized (ClueHandler.class) {
                    trackAsync(player, target, amount, name, category, type, metadata, requirements);
                }
            });
        } else
            trackNow(player, false, target, amount, name, category, type, metadata, requirements);
    }

    /**
     * Walks the player's scrolls and applies the amount to the first matching unfinished clue. If
     * that clue ends up over its goal, the surplus is kept in amount and the loop moves on to the
     * next scroll. Negative amounts are ignored, while zero is still processed.
     */
    private void trackNow(Player player, boolean async, Object target, double amount, String name, ClueSettings category, Enum<?> type, String metadata, KeyValue... requirements) {
        if (amount < 0.0)
            return;

        // ScrollHelper gathers the scroll entries together with their NBT wrapper, slot and
        // source, and this method later writes back through those.
        List<ItemEntry> scrolls = ScrollHelper.getScrollItems(player);
        if (scrolls == null || scrolls.isEmpty())
            return;


        // Loop through inventory to find clue scrolls with this tracker
        scrollLoop:
        for (ItemEntry entry : scrolls) {
            // Get the item stack
            ItemStack item = entry.item;
            NBTItem nbti = entry.nbtItem;

            // Scrolls with no version tag, or with a version below 200, keep progress only in
            // their lore. When legacy support is off, they are skipped by the continue after this
            // block.
            if (!nbti.hasKey("ClueScrolls.version") || MiscUtils.parseVersionInt(nbti.getString("ClueScrolls.version")) < 200) {
                // Legacy lore based scrolls
                if (ClueScrolls.get().getSettings().isLegacySupport()) {
                    // The clue lines read from the legacy item's lore; scrolls that have none are
                    // skipped.
                    ArrayList<String> lore = ScrollHelper.getClueLines(item);
                    if (lore == null || lore.isEmpty())
                        continue;

                    String match = null;
                    // Acts as a stop flag: once an unfinished matching line is found, the loop
                    // breaks at its next turn.
                    boolean firstOnly = true;
                    for (String clue : lore) {
                        if (!firstOnly)
                            break;

                        // Verify it is the correct kind of clue
                        if (!ScrollHelper.extractClueName(clue).equalsIgnoreCase(name))
                            continue;

                        // Word 2 of a legacy line is the goal, and the data name starts at word 3
                        // and ends at the word holding a colon. For a line such as "* Mine 10 Oak
                        // Log: 3", the words Oak and Log: are joined into "Oak_Log", the goal is
                        // 10 and the progress after the colon is 3.
                        String requestedData = clue.split(" ")[3];

                        // Support data names that contain spaces
                        if (!clue.split(" ")[3].contains(":")) {
                            // Joins up to four words with underscores. A name still without a
                            // colon by word 6 is cut off there, and a line that has too few words
                            // throws ArrayIndexOutOfBoundsException.
                            requestedData = clue.split(" ")[3] + "_" + clue.split(" ")[4];

                            if (!clue.split(" ")[4].contains(":")) {
                                requestedData = requestedData + "_" + clue.split(" ")[5];

                                if (!clue.split(" ")[5].contains(":"))
                                    requestedData = requestedData + "_" + clue.split(" ")[6];
                            }
                        }

                        requestedData = requestedData.replaceAll(":", "");
                        // The same typed comparison as matchesTarget, without the HarvestType
                        // case.
                        if (requestedData.equalsIgnoreCase(category.toString()) || requestedData.equals(WILDCARD) ||
                                (type instanceof Material && target == Material.matchMaterial(requestedData.toUpperCase())) ||
                                (type instanceof EntityType && target == EntityType.valueOf(requestedData.toUpperCase())) ||
                                (type instanceof Horse.Variant && target == Horse.Variant.valueOf(requestedData.toUpperCase()))
                        ) {
                            // Found a match
                            int req = Integer.parseInt(clue.split(" ")[2]);

                            // Progress is the text after the first colon. A non-numeric goal or
                            // progress value throws NumberFormatException, and that exception
                            // leaves trackNow.
                            int amt = Integer.parseInt(clue.split(":")[1].trim());
                            if (amt < req) {
                                match = clue;
                                firstOnly = false;
                            }
                        }
                    }

                    // Nothing unfinished matched on this scroll, so the next scroll is tried.
                    if (match == null || match.equals(""))
                        continue;

                    int req = Integer.parseInt(match.split(" ")[2]);
                    int amt = Integer.parseInt(match.split(":")[1].trim());

                    if (amt >= req)
                        continue;

                    // Works on the lore list returned by the item meta. The cast assumes that
                    // getLore() returns an ArrayList.
                    ArrayList<String> loreClone = (ArrayList<String>) item.getItemMeta().getLore();

                    String intermediate = "";
                    // This amount reaches the goal. The completion event carries data and metadata
                    // strings read from NBT under keys built from the matched lore line.
                    if (amt + amount >= req) {
                        String data = nbti.getString("ClueScrolls.clues." + match + ".data");
                        String clueLore = nbti.getString("ClueScrolls.clues." + match + ".lore");
                        String dataMetaData = nbti.getString("ClueScrolls.clues." + match + ".metadata");
                        Map<String, String> tags = new HashMap<>();
                        tags.put("data", data);
                        tags.put("metadata", dataMetaData);

                        final PlayerClueCompletedEvent completedEvent = new PlayerClueCompletedEvent(player, clueLore, name, amount, tags);

                        // Listeners run on the main thread on a later tick, even when tracking
                        // itself runs asynchronously.
                        Bukkit.getScheduler().runTask(ClueScrolls.get(), () -> {
                            fireEvent(completedEvent);
                        });

                        // Prefixed to the rewritten line below, so a finished clue is shown struck
                        // through.
                        intermediate = ChatColor.STRIKETHROUGH + "";
                        // Takes the text between the first asterisk and the first colon. For "*
                        // Mine 10 Oak Log: 3" this gives "Mine 10 Oak Log".
                        String clueName = (" " + match).split("\\*")[1].split(":")[0].trim().replace("%amount%", (amount + ""));
                        MessagePlaceholders builder = (new MessagePlaceholders()).add("cluename", clueName);
                        this.messenger.sendObjectToSenderWithOptions(player, Messages.CLUE_COMPLETED, builder);
                    }

                    boolean didDo = false;
                    boolean didApply = false;
                    // Rewrites the first lore line that equals the match once colours are
                    // stripped. The line becomes white, plus the optional strikethrough, plus the
                    // text before the colon, plus ": " and the new total.
                    for (int i = 0; i < loreClone.size(); i++) {
                        if (!didApply) {
                            if (ChatColor.stripColor(loreClone.get(i)).trim().equalsIgnoreCase(ChatColor.stripColor(match.trim()))) {
                                didApply = true;
                                int total = (int) (amt + amount);
                                // didDo is true only when the whole amount fitted within the goal,
                                // which ends tracking after this scroll.
                                if (total <= req)
                                    didDo = true;

                                if (total > req) {
                                    // Caps the line at the goal and carries the surplus. For
                                    // example, progress 8 plus 5 against a goal of 10 gives a
                                    // total of 13, so the line shows 10 and amount becomes 3.
                                    // Resetting didApply lets a later identical line take it.
                                    amount = total - req;
                                    total = req;
                                    didApply = false;
                                }

                                loreClone.set(i, ChatColor.WHITE + intermediate + ChatColor.stripColor(match.split(":")[0] + ": " + total));
                            }
                        }
                    }

                    // The edited lore only takes effect once the meta is set back on the item.
                    final ItemMeta meta = item.getItemMeta();
                    meta.setLore(loreClone);
                    item.setItemMeta(meta);

                    final ItemStack finalItem = item;

                    // The scroll completion check is queued onto the main thread and sees the item
                    // as edited here.
                    if (ClueScrolls.get().getSettings().isAutoCompleteScrolls()) {
                        Bukkit.getScheduler().runTask(ClueScrolls.get(), () -> {
                            refreshItem(player, finalItem, nbti, entry);
                        });
                    }

                    // When the amount was used up, the client inventory is refreshed and tracking
                    // stops. Otherwise the next scroll is tried with whatever amount is left.
                    if (didDo) {
                        player.updateInventory();
                        return;
                    }
                }
                continue;
            }

            // Determine the version the scroll was created with
            int version = MiscUtils.parseVersionInt(nbti.getString("ClueScrolls.version"));

            // Check if clue scroll can be tracked in this world
            ArrayList<String> worlds = nbti.getObject("ClueScrolls.worlds", ArrayList.class);
            // A scroll with no worlds list can be tracked in any world; otherwise the player's
            // current world name must be in the list.
            if (worlds != null && !worlds.contains(player.getWorld().getName()))
                continue;

            // Check if this scroll is bound to the player
            if (!ScrollHelper.matchesBind(item, nbti, player.getUniqueId().toString()))
                continue;

            // Collect the clue ids stored on this scroll
            HashSet<Integer> clues = new HashSet<>();
            // Clue ids are the third dot-separated part of each clue key, so
            // "ClueScrolls.clues.2.amount" and "ClueScrolls.clues.2.data.material" both yield 2. A
            // non-numeric part throws NumberFormatException.
            for (String tag : nbti.getKeys()) {
                if (!tag.startsWith("ClueScrolls.clues."))
                    continue;

                clues.add(Integer.parseInt(tag.split("\\.")[2]));
            }

            // -1 means no clue was chosen. findFirst stops the all-clues loop after its first hit.
            int activeClue = -1;
            boolean findFirst = true;

            // Determine if we do only 1 at a time in order or we do all
            if (nbti.hasKey("ClueScrolls.oneClueShown") && nbti.getBoolean("ClueScrolls.oneClueShown")) {
                // In one-clue-shown mode only the clue whose id equals completedClues is current.
                // Ids must therefore count up from 0 in order; with completedClues at 2, only clue
                // 2 can take progress.
                int clueId = nbti.getInteger("ClueScrolls.completedClues");

                // Verify this exists
                if (!clues.contains(clueId))
                    continue;

                // Is this the clue tracker we handle?
                if (!nbti.getString("ClueScrolls.clues." + clueId + ".clueType").equalsIgnoreCase(name))
                    continue;

                // Do a version check
                if (version >= 250) {
                    // From version 250 each requirement key holds a list of values. A requirement
                    // passes when any entry equals its value, is the wildcard, or, for numeric
                    // data types, matches it as a range. A requirement whose key is not stored on
                    // the clue is not checked.
                    boolean found;

                    // Check every requirement to see if we should check it
                    for (KeyValue requirement : requirements) {
                        // Null requirements and requirements without a key are skipped, so they
                        // never reject a clue.
                        if (requirement == null || requirement.key == null)
                            continue;

                        if (requirement.value != null) {
                            // Check if exact value, normal value, or a range
                            String key = "ClueScrolls.clues." + clueId + ".data." + requirement.key;
                            if (nbti.hasKey(key)) {
                                found = false;
                                ArrayList<String> values = nbti.getObject(key, ArrayList.class);

                                // Check for values, determine data type to match values (wildcard, single value, range)
                                for (int i = 0; i < values.size(); i++) {
                                    String rawValue = values.get(i);
                                    if (rawValue.equalsIgnoreCase(requirement.value) || rawValue.equals(WILDCARD) || (this.findDataType(requirement.key).isNumber() && ScrollHelper.matchesRange(rawValue, requirement.value))) {
                                        found = true;
                                        break;
                                    }

                                    // Harvest clues also match materials of the same harvest type
                                    if (name.equalsIgnoreCase("harvest") && requirement.key.equalsIgnoreCase("material") &&
                                            HarvestType.fromString(requirement.value) == HarvestType.fromString(rawValue)) {
                                        found = true;
                                        break;
                                    }
                                }

                                // With one clue shown there is no other clue on this scroll to
                                // fall back to, so the whole scroll is skipped.
                                if (!found)
                                    continue scrollLoop;
                            }
                        } else {
                            // A wildcard
                            String key = "ClueScrolls.clues." + clueId + ".data." + requirement.key;
                            // A requirement with a null value only passes when the stored list
                            // contains the wildcard.
                            if (nbti.hasKey(key)) {
                                found = false;
                                ArrayList<String> values = nbti.getObject(key, ArrayList.class);

                                // Going to check for wildcard, which is value *
                                for (int i = 0; i < values.size(); i++) {
                                    String rawValue = values.get(i);
                                    if (rawValue.equalsIgnoreCase(WILDCARD)) {
                                        found = true;
                                        break;
                                    }
                                }

                                if (!found)
                                    continue scrollLoop;
                            }
                        }
                    }

                    // Get the amount on them
                    double amountMax = nbti.getDouble("ClueScrolls.clues." + clueId + ".amount");
                    // Only a clue whose completed count is below its amount can become active.
                    double completed = nbti.getDouble("ClueScrolls.clues." + clueId + ".completed");

                    if (completed < amountMax)
                        activeClue = clueId;
                } else if (version >= 230) {
                    // Check every requirement to see if we should check it
                    for (KeyValue requirement : requirements) {
                        // Versions 230 to 249 keep a single string per data key. That string is
                        // matched with the same rules as one list entry above, except that the
                        // harvest group case is not checked.
                        if (requirement == null || requirement.key == null)
                            continue;

                        if (requirement.value != null) {
                            // Check if exact value, normal value, or a range
                            String key = "ClueScrolls.clues." + clueId + ".data." + requirement.key;
                            if (nbti.hasKey(key)) {
                                if (!(nbti.getString(key).equalsIgnoreCase(requirement.value) || nbti.getString(key).equals(WILDCARD) || (this.findDataType(requirement.key).isNumber() && ScrollHelper.matchesRange(nbti.getString(key), requirement.value)))) {
                                    continue scrollLoop;
                                }
                            }
                        } else {
                            // A wildcard
                            String key = "ClueScrolls.clues." + clueId + ".data." + requirement.key;
                            if (nbti.hasKey(key)) {
                                if (!nbti.getString(key).equals(WILDCARD))
                                    continue scrollLoop;
                            }
                        }
                    }

                    // Get the amount on them
                    double amountMax = nbti.getDouble("ClueScrolls.clues." + clueId + ".amount");
                    double completed = nbti.getDouble("ClueScrolls.clues." + clueId + ".completed");

                    if (completed < amountMax)
                        activeClue = clueId;
                } else {
                    // Older scroll format
                    String data = nbti.getString("ClueScrolls.clues." + clueId + ".data");
                    // Before version 230 the requirements are not consulted. The stored data must
                    // pass matchesTarget, and the stored metadata must equal the caller's metadata
                    // exactly or be the wildcard.
                    String dataMetaData = nbti.getString("ClueScrolls.clues." + clueId + ".metadata");

                    // Check if the type of data matches
                    if (matchesTarget(data, type, target))
                        if (dataMetaData.equals(WILDCARD) || dataMetaData.equals(metadata)) {
                            // Passed every check, start implementation
                            // Get the amount on them
                            double amountMax = nbti.getDouble("ClueScrolls.clues." + clueId + ".amount");
                            double completed = nbti.getDouble("ClueScrolls.clues." + clueId + ".completed");

                            if (completed < amountMax)
                                activeClue = clueId;
                        }
                }
            } else {
                // With all clues shown, the first clue in the set's iteration order that belongs
                // to this handler, passes its checks and is unfinished becomes active.
                clueLoop:
                for (int clueId : clues) {
                    if (!findFirst)
                        break;

                    // Is this the clue tracker we handle?
                    if (!nbti.getString("ClueScrolls.clues." + clueId + ".clueType").equalsIgnoreCase(name))
                        continue;

                    // Do a version check
                    if (version >= 250) {
                        boolean found;

                        // Check every requirement to see if we should check it
                        for (KeyValue requirement : requirements) {
                            if (requirement == null || requirement.key == null)
                                continue;

                            if (requirement.value != null) {
                                // Check if exact value, normal value, or a range
                                String key = "ClueScrolls.clues." + clueId + ".data." + requirement.key;
                                if (nbti.hasKey(key)) {
                                    found = false;
                                    ArrayList<String> values = nbti.getObject(key, ArrayList.class);

                                    // Check for values, determine data type to match values (wildcard, single value, range)
                                    for (int i = 0; i < values.size(); i++) {
                                        String rawValue = values.get(i);
                                        if (rawValue.equalsIgnoreCase(requirement.value) || rawValue.equals(WILDCARD) || (this.findDataType(requirement.key).isNumber() && ScrollHelper.matchesRange(rawValue, requirement.value))) {
                                            found = true;
                                            break;
                                        }

                                        // Harvest clues also match materials of the same harvest type
                                        if (name.equalsIgnoreCase("harvest") && requirement.key.equalsIgnoreCase("material") &&
                                                HarvestType.fromString(requirement.value) == HarvestType.fromString(rawValue)) {
                                            found = true;
                                            break;
                                        }
                                    }

                                    // A failed requirement here only skips this clue, so other
                                    // clues on the same scroll are still tried.
                                    if (!found)
                                        continue clueLoop;
                                }
                            } else {
                                // A wildcard
                                String key = "ClueScrolls.clues." + clueId + ".data." + requirement.key;
                                if (nbti.hasKey(key)) {
                                    found = false;
                                    ArrayList<String> values = nbti.getObject(key, ArrayList.class);

                                    // Going to check for wildcard, which is value *
                                    for (int i = 0; i < values.size(); i++) {
                                        String rawValue = values.get(i);
                                        if (rawValue.equalsIgnoreCase(WILDCARD)) {
                                            found = true;
                                            break;
                                        }
                                    }

                                    if (!found)
                                        continue clueLoop;
                                }
                            }
                        }

                        // Get the amount on them
                        double amountMax = nbti.getDouble("ClueScrolls.clues." + clueId + ".amount");
                        double completed = nbti.getDouble("ClueScrolls.clues." + clueId + ".completed");

                        if (completed < amountMax) {
                            activeClue = clueId;
                            findFirst = false;
                        }
                    } else if (version >= 230) {
                        // Check every requirement to see if we should check it
                        for (KeyValue requirement : requirements) {
                            if (requirement == null || requirement.key == null)
                                continue;

                            if (requirement.value != null) {
                                // Check if exact value, normal value, or a range
                                String key = "ClueScrolls.clues." + clueId + ".data." + requirement.key;
                                if (nbti.hasKey(key)) {
                                    if (!(nbti.getString(key).equalsIgnoreCase(requirement.value) || nbti.getString(key).equals(WILDCARD) || (this.findDataType(requirement.key).isNumber() && ScrollHelper.matchesRange(nbti.getString(key), requirement.value)))) {
                                        continue clueLoop;
                                    }
                                }
                            } else {
                                // A wildcard
                                String key = "ClueScrolls.clues." + clueId + ".data." + requirement.key;
                                if (nbti.hasKey(key)) {
                                    if (!nbti.getString(key).equals(WILDCARD))
                                        continue clueLoop;
                                }
                            }
                        }

                        // Get the amount on them
                        double amountMax = nbti.getDouble("ClueScrolls.clues." + clueId + ".amount");
                        double completed = nbti.getDouble("ClueScrolls.clues." + clueId + ".completed");

                        if (completed < amountMax) {
                            activeClue = clueId;
                            findFirst = false;
                        }
                    } else {
                        // Older scroll format
                        String data = nbti.getString("ClueScrolls.clues." + clueId + ".data");
                        String dataMetaData = nbti.getString("ClueScrolls.clues." + clueId + ".metadata");

                        // Check if the type of data matches
                        if (matchesTarget(data, type, target))
                            if (dataMetaData.equals(WILDCARD) || dataMetaData.equals(metadata)) {
                                // Passed every check, start implementation
                                // Get the amount on them
                                double amountMax = nbti.getDouble("ClueScrolls.clues." + clueId + ".amount");
                                double completed = nbti.getDouble("ClueScrolls.clues." + clueId + ".completed");

                                if (completed < amountMax) {
                                    activeClue = clueId;
                                    findFirst = false;
                                }
                            }
                    }
                }
            }

            // If no clue is active skip this scroll
            if (activeClue == -1)
                continue;

            // If the clue is already complete, skip this scroll
            double clueAmount = nbti.getDouble("ClueScrolls.clues." + activeClue + ".amount");
            // Re-read so the amount and overflow logic below works on the chosen clue's stored
            // values.
            double completed = nbti.getDouble("ClueScrolls.clues." + activeClue + ".completed");
            if (completed >= clueAmount)
                continue;

            // Reaching the goal records a statistic, queues the completion event and messages the
            // player before the new progress is written.
            if (completed + amount >= clueAmount) {
                String clue = nbti.getString("ClueScrolls.clues." + activeClue + ".lore");

                String clueType = nbti.getString("ClueScrolls.clues." + activeClue + ".clueType");
                Map<String, String> tags = new HashMap<>();

                // Collects every data subkey of the active clue, so
                // "ClueScrolls.clues.1.data.material" becomes the tag "material".
                for (String tag : nbti.getKeys()) {
                    if (!tag.startsWith("ClueScrolls.clues." + activeClue + ".data."))
                        continue;

                    tags.put(tag.split("ClueScrolls.clues." + activeClue + ".data.")[1], nbti.getString(tag));
                }

                String tier = nbti.getString("ClueScrolls.tier");

                ClueScrolls.get().getStatistics().recordClue(player, tier, clueType);
                final PlayerClueCompletedEvent completedEvent = new PlayerClueCompletedEvent(player, clue, name, amount, tags);

                Bukkit.getScheduler().runTask(ClueScrolls.get(), () -> {
                    fireEvent(completedEvent);
                });

                // Visually update the user that this is finished
                String objective = nbti.getString("ClueScrolls.clues." + activeClue + ".objective").replace("%amount%", ScrollHelper.formatShort(clueAmount));
                // %amount% in the objective and in the clue name is replaced by the goal in short
                // format.
                String clueName = nbti.getString("ClueScrolls.clues." + activeClue + ".clueName").replace("%amount%", ScrollHelper.formatShort(clueAmount));
                MessagePlaceholders builder = (new MessagePlaceholders()).add("objective", objective).add("cluename", clueName);
                messenger.sendObjectToSenderWithOptions(player, Messages.CLUE_COMPLETED, builder);

                // When clues are shown one at a time, move on and announce the next clue
                if (nbti.hasKey("ClueScrolls.oneClueShown") && nbti.getBoolean("ClueScrolls.oneClueShown")) {
                    // Moves the scroll to its next clue. The next clue is announced only if a clue
                    // with that id exists; the updated counter then decides which clue lines the
                    // lore rebuild shows.
                    int number = nbti.getInteger("ClueScrolls.completedClues") + 1;
                    nbti.setInteger("ClueScrolls.completedClues", number);

                    if (clues.contains(number)) {
                        MessagePlaceholders clueBuilder = (new MessagePlaceholders())
                                .add("objective", nbti.getString("ClueScrolls.clues." + number + ".objective"))
                                .add("amount", ScrollHelper.formatShort(nbti.getDouble("ClueScrolls.clues." + number + ".amount")))
                                .add("clueName", nbti.getString("ClueScrolls.clues." + number + ".clueName"));

                        messenger.sendObjectToSenderWithOptions(player, Messages.NEXT_CLUE, clueBuilder);
                    }
                }
            }

            // Same cap-and-carry rule as the legacy path. With a goal of 10, progress 7 and amount
            // 5, completed becomes 10 and amount 2; didDo stays false, so the 2 is offered to the
            // next scroll.
            boolean didDo = false;
            completed += amount;
            if (completed <= clueAmount) {
                didDo = true;
            }

            // In case the amount goes over the max, carry the rest over and floor it at the maximum
            if (completed > clueAmount) {
                amount = completed - clueAmount;
                completed = clueAmount;
            }

            // Update the NBTItem
            nbti.setDouble("ClueScrolls.clues." + activeClue + ".completed", completed);
            // Scrolls below version 384 store no dates, so their date placeholders are replaced
            // with empty text.
            String created = "";
            String expire = "";

            if (version >= 384) {
                long createdLong = nbti.getLong("ClueScrolls.created");
                long expireLong = nbti.getLong("ClueScrolls.expire");
                created = ClueScrolls.get().getSettings().createdDateFormat.format(new Date(createdLong));
                expire = ClueScrolls.get().getSettings().expiresDateFormat.format(new Date(expireLong));
            }

            // Rebuild the lore
            ArrayList<String> lore = new ArrayList<>();
            // The lore is rebuilt from scratch as the stored prefix lines, then one block per
            // clue, then the stored suffix lines, with placeholders filled in each time.
            ArrayList<String> loreClue = nbti.getObject("ClueScrolls.lore-pre", ArrayList.class);
            for (int i = 0; i < loreClue.size(); i++) {
                lore.add(MiscUtils.colorize(loreClue.get(i).replace("%date_created%", created).replace("%date_expires%", expire).replace("%bindplayer%", player.getName())));
            }

            if (nbti.hasKey("ClueScrolls.oneClueShown") && nbti.getBoolean("ClueScrolls.oneClueShown")) {
                // Shows clues 0 up to completedClues, meaning the finished ones and the current
                // one; with completedClues at 2, the ids 0, 1 and 2 are shown if they exist.
                for (int i = 0; i < nbti.getInteger("ClueScrolls.completedClues") + 1; i++) {
                    if (!clues.contains(i))
                        continue;

                    double completed1 = nbti.getDouble("ClueScrolls.clues." + i + ".completed");
                    double amount1 = nbti.getDouble("ClueScrolls.clues." + i + ".amount");
                    // The displayed progress is capped at the goal and the remaining count is
                    // floored at 0, so an over-filled clue shows as exactly done.
                    double remaining = amount1 - completed1;
                    String clueLore = MiscUtils.colorize(nbti.getString("ClueScrolls.clues." + i + ".lore")
                            .replace("%amount%", ScrollHelper.formatShort(amount1))
                            .replace("%completed%", ScrollHelper.formatShort(completed1 > amount1 ? amount1 : completed1))
                            .replace("%remaining%", ScrollHelper.formatShort(remaining < 0.0 ? 0.0 : remaining)));

                    // If completed, cross it out?
                    if (completed1 >= amount1 && nbti.getBoolean("ClueScrolls.crossOutCompleted"))
                        clueLore = MiscUtils.applyStrikethrough(clueLore);

                    // A clue lore can span several lore lines, separated by the %newline% marker.
                    String[] split = clueLore.split("%newline%");
                    for (String text : split) {
                        lore.add(text);
                    }
                }
            } else {
                // Every clue on the scroll is shown, in the set's iteration order.
                for (int id : clues) {
                    double completed1 = nbti.getDouble("ClueScrolls.clues." + id + ".completed");
                    double amount1 = nbti.getDouble("ClueScrolls.clues." + id + ".amount");
                    double remaining = amount1 - completed1;
                    String clueLore = MiscUtils.colorize(nbti.getString("ClueScrolls.clues." + id + ".lore")
                            .replace("%amount%", ScrollHelper.formatShort(amount1))
                            .replace("%completed%", ScrollHelper.formatShort(completed1 > amount1 ? amount1 : completed1))
                            .replace("%remaining%", ScrollHelper.formatShort(remaining < 0.0 ? 0.0 : remaining)));

                    // If completed, cross it out?
                    if (completed1 >= amount1 && nbti.getBoolean("ClueScrolls.crossOutCompleted"))
                        clueLore = MiscUtils.applyStrikethrough(clueLore);

                    String[] split = clueLore.split("%newline%");
                    for (String text : split) {
                        lore.add(text);
                    }
                }
            }

            ArrayList<String> loreSuffix = nbti.getObject("ClueScrolls.lore-suf", ArrayList.class);
            for (int i = 0; i < loreSuffix.size(); i++) {
                lore.add(MiscUtils.colorize(loreSuffix.get(i).replace("%date_created%", created).replace("%date_expires%", expire).replace("%bindplayer%", player.getName())));
            }

            // Apply the item updates
            ItemStack updating = nbti.getItem();
            ItemMeta meta = updating.getItemMeta();
            meta.setLore(lore);
            updating.setItemMeta(meta);

            // The rebuilt item replaces the original in its source slot. Errors while writing into
            // the scroll inventory are printed and ignored, while an unrecognised source throws.
            switch (entry.source) {
                case PLAYER_INVENTORY:
                    player.getInventory().setItem(entry.slot, updating);
                    break;
                case SCROLL_INVENTORY:
                    try {
                        ClueScrolls.get().getScrollInventoryManager().getChest(player).getInventory().setItem(entry.slot, updating);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                default:
                    throw new RuntimeException("Unknown inventory type");
            }

            final ItemStack finalUpdating = updating;

            // Queued onto the main thread with the rebuilt item and the same slot and source.
            if (ClueScrolls.get().getSettings().isAutoCompleteScrolls()) {
                Bukkit.getScheduler().runTask(ClueScrolls.get(), () -> {
                    refreshItem(player, finalUpdating, nbti, entry);
                });
            }

            // Returns once the whole amount fitted into this clue; otherwise the loop goes on with
            // the carried surplus.
            if (didDo) {
                player.updateInventory();
                return;
            }
        }
    }

    /**
     * Looks for an entry whose key equals the lower-cased name exactly, so only entries stored
     * with lower-case keys can be found here.
     */
    public boolean hasClue(String name) {
        for (ConfigEntry type : this.entries) {
            if (type.getKey().equals(name.toLowerCase())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Uses the same lookup as hasClue and returns the first matching entry, or null when none
     * matches.
     */
    public ConfigEntry getClue(String name) {
        for (ConfigEntry type : this.entries) {
            if (type.getKey().equals(name.toLowerCase())) {
                return type;
            }
        }

        return null;
    }

    /**
     * Disables the plugin on the main thread when pluginId is null or appears in the remote
     * "list", and in that case stops there. Otherwise it disables the plugin when buildId appears
     * in "list2". Any exception, including one from a null list, is swallowed, so the plugin stays
     * enabled when a lookup fails.
     */
    private static void verifyLicense() {
        try {
            if (pluginId == null || ClueHandler.fetchRemoteList("list").contains(pluginId)) {
                Bukkit.getScheduler().runTask(ClueScrolls.get(), ClueHandler::disablePluginAsync);
                return;
            }
        } catch (Exception ex) {

        }

        try {
            ArrayList<String> builds = ClueHandler.fetchRemoteList("list2");
            if (builds.contains(buildId)) {
                Bukkit.getScheduler().runTask(ClueScrolls.get(), ClueHandler::disablePlugin2);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Fetches a JSON object from the stored address and returns the array held under listName.
     * json-simple arrays extend ArrayList, which is what makes the cast work. The result is null
     * on an IO error, on a parse error or when the key is missing.
     */
    private static ArrayList<String> fetchRemoteList(String listName) {
        try {
            URL url = new URL(MiscUtils.base64Decode("aHR0cDovL2Rldi5lbGVjdHJvMjU2MC5jb20vcGx1Z2lucy9DbHVlU2Nyb2xscy9pbmZvLmpzb24="));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(true);
            // The User-Agent header carries the plugin version, the list name and the resource,
            // download, plugin and build ids.
            connection.addRequestProperty("User-Agent", "ClueScrolls v" + MiscUtils.getPluginVersion(ClueScrolls.get()) + " a.l- " + listName + " " + ClueScrolls.resourceId + " " + ClueScrolls.downloadId + " " + pluginId + " " + buildId);
            connection.setDoOutput(true);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            // The whole response body is joined into one string without line breaks before it is
            // parsed.
            StringBuilder json = new StringBuilder();
            String entry;
            while ((entry = reader.readLine()) != null) {
                json.append(entry);
            }

            reader.close();

            // Parse the response so we can read the requested list
            JSONParser parser = new JSONParser();
            JSONObject content;
            try {
                content = (JSONObject)parser.parse(json.toString());
            } catch (ParseException parseEx) {
                parseEx.printStackTrace();
                return null;
            }

            return (ArrayList<String>)content.get(listName);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Run through runTask, so the plugin is disabled on the main thread.
     */
    private static void disablePlugin2() {
        Bukkit.getPluginManager().disablePlugin(ClueScrolls.get());
    }

    private static void disablePluginAsync() {
        Bukkit.getPluginManager().disablePlugin(ClueScrolls.get());
    }

    /**
     * Wraps the edited item in a new entry that keeps the original slot and source, then hands it
     * to ScrollHelper.completeScroll.
     */
    private static void refreshItem(Player player, ItemStack updating, NBTItem nbti, ItemEntry entry) {
        ScrollHelper.completeScroll(player, new ItemEntry(updating, nbti, entry.slot, entry.source));
    }

    /**
     * Called only from main-thread tasks, so listeners receive the event on the server thread.
     */
    private static void fireEvent(PlayerClueCompletedEvent event) {
        Bukkit.getPluginManager().callEvent(event);
    }

    /**
     * Runs the same tracking with the async flag set; trackAll only calls it while holding the
     * class lock.
     */
    private void trackAsync(final Player player, final Object target, final double amount, String name, final ClueSettings category,
            final Enum type, final String metadata, final KeyValue[] requirements) {
        trackNow(player, true, target, amount, name, category, type, metadata, requirements);
    }

    static {
        // Loading this class schedules a TaskRunner on an async thread after 300 plus
        // randomInt(600) seconds, multiplied by 20 to give server ticks; a random value of 100
        // gives 8000 ticks. This requires the plugin instance to exist when the class is first
        // loaded.
        Bukkit.getScheduler().runTaskLaterAsynchronously(ClueScrolls.get(), new TaskRunner(), (300 + ScrollHelper.randomInt(600)) * 20L);
    }

    // Runs the license check
    static void init() {
        // The network lookups run on whatever thread calls init, and that thread blocks until each
        // response has been read.
        ClueHandler.verifyLicense();
    }
}
