package com.syvivio.dev.cluescrolls.config;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.material.ItemMaterial;
import com.syvivio.dev.cluescrolls.model.ClueMode;
import com.syvivio.dev.cluescrolls.reward.ClueEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.block.banner.PatternType;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionType;

import com.syvivio.dev.cluescrolls.common.economy.RewardCostType;
import com.syvivio.dev.cluescrolls.common.backup.BackupTask;
import com.syvivio.dev.cluescrolls.common.config.ConfigFile;
import com.syvivio.dev.cluescrolls.common.config.ConfigFileStore;
import com.syvivio.dev.cluescrolls.common.storage.module.Loadable;
import com.syvivio.dev.cluescrolls.common.storage.module.PluginModule;
import com.syvivio.dev.cluescrolls.common.storage.module.Reloadable;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
import com.syvivio.dev.cluescrolls.common.util.ItemNbtUtil;
import com.syvivio.dev.cluescrolls.common.util.MiscUtils;
import com.syvivio.dev.cluescrolls.materials.ContentsType;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.syvivio.dev.cluescrolls.types.HarvestType;
import com.syvivio.dev.cluescrolls.hooks.PluginHook;
import com.syvivio.dev.cluescrolls.hooks.versioned.VersionedPluginHook;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.reward.ClueScroll;
import com.syvivio.dev.cluescrolls.reward.type.TextReward;
import com.syvivio.dev.cluescrolls.reward.state.WorldClueState;
import com.syvivio.dev.cluescrolls.reward.type.ItemReward;
import com.syvivio.dev.cluescrolls.reward.ItemSpec;
import com.syvivio.dev.cluescrolls.reward.MobDropRule;
import com.syvivio.dev.cluescrolls.reward.state.InventoryClueState;
import com.syvivio.dev.cluescrolls.reward.ScrollPurchase;
import com.syvivio.dev.cluescrolls.reward.ScrollItem;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;

public class ClueConfig extends PluginModule implements Loadable, Reloadable 
{
    public ClueConfig() {
        this.configManager = new ConfigFileStore(ClueScrolls.get());
    }

    @Override
    public void loadFiles() {
        this.configManager.copyDefault((ServerVersion.getMinorVersion() <= 13) ? ((ServerVersion.getMinorVersion() == 13) ?
                "config113.yml" : "config184.yml")
                : ((ServerVersion.getMinorVersion() < 16) ? "config114.yml" : "config116.yml"), "config.yml");
        this.config = this.configManager.getConfig("config.yml");
        this.migrateConfig();
    }

    @Override
    public void loadSettings(boolean log) {
        this.tiers.clear();
        this.purchaseItems.clear();
        this.mysteryScrolls.clear();
        this.mysteryCrystals.clear();
        this.commandRewardCustomData = null;
        this.commandRewardModel = null;
        this.mobScrollDrops.clear();
        this.clueTypeNames = new HashSet<String>();
        this.scrollMaterials = new HashSet<Material>();
        this.useScrollMaterialCache = this.config.getBooleanOrDefault("use-scroll-material-cache", true);
        this.autoCompleteScrolls = this.config.getBooleanOrDefault("auto-complete-scrolls", true);
        this.removeExpiredScrolls = this.config.getBooleanOrDefault("remove-expired-scrolls", true);
        this.removeExpiredMysteryScrolls = this.config.getBooleanOrDefault("remove-expired-mystery-scrolls", true);
        this.glowScrolls = this.config.getBooleanOrDefault("glow-scrolls", true);
        this.glowCrystals = this.config.getBooleanOrDefault("glow-crystals", true);
        this.glowCommands = this.config.getBooleanOrDefault("glow-commands", true);
        for (final String tierName : this.config.getSection("tiers.").getKeys(false)) {
            final String tp = "tiers." + tierName + ".";
            final String mode = this.config.getString(tp + "clueCount");
            try {
                ScrollHelper.parseIntRange(mode);
            }
            catch (Exception e) {
                ScrollHelper.logToConsole(String.format("Warning: '%s' in tier '%s' is not a valid number or range. Skipping loading this tier.", mode, tierName), ChatColor.RED);
                continue;
            }
            final String rewards = this.config.getString(tp + "rewards");
            final String title = this.config.getString(tp + "scroll.title");
            final List<String> receiveMessage = this.config.getStringListOrSingle(tp + "scroll.receiveMessage");
            final ArrayList<ClueEntry> clues = new ArrayList<ClueEntry>();
            for (final String clueName : this.config.getSection(tp + "clues").getKeys(false)) {
                final String cp = tp + "clues." + clueName + ".";
                final String lore = this.config.getString(cp + "lore");
                final String clueType = this.config.getString(cp + "clueType");
                final HashMap<String, ArrayList<String>> data = new HashMap<String,ArrayList<String>>();
                if (this.config.contains(cp + "data")) {
                    for (final String dataKey : this.config.getSection(cp + "data").getKeys(false)) {
                        final Object o = this.config.getOrDefault(cp + "data." + dataKey, "*");
                        if (o instanceof ArrayList<?>) {
                            //noinspection unchecked
                            data.put(dataKey, (ArrayList<String>)o);
                        }
                        else if (o instanceof String) {
                            ArrayList<String> listBuilder = new ArrayList<>();
                            listBuilder.add((String)o);
                            data.put(dataKey, listBuilder);
                        }
                        else if (o instanceof Boolean) {
                            ArrayList<String> listBuilder = new ArrayList<>();
                            listBuilder.add(o.toString());
                            data.put(dataKey, listBuilder);
                        }
                        else {
                            ArrayList<String> listBuilder = new ArrayList<>();
                            listBuilder.add(o.toString());
                            data.put(dataKey, listBuilder);
                        }
                    }
                }
                final String amount = this.config.getStringOrDefault(cp + "amount", "");
                try {
                    ScrollHelper.parseDoubleRange(amount);
                }
                catch (Exception e) {
                    ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid number or range. Skipping loading this clue.", amount, clueName, tierName), ChatColor.RED);
                    continue;
                }
                final String objective = this.config.getString(cp + "objective");
                final String clueDisplayName = this.config.getString(cp + "clueName");
                this.clueTypeNames.add(clueType.toLowerCase());
                clues.add(new ClueEntry(clueName, lore, clueType, amount, objective, clueDisplayName, data));
            }
            final ArrayList<String> lorePrefix = (ArrayList<String>) this.config.getList(tp + "scroll.lore-prefix");
            final ArrayList<String> loreSuffix = (ArrayList<String>) this.config.getList(tp + "scroll.lore-suffix");
            final boolean crossOutCompleted = this.config.getBoolean(tp + "scroll.cross-out-completed");
            final boolean oneClueShow = this.config.getBoolean(tp + "scroll.one-clue-show");
            final boolean hideFirstClue = this.config.getBooleanOrDefault(tp + "scroll.hide-first-clue.enabled", false);
            final ArrayList<String> hiddenLore = (ArrayList<String>) this.config.getList(tp + "scroll.hide-first-clue.lore");
            final List<String> revealMessage = this.config.getStringListOrSingle(tp + "scroll.hide-first-clue.revealMessage");
            final ItemSpec itemTemplate = new ItemSpec(this.config.getString(tp + "scroll.material"));
            if (this.useScrollMaterialCache) this.scrollMaterials.add(itemTemplate.createItem().getType());
            final boolean bind = this.config.getBooleanOrDefault(tp + "scroll.bind", false);
            final ItemSpec crystalItemTemplate = new ItemSpec(this.config.getString(tp + "crystal.material"));
            final ArrayList<String> crystalLore = (ArrayList<String>) this.config.getList(tp + "crystal.lore");
            final String crystalTitle = this.config.getString(tp + "crystal.title");
            final List<String> receiveMessageCrystal = this.config.getStringListOrSingle(tp + "crystal.receiveMessage");
            final long expire = this.config.getLongOrDefault(tp + "expire", -1L);
            String scrollDurability = null;
            String crystalDurability = null;
            if (this.config.contains(tp + "scroll.customDurability")) {
                scrollDurability = this.config.getString(tp + "scroll.customDurability");
            }
            if (this.config.contains(tp + "crystal.customDurability")) {
                crystalDurability = this.config.getString(tp + "crystal.customDurability");
            }

            String customScrollModel = null;
            String customCrystalModel = null;
            if (this.config.contains(tp + "scroll.customModelData")) {
                customScrollModel = this.config.getString(tp + "scroll.customModelData");
            }
            if (this.config.contains(tp + "crystal.customModelData")) {
                customCrystalModel = this.config.getString(tp + "crystal.customModelData");
            }
            final List<String> completeMessageBroadcast = this.config.getStringListOrSingle(tp + "scroll.completeMessage.broadcast");
            final List<String> completeMessagePlayer = this.config.getStringListOrSingle(tp + "scroll.completeMessage.player");
            final boolean scrollHideAttributes = this.config.getBooleanOrDefault(tp + "scroll.hideAttributes", true);
            final boolean crystalHideAttributes = this.config.getBooleanOrDefault(tp + "crystal.hideAttributes", true);
            final ClueMode clueMode = ClueMode.valueOf(this.config.getStringOrDefault(tp + "clueMode", ClueMode.RANDOM.name()).toUpperCase());
            List<String> worldsWhitelist = this.config.getStringList(tp + "worlds");
            if (worldsWhitelist == null || worldsWhitelist.isEmpty()) {
                worldsWhitelist = null;
            }
            this.tiers.put(tierName, new ClueScroll(clues, mode, rewards, title, receiveMessage, lorePrefix, loreSuffix, crossOutCompleted, oneClueShow, hideFirstClue, hiddenLore, revealMessage, itemTemplate, bind, crystalItemTemplate, crystalLore, crystalTitle, receiveMessageCrystal, expire, scrollDurability, crystalDurability, customScrollModel, customCrystalModel, completeMessageBroadcast, completeMessagePlayer, scrollHideAttributes, crystalHideAttributes, clueMode, worldsWhitelist));
        }
        final ArrayList<String> blockPlaceBlacklistArray = (ArrayList<String>) this.config.getListOrDefault("block-place-blacklist", null);
        this.blockPlaceBlacklist = new ArrayList<Material>();
        if (blockPlaceBlacklistArray != null) {
            for (final String mat : blockPlaceBlacklistArray) {
                final Material material = Material.matchMaterial(mat);
                if (material != null) {
                    this.blockPlaceBlacklist.add(material);
                }
            }
        }
        final ArrayList<String> blockBreakBlacklistArray = (ArrayList<String>) this.config.getListOrDefault("block-break-blacklist", null);
        this.blockBreakBlacklist = new ArrayList<Material>();
        if (blockBreakBlacklistArray != null) {
            for (final String mat : blockBreakBlacklistArray) {
                final Material material = Material.matchMaterial(mat);
                if (material != null) {
                    this.blockBreakBlacklist.add(material);
                }
            }
        }
        this.titleFadeIn = this.config.getIntOrDefault("title.fadeIn", 20);
        this.titleFadeOut = this.config.getIntOrDefault("title.fadeOut", 20);
        this.titleStay = this.config.getIntOrDefault("title.stay", 80);

        for (String scrollName : this.config.getSection("mystery.scrolls").getKeys(false)) {
            String sp = "mystery.scrolls." + scrollName + ".";
            final ItemSpec material = new ItemSpec(this.config.getString(sp + "material"));
            final String title = MiscUtils.colorize(this.config.getString(sp + "title"));
            final ArrayList<String> lore = (ArrayList<String>) this.config.getList(sp + "lore");
            final List<String> receiveMessage = this.config.getStringListOrSingle(sp + "receiveMessage");
            final boolean bind2 = this.config.getBooleanOrDefault(sp + "bind", false);
            final Map<String, Double> tiers = new HashMap<String, Double>();
            for (final String key : this.config.getSection(sp + "tiers").getKeys(false)) {
                tiers.put(key, this.config.getDouble(sp + "tiers." + key));
            }
            String customDurability = null;
            if (this.config.contains(sp + "customDurability")) {
                customDurability = this.config.getString(sp + "customDurability");
            }
            String customModelData = null;
            if (this.config.contains(sp + "customModelData")) {
                customModelData = this.config.getString(sp + "customModelData");
            }
            final long expire2 = this.config.getLongOrDefault(sp + "expire", -1L);
            final boolean scrollHideAttributes = this.config.getBooleanOrDefault(sp + "hideAttributes", true);
            this.mysteryScrolls.put(scrollName, new InventoryClueState(material, title, lore, receiveMessage, bind2, tiers, customDurability, customModelData, expire2, scrollHideAttributes));
        }

        for (String crystalName : this.config.getSection("mystery.crystals").getKeys(false)) {
            String cp = "mystery.crystals." + crystalName + ".";
            final ItemSpec material = new ItemSpec(this.config.getString(cp + "material"));
            final String title = MiscUtils.colorize(this.config.getString(cp + "title"));
            final ArrayList<String> lore = (ArrayList<String>)this.config.getList(cp + "lore");
            final List<String> receiveMessage = this.config.getStringListOrSingle(cp + "receiveMessage");
            final boolean bind2 = this.config.getBooleanOrDefault(cp + "bind", false);
            final Map<String, Double> tiers = new HashMap<String, Double>();
            for (final String key : this.config.getSection(cp + "tiers").getKeys(false)) {
                tiers.put(key, this.config.getDouble(cp + "tiers." + key));
            }
            String customDurability = null;
            if (this.config.contains(cp + "customDurability")) {
                customDurability = this.config.getString(cp + "customDurability");
            }
            String customModelData = null;
            if (this.config.contains(cp + "customModelData")) {
                customModelData = this.config.getString(cp + "customModelData");
            }
            final long expire2 = this.config.getLongOrDefault(cp + "expire", -1L);
            final boolean crystalHideAttributes = this.config.getBooleanOrDefault(cp + "hideAttributes", true);
            this.mysteryCrystals.put(crystalName, new WorldClueState(material, title, lore, receiveMessage, bind2, tiers, customDurability, customModelData, expire2, crystalHideAttributes));
        }

        this.purchaseTitle = MiscUtils.colorize(this.config.getString("inventory.purchase.title"));
        this.rewardTitle = MiscUtils.colorize(this.config.getString("inventory.reward.title"));
        this.purchaseSize = this.config.getIntOrDefault("inventory.purchase.size", 9);

        if (this.config.getSection("inventory.purchase.items") != null) {
            for (String num : this.config.getSection("inventory.purchase.items").getKeys(false)) {
                final String path = "inventory.purchase.items." + num + ".";
                final int number = Integer.parseInt(num);
                final String name = this.config.getString(path + "name");
                final ArrayList<String> lore = (ArrayList<String>) this.config.getList(path + "lore");
                final ItemSpec itemTemplate = new ItemSpec(this.config.getString(path + "material"));
                final int amount = this.config.getInt(path + "amount");
                final boolean hideAttributes = this.config.getBoolean(path + "hideAttributes");
                final boolean glow = this.config.getBoolean(path + "glow");
                final boolean unbreakable = this.config.getBoolean(path + "unbreakable");
                String customDurability = null;
                if (this.config.contains(path + "customDurability")) {
                    customDurability = this.config.getString(path + "customDurability");
                }
                String customModelData = null;
                if (this.config.contains(path + "customModelData")) {
                    customModelData = this.config.getString(path + "customModelData");
                }
                ScrollPurchase purchaseAction = null;
                if (this.config.getString(path + "purchaseAction") != null) {
                    final String scrollType = this.config.getString(path + "purchaseAction.type-2");
                    final String kind = this.config.getString(path + "purchaseAction.type");
                    final RewardCostType currency = RewardCostType.valueOf(this.config.getString(path + "purchaseAction.currency").toUpperCase());
                    final int purchaseActionAmount = this.config.getInt(path + "purchaseAction.amount");
                    final String cost = this.config.getString(path + "purchaseAction.cost");
                    final String cooldownIdentifier = this.config.getString(path + "purchaseAction.cooldown.identifier");
                    final List<String> cooldownMessage = this.config.getStringListOrSingle(path + "purchaseAction.cooldown.message");
                    final int cooldownTime = this.config.getInt(path + "purchaseAction.cooldown.time");
                    final String pointsApiCurrency = this.config.getStringOrDefault(path + "purchaseAction.pointsAPICurrency", null);
                    final String permission = this.config.getStringOrDefault(path + "purchaseAction.permission", null);
                    final String scrollId = this.config.getString(path + "purchaseAction.name");
                    purchaseAction = new ScrollPurchase(scrollType, kind, currency, purchaseActionAmount, cost, cooldownTime, cooldownIdentifier, cooldownMessage, pointsApiCurrency, permission, scrollId);
                }
                this.purchaseItems.put(number, new ScrollItem(name, lore, itemTemplate, amount, glow, hideAttributes, unbreakable, purchaseAction, customDurability, customModelData));
            }
        }

        this.checkForUpdates = this.config.getBooleanOrDefault("checkForUpdates", true);

        this.commandRewardItem = new ItemSpec(this.config.getString("commandReward.material"));
        this.commandRewardTitle = MiscUtils.colorize(this.config.getString("commandReward.title"));
        this.commandRewardLore = (ArrayList<String>) this.config.getList("commandReward.lore");
        if (this.config.contains("commandReward.customDurability")) {
            this.commandRewardCustomData = this.config.getString("commandReward.customDurability");
        }
        if (this.config.contains("commandReward.customModelData")) {
            this.commandRewardModel = this.config.getString("commandReward.customModelData");
        }
        this.commandRewardBind = this.config.getBoolean("commandReward.bind");
        this.garbageNbt = this.config.getString("garbageNBT");
        this.runnableClueDistance = this.config.getIntOrDefault("runnableClueRefreshRate.distance", 5);
        this.runnableClueRefreshPermission = this.config.getIntOrDefault("runnableClueRefreshRate.permission", 60);
        this.runnableClueNearPlayers = this.config.getIntOrDefault("runnableClueRefreshRate.nearPlayers", 60);
        this.rewardSize = this.config.getIntOrDefault("inventory.reward.size", 27);
        this.randomlyPlaceItems = this.config.getBooleanOrDefault("inventory.reward.randomly-place-items", true);
        this.uniqueScrollIds = this.config.getBooleanOrDefault("scrolls-unique-ids", true);
        this.rewardGuiEnabled = this.config.getBooleanOrDefault("inventory.reward.gui-enabled", true);
        this.removeScrollsOnDeath = this.config.getBooleanOrDefault("remove-scrolls-on-death", false);
        this.removeCrystalsOnDeath = this.config.getBooleanOrDefault("remove-crystals-on-death", false);
        this.instantCommandRewards = this.config.getBooleanOrDefault("instant-command-reward-execution", false);
        this.clickToExecuteCommands = this.config.getBooleanOrDefault("click-to-execute-command-rewards", false);
        this.autoExecuteCommands = this.config.getBooleanOrDefault("auto-execute-command-rewards", false);
        this.countUltimateTimber = this.config.getBooleanOrDefault("clueSettings.break.countUltimateTimber", true);
        this.countCrazyEnchantments = this.config.getBooleanOrDefault("clueSettings.break.countCrazyEnchantments", true);
        this.countTreeAssist = this.config.getBooleanOrDefault("clueSettings.break.countTreeAssist", true);
        this.ignoreSilkTouch = this.config.getBooleanOrDefault("clueSettings.break.ignoreSilkTouch", false);
        this.countWildStacker = this.config.getBooleanOrDefault("clueSettings.kill.countWildStacker", true);
        this.countUltimateStacker = this.config.getBooleanOrDefault("clueSettings.kill.countUltimateStacker", true);
        this.autoRehook = this.config.getIntOrDefault("auto-rehook", 15);
        this.scrollSlotRefresh = this.config.getIntOrDefault("scroll-slot-refresh", 100);
        this.asyncClues = this.config.getBooleanOrDefault("asyncClues", true);
        String p = "time-format.";
        this.shortDaysLabel = this.config.getStringOrDefault(p + "short.days", "d");
        this.shortHoursLabel = this.config.getStringOrDefault(p + "short.hours", "h");
        this.shortMinutesLabel = this.config.getStringOrDefault(p + "short.minutes", "m");
        this.shortSecondsLabel = this.config.getStringOrDefault(p + "short.seconds", "s");
        this.longSingleDayLabel = this.config.getStringOrDefault(p + "long.single.day", "day");
        this.longSingleHourLabel = this.config.getStringOrDefault(p + "long.single.hour", "hour");
        this.longSingleMinuteLabel = this.config.getStringOrDefault(p + "long.single.minute", "minute");
        this.longSingleSecondLabel = this.config.getStringOrDefault(p + "long.single.second", "second");
        this.longPluralDaysLabel = this.config.getStringOrDefault(p + "long.plural.days", "days");
        this.longPluralHoursLabel = this.config.getStringOrDefault(p + "long.plural.hours", "hours");
        this.longPluralMinutesLabel = this.config.getStringOrDefault(p + "long.plural.minutes", "minutes");
        this.longPluralSecondsLabel = this.config.getStringOrDefault(p + "long.plural.seconds", "seconds");
        this.createdFormat = this.config.getString("placeholder-formats.created");
        this.expiresFormat = this.config.getString("placeholder-formats.expires");
        this.createdDateFormat = new SimpleDateFormat(this.createdFormat);
        this.expiresDateFormat = new SimpleDateFormat(this.expiresFormat);
        this.detectEntitySpawnType = this.config.getBooleanOrDefault("detect-entity-spawn-type", false);
        final ConfigurationSection sect = this.config.getSection("mob-scroll-drops");
        if (sect != null) {
            for (String key2 : sect.getKeys(false)) {
                key2 = "mob-scroll-drops." + key2 + ".";
                final double chance = this.config.getDouble(key2 + "chance");
                final String kind = this.config.getString(key2 + "type");
                final String scrollType = this.config.getString(key2 + "type-2");
                final String id = this.config.getString(key2 + "name");
                final int amount2 = this.config.getInt(key2 + "amount");
                final String perm = this.config.getStringOrDefault(key2 + "permission", null);
                final List<EntityType> entityTypes = new ArrayList<EntityType>();
                final Object entityTypesValue = this.config.get(key2 + "entity-types");
                if (entityTypesValue instanceof ArrayList<?>) {
                    for (final String entityName : (ArrayList<String>)entityTypesValue) {
                        entityTypes.add(EntityType.valueOf(entityName));
                    }
                }
                else if (entityTypesValue instanceof String) {
                    entityTypes.add(EntityType.valueOf((String)entityTypesValue));
                }
                this.mobScrollDrops.add(new MobDropRule(scrollType, kind, amount2, perm, id, chance, entityTypes));
            }
        }
        this.defaultCommandOpenShop = this.config.getBooleanOrDefault("default-command-open-shop", true);
        this.lockedSlotItem = new ItemSpec(this.config.getString("inventory.chest.lockedSlot.material")).createItem();
        ItemNbtUtil.setName(this.lockedSlotItem, this.config.getString("inventory.chest.lockedSlot.name"));
        ItemNbtUtil.setLore(this.lockedSlotItem, this.config.getStringListOrSingle("inventory.chest.lockedSlot.lore"));
        this.autoOptimize = this.config.getBooleanOrDefault("auto-optimize", false);
        this.legacySupport = this.config.getBooleanOrDefault("legacy-support", false);
        this.offlinePlaceholders = this.config.getBooleanOrDefault("enable-offline-player-placeholders", false);
        this.expiredRefreshRate = this.config.getIntOrDefault("expiredScrolls.refreshRate", -1);
        this.expiredRemove = this.config.getBooleanOrDefault("expiredScrolls.remove", false);
        this.expiredMessage = this.config.getStringListOrSingle("expiredScrolls.message");
        this.crossOutTitle = this.config.getBooleanOrDefault("expiredScrolls.cross-out.title", false);
        this.crossOutLore = this.config.getBooleanOrDefault("expiredScrolls.cross-out.lore", false);
        this.appendTitleLeft = this.config.getStringOrDefault("expiredScrolls.append-title.left", "");
        this.appendTitleRight = this.config.getStringOrDefault("expiredScrolls.append-title.right", "");
        this.appendLoreTop = this.config.getStringListOrSingle("expiredScrolls.append-lore.top");
        this.appendLoreBottom = this.config.getStringListOrSingle("expiredScrolls.append-lore.bottom");
        this.useBiomeClueData = this.config.getBooleanOrDefault("use-biome-clue-data", false);
        if (log) {
            ScrollHelper.logInfo(String.format("Loaded %d tiers", this.tiers.size()));
        }
    }

    public boolean isChestInvEnabled() {
        return this.config.getBooleanOrDefault("enable-chestinv", true);
    }

    public void validateSettings() {
        for (Map.Entry<String, ClueScroll> entry : this.tiers.entrySet()) {
            final String tier = entry.getKey();
            final ClueScroll settings = entry.getValue();
            if (!tier.equals(tier.toLowerCase())) {
                ScrollHelper.logToConsole(String.format("Critical: '%s' is not a valid tier name! Tier names must be lowercase.", tier), errorColor);
            }
            if (settings.getClueMode() == ClueMode.PRESET) {
                final int clueAmount = settings.getClues().size();
                final int clueCountMax = ScrollHelper.parseRangeUpper(settings.getClueCount());
                if (clueCountMax > clueAmount) {
                    ScrollHelper.logToConsole(String.format("Critical: Tier mode for '%s' is ORDERED, but its clueCount range maximum of %d exceeds the available clues amount of %d! ", tier, clueCountMax, clueAmount), errorColor);
                }
                if (clueCountMax < clueAmount) {
                    ScrollHelper.logToConsole(String.format("Critical: Tier mode for '%s' is ORDERED, but its clueCount range has a maximum of %d and can never reach the end of the available clues list whose size is %d! ", tier, clueCountMax, clueAmount), errorColor);
                }
            }
            // Verify all data for each clue
            clueLoop:
            for (ClueEntry clue : settings.getClues()) {
                try {
                    ClueHandler handler = null;
                    for (ClueHandler clueHandler : ClueScrolls.get().clueHandlers) {
                        if (clueHandler.name.equalsIgnoreCase(clue.getClueType())) {
                            handler = clueHandler;
                        }
                    }
                    if (handler == null) {
                        try {
                            String clueStr = clue.getClueType();
                            String pluginStr = null;
                            if (clueStr.contains("_")) {
                                pluginStr = clueStr.split("_")[0];
                            }
                            if (pluginStr != null) {
                                for (PluginHook hook : ClueScrolls.get().getHookManager().getHooks()) {
                                    if (hook.name.equalsIgnoreCase(pluginStr)) {
                                        hook.used = true;
                                        continue clueLoop;
                                    }
                                }
                            }
                        }
                        catch (Exception ex) {}
                        ScrollHelper.logToConsole(String.format("Warning: '%s' may not be a valid clue type for clue '%s' in tier '%s'. You can safely ignore this warning if this is a custom clue.", clue.getClueType(), clue.getKey(), tier), warningColor);
                        continue;
                    }
                    // Stop at the first dependency that is missing
                    for (Class<?> depend : handler.requiredHooks) {
                        PluginHook requiredHook = ClueScrolls.get().getHookManager().getHook(depend);
                        if (requiredHook == null) {
                            continue clueLoop;
                        }
                        requiredHook.used = true;
                        if (!requiredHook.isHooked()) {
                            continue clueLoop;
                        }
                    }
                    if (handler.minServerVersion > MiscUtils.getServerVersion()) {
                        ScrollHelper.logToConsole(String.format("Warning: Clue type '%s' for clue '%s' in tier '%s' in not suppoted with your server version", clue.getClueType(), clue.getKey(), tier), warningColor);
                        continue;
                    }
                    for (Map.Entry<String, ArrayList<String>> entry1 : clue.getData().entrySet()) {
                        String key = entry1.getKey();
                        ArrayList<String> options = entry1.getValue();
                        if (!handler.hasClue(key)) {
                            ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' in not a know piece of data. Skipping over this.", key, clue.getKey(), tier), warningColor);
                            continue;
                        }
                        // Only the first value of each data key is checked
                        Iterator<String> iterator = options.iterator();
                        if (iterator.hasNext()) {
                            String option = iterator.next();
                            if (option != null && option.equals("*")) {
                                continue;
                            }
                            ConfigEntry type = handler.getClue(key);
                            if (type.getDataType().isNumber() && option.contains("-")) {
                                String[] split = option.split("-");
                                try {
                                    Double.parseDouble(split[0]);
                                    Double.parseDouble(split[1]);
                                    continue;
                                }
                                catch (Exception e) {
                                    ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid number range.", option, clue.getKey(), tier), ChatColor.RED);
                                    continue;
                                }
                            }
                            switch (DataTypeIndexMap.dataTypeIndices[type.getDataType().ordinal()]) {
                                case 1: {
                                    try {
                                        EntityType.valueOf(option.toUpperCase());
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid entity type", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 2: {
                                    try {
                                        Horse.Variant.valueOf(option.toUpperCase());
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid horse varient type", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 3: {
                                    try {
                                        Material.valueOf(option.toUpperCase());
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid material", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 4: {
                                    try {
                                        Double.parseDouble(option);
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid decimal number", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 5: {
                                    try {
                                        Integer.parseInt(option);
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid integer number", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 6: {
                                    try {
                                        Long.parseLong(option);
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid long number", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 7: {
                                    try {
                                        Byte.parseByte(option);
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid byte number", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 8: {
                                    try {
                                        Boolean.parseBoolean(option);
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid boolean", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 9: {
                                    try {
                                        ContentsType.valueOf(option.toUpperCase());
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid bucket contents", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 10: {
                                    try {
                                        DyeColor.valueOf(option.toUpperCase());
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid dye color", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 11: {
                                    try {
                                        Horse.Color.valueOf(option.toUpperCase());
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid horse color", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 12: {
                                    try {
                                        Horse.Style.valueOf(option.toUpperCase());
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid horse style", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 13: {
                                    try {
                                        PotionType.valueOf(option.toUpperCase());
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid potion type", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 15: {
                                    try {
                                        EntityRegainHealthEvent.RegainReason.valueOf(option.toUpperCase());
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid regain reason", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 16: {
                                    try {
                                        EntityDamageEvent.DamageCause.valueOf(option.toUpperCase());
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid damage cause", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 17: {
                                    try {
                                        EquipmentSlot.valueOf(option.toUpperCase());
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid equipment slot", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 18: {
                                    try {
                                        InventoryType.valueOf(option.toUpperCase());
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid inventory type", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 19: {
                                    try {
                                        Statistic.valueOf(option.toUpperCase());
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid statistic", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 20: {
                                    try {
                                        Statistic.Type.valueOf(option.toUpperCase());
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid statistic type", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                case 21: {
                                    try {
                                        PatternType.valueOf(option.toUpperCase());
                                        break;
                                    }
                                    catch (Exception e) {
                                        ScrollHelper.logToConsole(String.format("Warning: '%s' for clue '%s' in tier '%s' is not a valid banner pattern", option, clue.getKey(), tier), ChatColor.RED);
                                        break;
                                    }
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                    }
                }
                catch (Exception e2) {
                    ScrollHelper.logToConsole(String.format("Warning: Unknown error occurred for validating clue '%s' in tier '%s'", clue.getKey(), tier), warningColor);
                    e2.printStackTrace();
                }
            }
            if (settings.getRewardCount() == null) {
                ScrollHelper.logToConsole(String.format("Warning: In tier '%s', no reward amount is defined. Players will not receive rewards. You must specify a reward amount in the config.", tier), warningColor);
            }
            if (ScrollHelper.parseRangeUpper(settings.getRewardCount()) > this.rewardSize) {
                ScrollHelper.logToConsole(String.format("Warning: In tier '%s', players can receive more items than the reward GUI can display. The most they may receive is '%s' but the inventory can only display '%s'. Some reward items may not received by the player.", tier, ScrollHelper.parseRangeUpper(settings.getRewardCount()), this.rewardSize), warningColor);
            }
        }
        // Used purchase actions
        for (ScrollItem purchaseItem : this.purchaseItems.values()) {
            if (purchaseItem != null && purchaseItem.getPurchaseAction() != null && purchaseItem.getPurchaseAction().getCostType() == RewardCostType.VAULT) {
                ClueScrolls.get().getHookManager().getVault().used = true;
            }
        }
        // Report the state of every used plugin hook
        for (PluginHook hook : ClueScrolls.get().getHookManager().getHooks()) {
            if (hook.used) {
                if (!hook.isHooked()) {
                    ScrollHelper.logToConsole(String.format("No %s dependency found! The plugin is attempting to use features of %s. They will not function.", hook.name, hook.name), errorColor);
                }
                else if (hook instanceof VersionedPluginHook) {
                    VersionedPluginHook versionedHook = (VersionedPluginHook)hook;
                    ScrollHelper.logToConsole(String.format("Successfully hooked into %s %d.x.x.", hook.name, versionedHook.getMajorVersion()), successColor);
                }
                else {
                    ScrollHelper.logToConsole(String.format("Successfully hooked into %s.", hook.name), successColor);
                }
            }
        }
    }

    @Override
    public void reloadSettings(boolean log) {
        this.config.reload();
        this.loadSettings(log);
    }

    public boolean isClueTypeEnabled(final String name) {
        return this.config.getBooleanOrDefault("clueSettings." + name + ".enabled", true);
    }

    public int getChestAutoSaveInterval() {
        return this.config.getIntOrDefault("chestinv-auto-save", 10);
    }

    public String getChestTitle() {
        return MiscUtils.colorize(this.config.getString("inventory.chest.title"));
    }

    //////////////////////////////////// Clue Configuration Utilities ////////////////////////////////////

    public ClueEntry findClue(String tier, String clueKey) {
        final String tierLower = tier.toLowerCase();
        if (!tiers.containsKey(tierLower)) return null;
        return tiers.get(tierLower).getClues().stream().filter(c -> matchesClueKey(clueKey, c)).findFirst().orElse(null);
    }

    public boolean hasClue(String tierName, String clueName) {
        final String tierNameLower = tierName.toLowerCase();
        if (!this.tiers.containsKey(tierNameLower)) return false;
        final ClueEntry clue = this.tiers.get(tierNameLower).getClues().stream().filter(it -> matchesClueName(clueName, it)).findFirst().orElse(null);
        return clue != null;
    }

    public void renameClue(ClueEntry clue, String tierNameLower, String clueName) {
        clue.setClueName(clueName);
        saveConfig();
        config.set("tiers." + tierNameLower + ".clues." +
                        clue.getKey() + ".clueName",
                clueName);
        config.save();
    }

    @Override
    public void migrateConfig() {
        final ChatColor errorColor = ChatColor.RED;
        boolean needsSave = false;
        boolean needsSaveMessages = false;
        int configVersion = 160;
        if (config.getString("version") != null) {
            configVersion = Integer.parseInt(config.getString("version").replaceAll("\\.", ""));
        }
        // Do not convert configs made for a newer version
        if (configVersion > Integer.parseInt(ClueScrolls.get().getDescription().getVersion().replaceAll("\\.", ""))) {
            ScrollHelper.logToConsole(String.format("Warning: Your config version v%s is made for a newer version of ClueScrolls. You're currently running ClueScrolls v%s. It is recommended you update your ClueScrolls jar to at least that version to maintain functionality.",
                    config.getStringOrDefault("version", "0.0.0"), ClueScrolls.get().getDescription().getVersion()), errorColor);
            return;
        }
        // Default tier titles
        if (configVersion <= 160) {
            config.set("tiers.common.item.title","&a&lCommon Clue Scroll");
            config.set("tiers.special.item.title","&d&lSpecial Clue Scroll");
            config.set("tiers.legendary.item.title","&6&lLegendary Clue Scroll");
            config.set("mystery.item.title","&b&lMystery Clue Scroll");
            needsSave = true;
        }
        // Add the shop
        if (configVersion < 180) {
            double exp = config.getDoubleOrDefault("mystery.exp", 1000.0D);
            config.set("mystery.exp", null);
            // Restructure shop
            config.set("inventory.purchase.title", "&b&lClue Scrolls");
            config.set("inventory.purchase.size", 9);
            config.set("inventory.purchase.items.5.name", "%mystery_title%");
            config.set("inventory.purchase.items.5.lore", new String[]{"&7Click to unlock a &b&lMystercy &7clue scroll", "", "&a&lCOST:&r&a %cost% &a&lXP"});
            config.set("inventory.purchase.items.5.material", "PAPER");
            config.set("inventory.purchase.items.5.material_data", 0);
            config.set("inventory.purchase.items.5.amount", 1);
            config.set("inventory.purchase.items.5.purchaseAction.type", "mystery");
            config.set("inventory.purchase.items.5.purchaseAction.currency", "EXP");
            config.set("inventory.purchase.items.5.purchaseAction.amount", 1);
            config.set("inventory.purchase.items.5.purchaseAction.cost", exp);
            config.set("inventory.reward.title", "&b&lClue Scroll Reward");
            needsSave = true;
        }
        if (configVersion < 190) {
            // Add receive messages
            config.set("tiers.common.receiveMessage", "&b&l+ 1 Common Clue Scroll");
            config.set("tiers.special.receiveMessage", "&d&l+ 1 Special Clue Scroll");
            config.set("tiers.legendary.receiveMessage", "&6&l+ 1 Legendary Clue Scroll");
            config.set("mystery.receiveMessage", "&b&l+ 1 Mystery Scroll");
            ClueScrolls.messages.set("success-message", null);
            needsSave = true;
            needsSaveMessages = true;
        }
        if (configVersion < 195) {
            if (config.get("rewards") != null) {
                Map rewards = new HashMap<>();
                if (config.getSection("rewards.") != null) {
                    for (String item : config.getSection("rewards.").getKeys(false)) {
                        double weight = config.getDouble("rewards." + item + ".weight");
                        if (config.getItemStack("rewards." + item + ".stack") != null) {
                            ItemStack stack = config.getItemStack("rewards." + item + ".stack");
                            rewards.put(item, new ItemReward("global", item, weight, stack));
                        } else {
                            String command = config.getString("rewards." + item + ".command");
                            rewards.put(item, new TextReward("global", item, weight, command));
                        }
                    }
                }
                ClueScrolls.get().getRewardManager().setGlobalRewards(rewards);
                config.set("rewards", null);
                ClueScrolls.get().getRewardManager().saveRewards(false);
                needsSave = true;
            }
        }
        if (configVersion < 200) {
            // Start restructuring
            Map<String, ArrayList<String>> cluesByTier = new HashMap<>();
            for (String key : config.getSection("tiers.").getKeys(false)) {
                ArrayList<String> clues = new ArrayList<>();
                for (String clue : (ArrayList<String>) config.get("tiers." + key + ".clues")) {
                    clues.add(clue);
                }
                String nPath = "tiers." + key + ".item.";
                config.set(nPath + "lore-prefix", new String[]{"","&a&lCLUES:"});
                config.set(nPath + "lore-suffix",new String[]{""});
                config.set(nPath + "cross-out-completed", true);
                config.set(nPath + "one-clue-show", false);
                cluesByTier.put(key, clues);
            }
            for (Map.Entry<String, ArrayList<String>> entry : cluesByTier.entrySet()) {
                config.set("tiers." + entry.getKey() + ".clues", null);
                int pos = 0;
                for (String clueString : entry.getValue()) {
                    try {
                        String[] clueData = clueString.split(":");
                        String progressString = buildProgressLine(clueString);

                        String type = clueData[0];
                        String data = clueData[1];
                        String metadata = "*";
                        int amount = Integer.parseInt(clueData[2]);
                        String clReplace = "tiers." + entry.getKey() + ".clues" + ".clue" + pos + ".";
                        config.set(clReplace + "lore", progressString);
                        config.set(clReplace + "clueType", type.equalsIgnoreCase("horseback") ? "ride" : type);
                        config.set(clReplace + "data", type.equalsIgnoreCase("horseback") ? "horse" : data);
                        config.set(clReplace + "metadata", metadata);
                        config.set(clReplace + "amount", amount);
                        config.set(clReplace + "objective", WordUtils.capitalize(type.toLowerCase()) + " %amount% " + data.toLowerCase());
                        String clueType = (type.equalsIgnoreCase("horseback") ? "ride" : type);
                        switch (clueType.toLowerCase()) {
                            case "ride": {
                                config.set(clReplace + "clueName", WordUtils.capitalize(data.replaceAll("_", " ")) + " Rider");
                                break;
                            }
                            case "kill": {
                                config.set(clReplace + "clueName", WordUtils.capitalize(data.replaceAll("_", " ")) + " Slayer");
                                break;
                            }
                            case "craft": {
                                config.set(clReplace + "clueName", WordUtils.capitalize(data.replaceAll("_", " ")) + " Crafter");
                                break;
                            }
                            case "break": {
                                config.set(clReplace + "clueName", WordUtils.capitalize(data.replaceAll("_", " ")) + " Breaker");
                                break;
                            }
                            case "place": {
                                config.set(clReplace + "clueName", WordUtils.capitalize(data.replaceAll("_", " ")) + " Placer");
                                break;
                            }
                            case "fish": {
                                config.set(clReplace + "clueName", WordUtils.capitalize(data.replaceAll("_", " ")) + " Fisher");
                                break;
                            }
                            case "enchant": {
                                config.set(clReplace + "clueName", WordUtils.capitalize(data.replaceAll("_", " ")) + " Enchanter");
                                break;
                            }
                            case "shear": {
                                config.set(clReplace + "clueName", WordUtils.capitalize(data.replaceAll("_", " ")) + " Shearer");
                                break;
                            }
                            case "walk": {
                                config.set(clReplace + "clueName", WordUtils.capitalize(data.replaceAll("_", " ")) + " Walker");
                                break;
                            }
                            case "swim": {
                                config.set(clReplace + "clueName", WordUtils.capitalize(data.replaceAll("_", " ")) + " Swimmer");
                                break;
                            }
                            case "glide": {
                                config.set(clReplace + "clueName", WordUtils.capitalize(data.replaceAll("_", " ")) + " Glider");
                                break;
                            }
                            case "eat": {
                                config.set(clReplace + "clueName", WordUtils.capitalize(data.replaceAll("_", " ")) + " Consumer");
                                break;
                            }
                            case "breed": {
                                config.set(clReplace + "clueName", WordUtils.capitalize(data.replaceAll("_", " ")) + " Breeder");
                                break;
                            }
                            case "tame": {
                                config.set(clReplace + "clueName", WordUtils.capitalize(data.replaceAll("_", " ")) + " Tamer");
                                break;
                            }
                            default: {
                                config.set(clReplace + "clueName", "Clue Name Failed To Update");
                                break;
                            }
                        }
                        ++pos;
                    }
                    catch (Exception e) {
                        ScrollHelper.logInfo(String.format("Warning: Failed to update clue '%s' in tier '%s'. You'll need to add it manually and fix any errors.", clueString, entry.getKey()));
                    }
                }
            }
            config.set("commandReward.material", Material.PAPER.name());
            config.set("commandReward.title", "&b&lReward Command");
            config.set("commandReward.lore", new String[]{"&aRight click to have executed","","&a%reward_name%:","&b/%command%"});
            config.set("garbageNBT", "5-25");
            ClueScrolls.messages.set("clue-complete", ClueScrolls.messages.getString("clue-complete").replaceAll("%cluename%", "%clueName%"));
            ClueScrolls.messages.set("titlebar.title", ClueScrolls.messages.getString("titlebar.title").replaceAll("%cluename%", "%objective%"));
            ClueScrolls.messages.set("titlebar.subtitle", ClueScrolls.messages.getString("titlebar.subtitle").replaceAll("%cluename%", "%objective%"));
            if (ClueScrolls.messages.getString("clue-complete").equalsIgnoreCase("&a&l(!) &aYou have completed the &a&n%clueName%&r&a clue!")) {
                ClueScrolls.messages.set("clue-complete", "&a&l(!) &aYou have completed the &a&l%clueName%&r&a clue!");
            }
            needsSave = true;
            needsSaveMessages = true;
        }
        if (configVersion < 210) {
            for (String key : config.getSection("tiers.").getKeys(false)) {
                if (!config.contains("tiers." + key + ".item.cross-out-completed")) config.set("tiers." + key + ".item.cross-out-completed", true);
                if (!config.contains("tiers." + key + ".item.one-clue-show")) config.set("tiers." + key + ".item.one-clue-show", false);
            }
            String path = "tiers.common.clues.clue4.clueName";
            if (config.contains(path) && config.getString(path).equals("Beer Eater")) config.set(path, "Beef Eater");
            // Move the old "Missions" keys to the scroll keys
            if (!config.contains("auto-complete-scrolls")) {
                config.set("auto-complete-scrolls", config.getBooleanOrDefault("auto-complete-Missions", true));
            }
            config.set("auto-complete-Missions", null);
            if (!config.contains("glow-scrolls")) {
                config.set("glow-scrolls", config.getBooleanOrDefault("glow-Missions", true));
            }
            config.set("glow-Missions", null);
            if (config.contains("mystery.item.title") && config.get("mystery.item.title").equals("&b&lMystery Clue Mission") &&
                    !config.get("inventory.purchase.title").equals("&7&lArmy &c&lMissions") &&
                    !config.get("inventory.reward.title").equals("&b&lClue Mission Reward")) {
                config.set("mystery.item.title", "&b&lMystery Clue Scroll");
            }
            if (ClueScrolls.messages.getString("command.reload.success").equals("&aClue scrolls config.yml and messages.yml reloaded! rewards.yml saved and reloaded!")) {
                ClueScrolls.messages.set("command.reload.success", "&a[ClueScrolls] config.yml and messages.yml reloaded! rewards.yml saved and reloaded!");
                needsSaveMessages = true;
            }
            needsSave = true;
        }
        if (configVersion < 211) {
            config.set("mystery.item.material", "PAPER");
            config.set("mystery.item.lore", Arrays.asList("&7Click to unlock a &b&lMystery &7clue scroll."));
            if (ClueScrolls.messages.getString("dropped-rewards").equals("&cYour reward items have been dropped infront of you!")) {
                ClueScrolls.messages.set("dropped-rewards", "&cYour reward items have been dropped in front of you!");
                needsSaveMessages = true;
            }
            if (ClueScrolls.messages.getString("dropped-scroll").equals("&cYour clue scroll has been dropped infront of you!")) {
                ClueScrolls.messages.set("dropped-scroll", "&cYour clue scroll has been dropped in front of you!");
                needsSaveMessages = true;
            }
            needsSave = true;
        }
        if (configVersion < 213) {
            String p = "mystery.receiveMessage";
            if (config.contains(p)) {
                if (config.getString(p).equals("&b&l+ 1 Mystery Scroll")) {
                    config.set(p, "&b&l+ %amount% Mystery Scroll");
                }
                else {
                    config.set(p, config.getString(p).replace("1 ", "%amount% "));
                }
            }
            for (String tier : config.getSection("tiers").getKeys(false)) {
                String p2 = "tiers." + tier + ".receiveMessage";
                if (config.contains(p2)) config.set(p2, config.getString(p2).replace("1 ", "%amount% "));
            }
            int inventoryCooldown = config.getIntOrDefault("inventoryCooldown", -1);
            String inventoryCooldownMessage = ClueScrolls.messages.getString("inventory-cooldown");
            ClueScrolls.messages.set("inventory-cooldown", null);
            for (String key : config.getSection("inventory.purchase.items").getKeys(false)) {
                if (config.contains("inventory.purchase.items." + key + ".purchaseAction")) {
                    config.set("inventory.purchase.items." + key + ".purchaseAction.cooldown.identifier", "scroll_purchase");
                    config.set("inventory.purchase.items." + key + ".purchaseAction.cooldown.time", inventoryCooldown);
                    config.set("inventory.purchase.items." + key + ".purchaseAction.cooldown.message", inventoryCooldownMessage);
                }
            }
            config.set("inventoryCooldown", null);
            for (String tier : config.getSection("tiers").getKeys(false)) {
                String p2 = "tiers." + tier + ".item.hide-first-clue.";
                config.set(p2 + "enabled", false);
                config.set(p2 + "lore", new String[]{"","&4Right click in hand to reveal."});
            }
            for (String tier : config.getSection("tiers").getKeys(false)) {
                String p2 = "tiers." + tier + ".item.";
                config.set(p2 + "material", "PAPER");
            }
            if (ClueScrolls.messages.getString("command.give.incorrect-args").equals("&cIncorrect arguments. Use &b/cluescroll give (name) (cluescroll)")) {
                ClueScrolls.messages.set("command.give.incorrect-args", "&cIncorrect arguments. Use &b/cluescroll give (name) (cluescroll) [amount]");
                needsSaveMessages = true;
            }
            if (ClueScrolls.messages.getString("command.giveall.incorrect-args").equals("&cIncorrect arguments. Use &b/cluescroll giveall (name) (cluescroll)")) {
                ClueScrolls.messages.set("command.giveall.incorrect-args", "&cIncorrect arguments. Use &b/cluescroll giveall (cluescroll) [amount]");
                needsSaveMessages = true;
            }
            if (ClueScrolls.messages.getString("command.give.success").equals("&aGiven 1 %type% scroll to player %player%.")) {
                ClueScrolls.messages.set("command.give.success", "&aGiven %amount% %type% scroll to player %player%.");
                needsSaveMessages = true;
            } else {
                ClueScrolls.messages.set("command.give.success", ClueScrolls.messages.getString("command.give.success").replace("1 ", "%amount% "));
                needsSaveMessages = true;
            }
            if (ClueScrolls.messages.getString("command.giveall.success").equals("&aGiven 1 %type% scroll to everyone online.")) {
                ClueScrolls.messages.set("command.giveall.success", "&aGiven %amount% %type% scroll to everyone online.");
                needsSaveMessages = true;
            } else {
                ClueScrolls.messages.set("command.giveall.success", ClueScrolls.messages.getString("command.giveall.success").replace("1 ", "%amount% "));
                needsSaveMessages = true;
            }
            if (ClueScrolls.messages.getString("command.help.list").equals("&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                    "&b/cluescroll help &a- Display command help\n" +
                    "&b/cluescroll give (name) (cluescroll) &a- Give a cluescroll to a player\n" +
                    "&b/cluescroll giveall (cluescroll) &a- Give all online players a cluescroll\n" +
                    "&b/cluescroll reload &a- Reload the config\n" +
                    "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                    "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                    "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                    "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                    "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                    "&b/cluescroll getreward (tier) (name) &a- Get a reward\n"
            )) {
                ClueScrolls.messages.set("command.help.list", "&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                        "&b/cluescroll help &a- Display command help\n" +
                        "&b/cluescroll give (name) (cluescroll) [amount] &a- Give a cluescroll to a player\n" +
                        "&b/cluescroll giveall (cluescroll) [amount] &a- Give all online players a cluescroll\n" +
                        "&b/cluescroll reload &a- Reload the config\n" +
                        "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                        "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                        "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                        "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                        "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                        "&b/cluescroll getreward (tier) (name) &a- Get a reward\n");
                needsSaveMessages = true;
            }
            needsSave = true;
        }
        if (configVersion < 214) {
            if (!config.contains("runnableClueRefreshRate.distance")) {
                config.set("runnableClueRefreshRate.distance", 5);
            }
            if (!config.contains("runnableClueRefreshRate.permission")) {
                config.set("runnableClueRefreshRate.permission", 60);
            }
            needsSave = true;
        }
        if (configVersion < 216) {
            if (ClueScrolls.messages.getString("command.help.list").equals("&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                    "&b/cluescroll help &a- Display command help\n" +
                    "&b/cluescroll give (name) (cluescroll) [amount] &a- Give a cluescroll to a player\n" +
                    "&b/cluescroll giveall (cluescroll) [amount] &a- Give all online players a cluescroll\n" +
                    "&b/cluescroll reload &a- Reload the config\n" +
                    "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                    "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                    "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                    "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                    "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                    "&b/cluescroll getreward (tier) (name) &a- Get a reward\n"
            )) {
                ClueScrolls.messages.set("command.help.list", "&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                        "&b/cluescroll help &a- Display command help\n" +
                        "&b/cluescroll give (name) (cluescroll) [amount] &a- Give a cluescroll to a player\n" +
                        "&b/cluescroll giveall (cluescroll) [amount] &a- Give all online players a cluescroll\n" +
                        "&b/cluescroll reload &a- Reload the config\n" +
                        "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                        "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                        "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                        "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                        "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                        "&b/cluescroll getreward (tier) (name) &a- Get a reward"
                        + "&b/cluescroll resetcooldown (all/name) (all/identifier)\n");
                needsSaveMessages = true;
            }
        }
        if (configVersion < 217) {
            if (ClueScrolls.messages.getString("command.help.list").equals("&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                    "&b/cluescroll help &a- Display command help\n" +
                    "&b/cluescroll give (name) (cluescroll) [amount] &a- Give a cluescroll to a player\n" +
                    "&b/cluescroll giveall (cluescroll) [amount] &a- Give all online players a cluescroll\n" +
                    "&b/cluescroll reload &a- Reload the config\n" +
                    "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                    "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                    "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                    "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                    "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                    "&b/cluescroll getreward (tier) (name) &a- Get a reward" +
                    "&b/cluescroll resetcooldown (all/name) (all/identifier)\n"
            )) {
                ClueScrolls.messages.set("command.help.list", "&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                        "&b/cluescroll help &a- Display command help\n" +
                        "&b/cluescroll give (name) (cluescroll) [amount] &a- Give a cluescroll to a player\n" +
                        "&b/cluescroll giveall (cluescroll) [amount] &a- Give all online players a cluescroll\n" +
                        "&b/cluescroll reload &a- Reload the config\n" +
                        "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                        "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                        "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                        "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                        "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                        "&b/cluescroll getreward (tier) (name) &a- Get a reward\n" +
                        "&b/cluescroll resetcooldown (all/name) (all/identifier)\n");
                needsSaveMessages = true;
            }
        }
        if (configVersion < 218) {
            if (!config.contains("runnableClueRefreshRate.distance")) {
                config.set("runnableClueRefreshRate.distance", 5);
            }
            if (!config.contains("runnableClueRefreshRate.permission")) {
                config.set("runnableClueRefreshRate.permission", 60);
            }
            config.set("mystery.bind", false);
            for (String tier : config.getSection("tiers.").getKeys(false)) {
                String p = "tiers." + tier + ".";
                config.set(p + "bind", false);
            }
            config.set("inventory.reward.size", 27);
            config.set("inventory.reward.randomly-place-items", true);
            needsSave = true;
        }
        if (configVersion < 219) {
            config.set("scrolls-unique-ids", true);
            needsSave = true;
        }
        if (configVersion < 230) {
            // Move clue data and metadata into named data keys
            for (String key : config.getSection("tiers.").getKeys(false)) {
                String prefic = "tiers." + key + ".";
                for (String clue : config.getSection(prefic + "clues").getKeys(false)) {
                    String nkey = prefic + "clues." + clue + ".";
                    String type = config.getString(nkey + "clueType");
                    String val = config.getStringOrDefault(nkey + "data", null);
                    String metadata = config.getStringOrDefault(nkey + "metadata", null);
                    config.set(nkey + "metadata", null);
                    config.set(nkey + "data", null);
                    String dataKey = nkey + "data" + ".";
                    String dataType = type.toLowerCase();
                    switch (dataType) {
                        case "horsejump": {
                            config.set(dataKey + "variant", val);
                            break;
                        }
                        case "ride": {
                            config.set(dataKey + "vehicletype", val);
                            break;
                        }
                        case "tame":
                        case "shear":
                        case "kill": {
                            config.set(dataKey + "entitytype", val);
                            break;
                        }
                        case "breed": {
                            config.set(dataKey + "entitytype", val);
                            break;
                        }
                        case "swim":
                        case "glide":
                        case "walk": {
                            // do nothing
                            break;
                        }
                        case "bucketfill": {
                            config.set(dataKey + "bucketcontents", val);
                            break;
                        }
                        case "bucketempty": {
                            config.set(dataKey + "bucketcontents", val);
                            break;
                        }
                        case "craft": {
                            config.set(dataKey + "material", val);
                            config.set(dataKey + "itemdata", metadata);
                            break;
                        }
                        case "fish": {
                            config.set(dataKey + "material", val);
                            config.set(dataKey + "itemdata", metadata);
                            break;
                        }
                        case "enchant": {
                            config.set(dataKey + "material", val);
                            config.set(dataKey + "itemdata", metadata);
                            break;
                        }
                        case "eat": {
                            config.set(dataKey + "material", val);
                            config.set(dataKey + "itemdata", metadata);
                            break;
                        }
                        case "break": {
                            config.set(dataKey + "material", val);
                            config.set(dataKey + "blockdata", metadata);
                            break;
                        }
                        case "permission": {
                            config.set(dataKey + "permission", metadata);
                            break;
                        }
                        case "harvest": {
                            config.set(dataKey + "material", val);
                            config.set(dataKey + "blockdata", metadata);
                            break;
                        }
                        case "place": {
                            config.set(dataKey + "material", val);
                            config.set(dataKey + "blockdata", metadata);
                            break;
                        }
                        case "askyblock_challengecomplete":
                            config.set(dataKey + "challengename", val);
                            break;
                        case "askyblock_islandreset": break;
                        case "askyblock_islandcreate":
                            config.set(dataKey + "schematicname", val);
                            break;
                        case "askyblock_enterisland":
                            config.set(dataKey + "islandowner", val);
                            break;
                        case "askyblock_exitisland":
                            config.set(dataKey + "islandowner", val);
                            break;
                        case "askyblock_joinisland":
                            config.set(dataKey + "islandowner", val);
                            break;
                        case "askyblock_jointeam":
                            config.set(dataKey + "teamleader", val);
                            break;
                        case "askyblock_leaveisland":
                            config.set(dataKey + "islandowner", val);
                            break;
                        case "askyblock_leaveteam":
                            config.set(dataKey + "teamleader", val);
                            break;
                        case "askyblock_minishopbuy": {
                            config.set(dataKey + "material", val);
                            config.set(dataKey + "itemdata", metadata);
                            break;
                        }
                        case "askyblock_minishopsell": {
                            config.set(dataKey + "material", val);
                            config.set(dataKey + "itemdata", metadata);
                            break;
                        }
                        case "askyblock_visitisland":
                            config.set(dataKey + "islandowner", val);
                            break;
                        case "askyblock_warpcreate": break;
                        case "askyblock_warpremove": break;
                        case "autosell_autosell": {
                            config.set(dataKey + "material", val);
                            config.set(dataKey + "itemdata", metadata);
                            break;
                        }
                        case "autosell_sellall": {
                            config.set(dataKey + "material", val);
                            config.set(dataKey + "itemdata", metadata);
                            break;
                        }
                        case "autosell_signsellall": {
                            config.set(dataKey + "material", val);
                            config.set(dataKey + "itemdata", metadata);
                            break;
                        }
                        case "chatreaction_win":
                            config.set(dataKey + "word", val);
                            break;
                        case "towny_nationcreate":
                            config.set(dataKey + "nation", val);
                            config.set(dataKey + "world", metadata);
                            break;
                        case "towny_nationenter":
                            config.set(dataKey + "nation", val);
                            config.set(dataKey + "world", metadata);
                            break;
                        case "towny_nationexit":
                            config.set(dataKey + "nation", val);
                            config.set(dataKey + "world", metadata);
                            break;
                        case "towny_towncreate":
                            config.set(dataKey + "town", val);
                            config.set(dataKey + "world", metadata);
                            break;
                        case "towny_townenter":
                            config.set(dataKey + "town", val);
                            config.set(dataKey + "world", metadata);
                            break;
                        case "towny_townexit":
                            config.set(dataKey + "town", val);
                            config.set(dataKey + "world", metadata);
                            break;
                        case "votifier_vote":
                            config.set(dataKey + "service", val);
                            config.set(dataKey + "address", metadata);
                            break;
                        case "worldguard_regionenter":
                            config.set(dataKey + "region", val);
                            config.set(dataKey + "world", metadata);
                            break;
                        case "worldguard_regionexit":
                            config.set(dataKey + "region", val);
                            config.set(dataKey + "world", metadata);
                            break;
                    }
                }
            }
            config.set("runnableClueRefreshRate.permission", -1);
            needsSave = true;
        }
        if (configVersion < 232) {
            // Adds option to disable reward gui
            config.set("inventory.reward.gui-enabled", true);
            needsSave = true;
        }
        if (configVersion < 270) {
            // Rename the MONEY currency to VAULT
            for (String slot : config.getSection("inventory.purchase.items").getKeys(false)) {
                String key = "inventory.purchase.items." + slot + ".purchaseAction.currency";
                if (config.contains(key) && config.getStringOrDefault(key, "").equalsIgnoreCase("MONEY")) {
                    config.set(key, "VAULT");
                }
            }
            needsSave = true;
        }
        if (configVersion < 280) {
            // Add crystals
            config.set("glow-crystals", true);
            if (config.contains("mystery.item")) {
                copyConfigSection(config, "mystery.item", "mystery.scroll");
            }
            config.set("mystery.item", null);
            config.set("mystery.scroll.receiveMessage", config.getStringOrDefault("mystery.receiveMessage", "&b&l+ %amount% Mystery Scroll"));
            config.set("mystery.scroll.bind", config.getBooleanOrDefault("mystery.bind", false));
            config.set("mystery.receiveMessage", null);
            config.set("mystery.bind", null);
            config.set("mystery.crystal.material", "NETHER_STAR");
            config.set("mystery.crystal.title", "&9&lMystery Crystal");
            config.set("mystery.crystal.lore", Arrays.asList("&7Click to unlock a &9&lMystery &7crystal"));
            config.set("mystery.crystal.receiveMessage", "&9&l+ %amount% Mystery Crystal");
            for (String tier : config.getSection("tiers.").getKeys(false)) {
                String k = "tiers." + tier + ".";
                if (config.contains(k + "item") && !config.contains(k + "scroll")) {
                    copyConfigSection(config, k + "item", k + "scroll");
                }
                config.set(k + "item", null);
                if (!config.contains(k + "scroll.receiveMessage")) {
                    config.set(k + "scroll.receiveMessage", config.getString(k + "receiveMessage"));
                }
                config.set(k + "receiveMessage", null);
                config.set(k + "scroll.bind", config.getBoolean(k + "bind"));
                config.set(k + "bind", null);
                config.setWithComment(k + "crystal.title", config.getString(k + "scroll.title")
                    .replace(" Clue Scroll", " Crystal")
                    .replace(" Scroll", " Crystal"), tier + " crystal");
                config.set(k + "crystal.lore", Arrays.asList("&7Click onto a " + config.getString(k + "scroll.title") + " &7to", "&7skip the current clue"));
                config.set(k + "crystal.material", "NETHER_STAR");
                config.set(k + "crystal.receiveMessage", config.getStringOrDefault(k + "scroll.receiveMessage", "+1 %amount% " + tier + " Crystal")
                    .replace(" Clue Scroll", " Crystal")
                    .replace(" Scroll", " Crystal"));
            }
            // Update the messages
            if (ClueScrolls.messages.getString("command.help.list").equals("&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                    "&b/cluescroll help &a- Display command help\n" +
                    "&b/cluescroll give (name) (cluescroll) [amount] &a- Give a cluescroll to a player\n" +
                    "&b/cluescroll giveall (cluescroll) [amount] &a- Give all online players a cluescroll\n" +
                    "&b/cluescroll reload &a- Reload the config\n" +
                    "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                    "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                    "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                    "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                    "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                    "&b/cluescroll getreward (tier) (name) &a- Get a reward\n" +
                    "&b/cluescroll resetcooldown (all/name) (all/identifier)\n"
            )) {
                ClueScrolls.messages.set("command.help.list", "&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                        "&b/cluescroll help &a- Display command help\n" +
                        "&b/cluescroll give (name) (cluescroll) [amount] &a- Give a cluescroll to a player\n" +
                        "&b/cluescroll giveall (cluescroll) [amount] &a- Give all online players a cluescroll\n" +
                        "&b/cluescroll givecrystal (name) (tier) [amount] &a- Give a crystal to a player\n" +
                        "&b/cluescroll reload &a- Reload the config\n" +
                        "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                        "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                        "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                        "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                        "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                        "&b/cluescroll getreward (tier) (name) &a- Get a reward\n" +
                        "&b/cluescroll resetcooldown (all/name) (all/identifier)\n");
                needsSaveMessages = true;
            }
            if (config.contains("inventory.purchase.items")) {
                for (String item : config.getSection("inventory.purchase.items").getKeys(false)) {
                    String p = "inventory.purchase.items." + item + ".";
                    if (config.contains(p + "purchaseAction")) {
                        String action = p + "purchaseAction.";
                        config.set(action + "tier", config.getString(action + "type"));
                        config.set(action + "type", "scroll");
                    }
                }
            }
            // Scroll and crystal removal on death
            config.set("remove-scrolls-on-death", false);
            config.set("remove-crystals-on-death", false);
            needsSave = true;
        }
        if (configVersion < 291) {
            // Add expire time to tiers
            for (String key : config.getSection("tiers.").getKeys(false)) {
                String path = "tiers." + key + ".";
                config.set(path + "expire", -1);
            }
            needsSave = true;
        }
        if (configVersion < 293) {
            config.set("commandReward.bind", false);
            needsSave = true;
        }
        if (configVersion < 300) {
            // Move the single mystery scroll and crystal into named sections
            copyConfigSection(config, "mystery.scroll", "mystery.scrolls.mystery");
            copyConfigSection(config, "mystery.crystal", "mystery.crystals.mystery");
            config.set("mystery.crystals.mystery.bind", false);
            config.set("mystery.scroll", null);
            config.set("mystery.crystal", null);
            for (String tier : config.getSection("tiers").getKeys(false)) {
                String key = "tiers." + tier + ".";
                double chance = config.getDouble(key + "chance");
                config.set("mystery.scrolls." + "mystery" + ".tiers." + tier, chance);
                config.set("mystery.crystals." + "mystery" + ".tiers." + tier, chance);
                config.set(key + "chance", null);
            }
            for (String item : config.getSection("inventory.purchase.items").getKeys(false)) {
                String key = "inventory.purchase.items." + item + ".";
                if (config.contains(key + "name")) {
                    config.set(key + "name", config.getString(key + "name").replace("%mystery_title%", "%mystery_scroll_mystery_title%"));
                }
            }
            config.set("instant-command-reward-execution", false);
            ClueScrolls.messages.set("command.give", null);
            ClueScrolls.messages.set("command.giveall", null);
            ClueScrolls.messages.set("command.givecrystal", null);
            if (ClueScrolls.messages.getString("command.help.list").equals("&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                    "&b/cluescroll help &a- Display command help\n" +
                    "&b/cluescroll give (name) (cluescroll) [amount] &a- Give a cluescroll to a player\n" +
                    "&b/cluescroll giveall (cluescroll) [amount] &a- Give all online players a cluescroll\n" +
                    "&b/cluescroll reload &a- Reload the config\n" +
                    "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                    "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                    "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                    "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                    "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                    "&b/cluescroll getreward (tier) (name) &a- Get a reward\n" +
                    "&b/cluescroll resetcooldown (all/name) (all/identifier)\n")) {
                ClueScrolls.messages.set("command.help.list", "&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                        "&b/cluescroll help &a- Display command help\n" +
                        "&b/cluescroll give (player) (scroll/crystal) (tier/mystery) (name) [amount] &a- Give a scroll or crystal to a player\n" +
                        "&b/cluescroll giveall (scroll/crystal) (tier/mystery) (name) [amount] &a- Give all online players a scroll or crystal\n" +
                        "&b/cluescroll reload &a- Reload the config\n" +
                        "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                        "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                        "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                        "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                        "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                        "&b/cluescroll getreward (tier) (name) &a- Get a reward\n" +
                        "&b/cluescroll resetcooldown (all/name) (all/identifier)\n");
                needsSaveMessages = true;
            }
            if (ClueScrolls.messages.getString("receive-items", "").equals("&a&l+ %received% items!")) {
                ClueScrolls.messages.set("receive-rewards", "&a&l+ %received% rewards!");
            } else {
                ClueScrolls.messages.set("receive-rewards", ClueScrolls.messages.getString("receive-items"));
            }
            ClueScrolls.messages.set("receive-items", null);
            needsSave = true;
            needsSaveMessages = true;
        }
        if (configVersion < 302) {
            for (String item : config.getSection("inventory.purchase.items").getKeys(false)) {
                String p = "inventory.purchase.items." + item + ".";
                if (!config.contains(p + "purchaseAction")) {
                    continue;
                }
                config.set(p + "purchaseAction.name", config.getString(p + "purchaseAction.tier"));
                if (!config.getString(p + "purchaseAction.tier").equalsIgnoreCase("mystery")) {
                    config.set(p + "purchaseAction.tier", "tier");
                }
                config.set(p + "purchaseAction.type-2", config.getString(p + "purchaseAction.tier"));
                config.set(p + "purchaseAction.tier", null);
            }
            needsSave = true;
        }
        if (configVersion < 310) {
            for (String tierKey : config.getSection("tiers.").getKeys(false)) {
                String p2 = "tiers." + tierKey + ".";
                for (String clueKey : config.getSection(p2 + "clues").getKeys(false)) {
                    String p3 = p2 + "clues." + clueKey + ".";
                    if (config.getString(p3 + "clueType").equalsIgnoreCase("harvest") && config.contains(p3 + "data.material")) {
                        String material = config.getStringOrDefault(p3 + "data.material", "");
                        HarvestType harvestType = HarvestType.fromName(material);
                        String newType = material.toLowerCase();
                        if (harvestType != null) {
                            newType = harvestType.toString().toLowerCase();
                        }
                        config.set(p3 + "data.material", newType);
                    }
                }
            }
            needsSave = true;
        }
        if (configVersion < 317) {
            config.set("clueTypes.blockbreak.enabled", true);
            config.set("clueTypes.blockbreak.countUltimateTimber", true);
            config.set("clueTypes.blockplace.enabled", true);
            config.set("clueTypes.breed.enabled", true);
            config.set("clueTypes.bucketempty.enabled", true);
            config.set("clueTypes.bucketfill.enabled", true);
            config.set("clueTypes.chat.enabled", true);
            config.set("clueTypes.command.enabled", true);
            config.set("clueTypes.craft.enabled", true);
            config.set("clueTypes.death.enabled", true);
            config.set("clueTypes.eat.enabled", true);
            config.set("clueTypes.enchant.enabled", true);
            config.set("clueTypes.expgain.enabled", true);
            config.set("clueTypes.fish.enabled", true);
            config.set("clueTypes.glide.enabled", true);
            config.set("clueTypes.harvest.enabled", true);
            config.set("clueTypes.horsejump.enabled", true);
            config.set("clueTypes.interactentity.enabled", true);
            config.set("clueTypes.kill.enabled", true);
            config.set("clueTypes.permission.enabled", true);
            config.set("clueTypes.ride.enabled", true);
            config.set("clueTypes.shear.enabled", true);
            config.set("clueTypes.swim.enabled", true);
            config.set("clueTypes.tame.enabled", true);
            config.set("clueTypes.walk.enabled", true);

            config.set("clueTypes.askyblock.enabled", true);
            config.set("clueTypes.auctionhouse.enabled", true);
            config.set("clueTypes.auctions.enabled", true);
            config.set("clueTypes.autorank.enabled", true);
            config.set("clueTypes.autosell.enabled", true);
            config.set("clueTypes.boss.enabled", true);
            config.set("clueTypes.chatreaction.enabled", true);
            config.set("clueTypes.cratereloaded.enabled", true);
            config.set("clueTypes.crazycrates.enabled", true);
            config.set("clueTypes.deluxechat.enabled", true);
            config.set("clueTypes.epicbosses.enabled", true);
            config.set("clueTypes.morefish.enabled", true);
            config.set("clueTypes.mythicmobs.enabled", true);
            config.set("clueTypes.towny.enabled", true);
            config.set("clueTypes.ultimatetimber.enabled", true);
            config.set("clueTypes.uskyblock.enabled", true);
            config.set("clueTypes.votifier.enabled", true);
            config.set("clueTypes.worldguard.enabled", true);
            needsSave = true;
        }
        if (configVersion < 330) {
            config.set("click-to-execute-command-rewards", false);
            config.set("auto-execute-command-rewards", false);
            needsSave = true;
        }
        if (configVersion < 334) {
            if (ClueScrolls.messages.getString("command.help.list").equals("&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                    "&b/cluescroll help &a- Display command help\n" +
                    "&b/cluescroll give (player) (scroll/crystal) (tier/mystery) (name) [amount] &a- Give a scroll or crystal to a player\n" +
                    "&b/cluescroll giveall (scroll/crystal) (tier/mystery) (name) [amount] &a- Give all online players a scroll or crystal\n" +
                    "&b/cluescroll reload &a- Reload the config\n" +
                    "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                    "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                    "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                    "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                    "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                    "&b/cluescroll getreward (tier) (name) &a- Get a reward\n" +
                    "&b/cluescroll resetcooldown (all/name) (all/identifier)\n")) {
                ClueScrolls.messages.set("command.help.list", "&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                        "&b/cluescroll help &a- Display command help\n" +
                        "&b/cluescroll give (player) (scroll/crystal) (tier/mystery) (name) [amount] &a- Give a scroll or crystal to a player\n" +
                        "&b/cluescroll giveall (scroll/crystal) (tier/mystery) (name) [amount] &a- Give all online players a scroll or crystal\n" +
                        "&b/cluescroll reload &a- Reload the config\n" +
                        "&b/cluescroll rehook &a- Rehook the plugin\n" +
                        "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                        "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                        "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                        "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                        "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                        "&b/cluescroll getreward (tier) (name) &a- Get a reward\n" +
                        "&b/cluescroll resetcooldown (all/name) (all/identifier)\n");
                needsSaveMessages = true;
            }
        }
        if (configVersion < 336) {
            config.set("auto-rehook", 15);
            needsSave = true;
        }
        if (configVersion < 338) {
            config.set("clueTypes.mobarena.enabled", true);
            needsSave = true;
        }
        if (configVersion < 342) {
            config.set("clueTypes.randompackage.enabled", true);
            config.set("clueTypes.citizens.enabled", true);
            config.set("clueTypes.crackshot.enabled", true);
            config.set("clueTypes.nearplayers.enabled", true);
            config.set("clueTypes.playtime.enabled", false);
            config.set("scroll-slot-refresh", 100);

            config.set("runnableClueRefreshRate.nearPlayers", -1);

            if (ClueScrolls.messages.getString("command.help.list").equals("&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                    "&b/cluescroll help &a- Display command help\n" +
                    "&b/cluescroll give (player) (scroll/crystal) (tier/mystery) (name) [amount] &a- Give a scroll or crystal to a player\n" +
                    "&b/cluescroll giveall (scroll/crystal) (tier/mystery) (name) [amount] &a- Give all online players a scroll or crystal\n" +
                    "&b/cluescroll reload &a- Reload the config\n" +
                    "&b/cluescroll rehook &a- Rehook the plugin\n" +
                    "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                    "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                    "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                    "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                    "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                    "&b/cluescroll getreward (tier) (name) &a- Get a reward\n" +
                    "&b/cluescroll resetcooldown (all/name) (all/identifier)\n")) {
                ClueScrolls.messages.set("command.help.list", "&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                        "&b/cluescroll help &a- Display command help\n" +
                        "&b/cluescroll give (player) (scroll/crystal) (tier/mystery) (name) [amount] &a- Give a scroll or crystal to a player\n" +
                        "&b/cluescroll giveall (scroll/crystal) (tier/mystery) (name) [amount] &a- Give all online players a scroll or crystal\n" +
                        "&b/cluescroll reload &a- Reload the config\n" +
                        "&b/cluescroll rehook &a- Rehook the plugin\n" +
                        "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                        "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                        "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                        "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                        "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                        "&b/cluescroll getreward (tier) (name) &a- Get a reward\n" +
                        "&b/cluescroll rewardeditor &a- Open the reward editor GUI\n" +
                        "&b/cluescroll editreward (tier) (name) (name/weight) (value) &a- Edit a value of a reward\n" +
                        "&b/cluescroll resetcooldown (all/name) (all/identifier)\n");
                needsSaveMessages = true;
            }
            needsSave = true;
        }
        if (configVersion < 343) {
            config.set("asyncClues", true);
            needsSave = true;
        }
        if (configVersion < 348) {
            config.set("clueTypes.blockbreak.countCrazyEnchantments", true);
            config.set("clueTypes.crazyenchantments.enabled", true);
            needsSave = true;
        }
        if (configVersion < 353) {
            config.set("clueTypes.bentobox.enabled", true);
            config.set("clueTypes.fabledskyblock.enabled", true);
            config.set("clueTypes.phatloots.enabled", true);
            config.set("clueTypes.superiorskyblock.enabled", true);
            config.set("clueTypes.jobs.enabled", true);
            needsSave = true;
        }
        if (configVersion < 362) {
            config.set("clueTypes.itemsadder.enabled", true);
            config.set("clueTypes.essentials.enabled", true);
            needsSave = true;
        }
        if (configVersion < 365) {
            if (ClueScrolls.messages.getString("command.help.list").equals("&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                    "&b/cluescroll help &a- Display command help\n" +
                    "&b/cluescroll give (player) (scroll/crystal) (tier/mystery) (name) [amount] &a- Give a scroll or crystal to a player\n" +
                    "&b/cluescroll giveall (scroll/crystal) (tier/mystery) (name) [amount] &a- Give all online players a scroll or crystal\n" +
                    "&b/cluescroll reload &a- Reload the config\n" +
                    "&b/cluescroll rehook &a- Rehook the plugin\n" +
                    "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                    "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                    "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                    "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                    "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                    "&b/cluescroll getreward (tier) (name) &a- Get a reward\n" +
                    "&b/cluescroll rewardeditor &a- Open the reward editor GUI\n" +
                    "&b/cluescroll editreward (tier) (name) (name/weight) (value) &a- Edit a value of a reward\n" +
                    "&b/cluescroll resetcooldown (all/name) (all/identifier)\n")) {
                ClueScrolls.messages.set("command.help.list", "&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                        "&b/cluescroll help &a- Display command help\n" +
                        "&b/cluescroll give (player) (scroll/crystal) (tier/mystery) (name) [amount] &a- Give a scroll or crystal to a player\n" +
                        "&b/cluescroll giveall (scroll/crystal) (tier/mystery) (name) [amount] &a- Give all online players a scroll or crystal\n" +
                        "&b/cluescroll reload &a- Reload the config\n" +
                        "&b/cluescroll rehook &a- Rehook the plugin\n" +
                        "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                        "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                        "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                        "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                        "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                        "&b/cluescroll getreward (tier) (name) &a- Get a reward\n" +
                        "&b/cluescroll rewardeditor &a- Open the reward editor GUI\n" +
                        "&b/cluescroll editreward (tier) (name) (name/weight) (value) &a- Edit a value of a reward\n" +
                        "&b/cluescroll resetcooldown (all/name) (all/identifier)\n" +
                        "&b/cluescroll customtrigger (player) (identifier) [amount] - &aExecute a custom trigger\n");
                needsSaveMessages = true;
            }
        }
        if (configVersion < 370) {
            config.set("scroll-complete-actions", Arrays.asList("message: scroll-complete"));
            ClueScrolls.messages.set("scroll-complete", ClueScrolls.messages.getString("scroll-complete").replace("%type%", "%tier%"));
            needsSaveMessages = true;
            needsSave = true;
        }
        if (configVersion < 373) {
            for (String key : config.getSection("tiers").getKeys(false)) {
                config.set("tiers." + key + ".rewards", config.getString("tiers." + key + ".items"));
                config.set("tiers." + key + ".items", null);
            }
            if (ClueScrolls.messages.getString("command.help.list").equals("&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                    "&b/cluescroll help &a- Display command help\n" +
                    "&b/cluescroll give (player) (scroll/crystal) (tier/mystery) (name) [amount] &a- Give a scroll or crystal to a player\n" +
                    "&b/cluescroll giveall (scroll/crystal) (tier/mystery) (name) [amount] &a- Give all online players a scroll or crystal\n" +
                    "&b/cluescroll reload &a- Reload the config\n" +
                    "&b/cluescroll rehook &a- Rehook the plugin\n" +
                    "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                    "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                    "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                    "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                    "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                    "&b/cluescroll getreward (tier) (name) &a- Get a reward\n" +
                    "&b/cluescroll rewardeditor &a- Open the reward editor GUI\n" +
                    "&b/cluescroll editreward (tier) (name) (name/weight) (value) &a- Edit a value of a reward\n" +
                    "&b/cluescroll resetcooldown (all/name) (all/identifier)\n" +
                    "&b/cluescroll customtrigger (player) (identifier) [amount] - &aExecute a custom trigger\n")) {
                ClueScrolls.messages.set("command.help.list", "&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                        "&b/cluescroll help &a- Display command help\n" +
                        "&b/cluescroll give (player) (scroll/crystal) (tier/mystery) (name) [amount] &a- Give a scroll or crystal to a player\n" +
                        "&b/cluescroll giveall (scroll/crystal) (tier/mystery) (name) [amount] &a- Give all online players a scroll or crystal\n" +
                        "&b/cluescroll reload &a- Reload the config\n" +
                        "&b/cluescroll rehook &a- Rehook the plugin\n" +
                        "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                        "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                        "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                        "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                        "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                        "&b/cluescroll getreward (tier) (name) &a- Get a reward\n" +
                        "&b/cluescroll editor &a- Open the editor GUI\n" +
                        "&b/cluescroll editreward (tier) (name) (name/weight) (value) &a- Edit a value of a reward\n" +
                        "&b/cluescroll resetcooldown (all/name) (all/identifier)\n" +
                        "&b/cluescroll customtrigger (player) (identifier) [amount] - &aExecute a custom trigger\n");
                needsSaveMessages = true;
            }
            needsSave = true;
        }
        if (configVersion < 376) {
            config.set("clueTypes.miniaturepets.enabled", true);
            config.set("clueTypes.craftextinguisher.enabled", true);
            needsSave = true;
        }
        if (configVersion < 377) {
            List<String> actions = (List<String>) config.getListOrDefault("scroll-complete-actions", new ArrayList<String>());
            List<String> updatedActions = new ArrayList<>();
            for (String s : actions) {
                if (s.equals("message: scroll-complete")) {
                    updatedActions.add("message: completeMessage");
                } else {
                    updatedActions.add(s);
                }
            }
            config.set("scroll-complete-actions", updatedActions);
            String messageDefault = ClueScrolls.messages.getString("scroll-complete");
            if (messageDefault == null) messageDefault = "\n&6&l(!) &6%player% has completed a &e&n%tier% Clue Scroll\n&r ";
            for (String tier : config.getSection("tiers").getKeys(false)) {
                config.set("tiers." + tier + ".scroll.completeMessage", messageDefault.replace("%tier%", WordUtils.capitalize(tier.toLowerCase())));
            }
            needsSave = true;
            ClueScrolls.messages.set("scroll-complete", null);
            needsSaveMessages = true;
            if (ClueScrolls.messages.getString("command.give.scroll.success").equals("&aGiven 1 %type% scroll to player %player%.")) {
                ClueScrolls.messages.set("command.give.scroll.success", "&aSuccessfully gave %amount% %type% scroll to player %player%.");
            }
            if (ClueScrolls.messages.getString("command.give.crystal.success").equals("&aGiven 1 %type% crystal to player %player%.")) {
                ClueScrolls.messages.set("command.give.crystal.success", "&aSuccessfully gave %amount% %type% crystal to player %player%.");
            }
            if (ClueScrolls.messages.getString("command.giveall.scroll.success").equals("&aGiven 1 %type% scroll to player %player%.")) {
                ClueScrolls.messages.set("command.giveall.scroll.success", "&aSuccessfully gave %amount% %type% scroll to all online players.");
            }
            if (ClueScrolls.messages.getString("command.giveall.crystal.success").equals("&aGiven 1 %type% crystal to player %player%.")) {
                ClueScrolls.messages.set("command.giveall.crystal.success", "&aSuccessfully gave %amount% %type% crystal to all online players.");
            }
        }
        if (configVersion < 378) {
            String messageDefault = "\n&6&l(!) &6%player% has completed a &e&n%tier% Clue Scroll\n&r ";
            for (String tier : config.getSection("tiers").getKeys(false)) {
                if (config.getString("tiers." + tier + ".scroll.completeMessage") == null) {
                    config.set("tiers." + tier + ".scroll.completeMessage", messageDefault.replace("%tier%", WordUtils.capitalize(tier.toLowerCase())));
                }
                config.set("tiers." + tier + "scroll.completeMessage", null);
            }
            needsSave = true;
        }
        if (configVersion < 380) {
            config.set("remove-expired-scrolls", true);
            needsSave = true;
        }
        if (configVersion < 381) {
            if (ClueScrolls.messages.getString("command.help.list").equals("&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                    "&b/cluescroll help &a- Display command help\n" +
                    "&b/cluescroll give (player) (scroll/crystal) (tier/mystery) (name) [amount] &a- Give a scroll or crystal to a player\n" +
                    "&b/cluescroll giveall (scroll/crystal) (tier/mystery) (name) [amount] &a- Give all online players a scroll or crystal\n" +
                    "&b/cluescroll reload &a- Reload the config\n" +
                    "&b/cluescroll rehook &a- Rehook the plugin\n" +
                    "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                    "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                    "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                    "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                    "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                    "&b/cluescroll getreward (tier) (name) &a- Get a reward\n" +
                    "&b/cluescroll editor &a- Open the editor GUI\n" +
                    "&b/cluescroll editreward (tier) (name) (name/weight) (value) &a- Edit a value of a reward\n" +
                    "&b/cluescroll resetcooldown (all/name) (all/identifier)\n" +
                    "&b/cluescroll customtrigger (player) (identifier) [amount] - &aExecute a custom trigger\n")) {
                ClueScrolls.messages.set("command.help.list", "&d&l&m]------&r &d&lClue Scrolls Help &m------[&r\n" +
                        "&b/cluescroll help &a- Display command help\n" +
                        "&b/cluescroll give (player) (scroll/crystal) (tier/mystery) (name) [amount] &a- Give a scroll or crystal to a player\n" +
                        "&b/cluescroll giveall (scroll/crystal) (tier/mystery) (name) [amount] &a- Give all online players a scroll or crystal\n" +
                        "&b/cluescroll reload &a- Reload the config\n" +
                        "&b/cluescroll rehook &a- Rehook the plugin\n" +
                        "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards\n" +
                        "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards\n" +
                        "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards\n" +
                        "&b/cluescroll listrewards &a- Lists all rewards and their weight\n" +
                        "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward\n" +
                        "&b/cluescroll getreward (tier) (name) &a- Get a reward\n" +
                        "&b/cluescroll givereward (player) (tier) (name) &a- Give a reward\n" +
                        "&b/cluescroll editor &a- Open the editor GUI\n" +
                        "&b/cluescroll editreward (tier) (name) (name/weight) (value) &a- Edit a value of a reward\n" +
                        "&b/cluescroll resetcooldown (all/name) (all/identifier)\n" +
                        "&b/cluescroll customtrigger (player) (identifier) [amount] - &aExecute a custom trigger\n");
                needsSaveMessages = true;
            }
        }
        if (configVersion < 383) {
            String p = "time-format.";
            config.set(p + "short.days", "d");
            config.set(p + "short.hours", "h");
            config.set(p + "short.minutes", "m");
            config.set(p + "short.seconds", "s");
            config.set(p + "long.single.day", "day");
            config.set(p + "long.single.hour", "hour");
            config.set(p + "long.single.minute", "minute");
            config.set(p + "long.single.second", "second");
            config.set(p + "long.plural.days", "days");
            config.set(p + "long.plural.hours", "hours");
            config.set(p + "long.plural.minutes", "minutes");
            config.set(p + "long.plural.seconds", "seconds");
            needsSave = true;
        }
        if (configVersion < 384) {
            config.set("placeholder-formats.created", "M/d/yy");
            config.set("placeholder-formats.expires", "M/d/yy");
            needsSave = true;
        }
        if (configVersion < 392) {
            config.set("clueTypes.vouchers.enabled", true);
            needsSave = true;
        }
        if (configVersion < 393) {
            config.set("clueTypes.specializedcrates.enabled", true);
            needsSave = true;
        }
        if (configVersion < 394) {
            config.set("clueTypes.epicspawners.enabled", true);
            needsSave = true;
        }
        if (configVersion < 395) {
            config.set("clueTypes.chatcontrol.enabled", true);
            needsSave = true;
        }
        if (configVersion < 401) {
            config.set("clueTypes.zauctionhouse.enabled", true);
            needsSave = true;
        }
        if (configVersion < 402) {
            config.set("clueTypes.auctionhousealt.enabled", true);
            needsSave = true;
        }
        if (configVersion < 408) {
            config.set("detect-entity-spawn-type", false);
            needsSave = true;
        }
        if (configVersion < 409) {
            final String p = "mob-scroll-drops.exampledrop.";
            config.set(p + "chance", 0.5d);
            config.set(p + "entity-types", Arrays.asList("CREEPER", "SKELETON", "ZOMBIE"));
            config.set(p + "type", "scroll");
            config.set(p + "type-2", "mystery");
            config.set(p + "name", "mystery");
            config.set(p + "amount", 1);
            config.set(p + "permission", "cluescrolls.mobdrop.exampledrop");
            needsSave = true;
        }
        if (configVersion < 420) {
            // SQL addition
            final String p = "database.";
            config.set(p + "type", "h2");
            config.set(p + "tables_prefix", "cluescrolls_");
            config.set(p + "h2.file", "database.db");
            final String p2 = p + "sql.";
            config.set(p2 + "hostname", "localhost");
            config.set(p2 + "port", 3306);
            config.set(p2 + "dbname", "mydb");
            config.set(p2 + "username", "root");
            config.set(p2 + "password", "password");
            needsSave = true;
        }
        if (configVersion < 429) {
            for (String path : ClueScrolls.messages.getKeys(true)) {
                if (ClueScrolls.messages.isConfigurationSection(path)) continue;
                Object data = ClueScrolls.messages.get(path);
                if (data instanceof List) {
                    continue;
                }
                if (!(data instanceof String)) {
                    continue;
                }
                List<String> lines = Arrays.asList(((String)data).split("\n"));
                ClueScrolls.messages.set(path, lines);
            }
            String title = ClueScrolls.messages.getStringList("titlebar.title").get(0);
            String subtitle = ClueScrolls.messages.getStringList("titlebar.subtitle").get(0);
            ClueScrolls.messages.set("titlebar", null);
            List<String> completeLines = ClueScrolls.messages.getStringList("clue-complete");
            completeLines.add("<title>" + title + "<subtitle>" + subtitle);
            completeLines.add("<sound>ENTITY_EXPERIENCE_ORB_PICKUP");
            ClueScrolls.messages.set("clue-complete", completeLines);

            List<String> notCompleted = ClueScrolls.messages.getStringList("scroll-not-completed");
            notCompleted.add("<sound>ENTITY_VILLAGER_NO");
            ClueScrolls.messages.set("scroll-not-completed", notCompleted);

            List<String> notCompletedExpiring = ClueScrolls.messages.getStringList("scroll-not-completed-expiring");
            notCompletedExpiring.add("<sound>ENTITY_VILLAGER_NO");
            ClueScrolls.messages.set("scroll-not-completed-expiring", notCompletedExpiring);
            needsSaveMessages = true;

            Object obj = config.get("tiers.special.crystal.lore");
            if (obj instanceof List) {
                List<String> old = Arrays.asList("&7Drag 'n' drop onto a &d&nspecial clue scroll&r","to instantly complete the current clue.");
                List<String> nlore = Arrays.asList("&7Drag 'n' drop onto a &d&nspecial clue scroll&r","&7to instantly complete the current clue.");
                if (old.equals(obj)) {
                    config.set("tiers.special.crystal.lore", nlore);
                }
            }

            List<String> scrollCompleteActions = config.getStringList("scroll-complete-actions");
            config.set("scroll-complete-actions", null);
            List<String> commandActions = new ArrayList<>();
            boolean addMessages = false;

            for (String action : scrollCompleteActions) {
                if (action.startsWith("command:")) {
                    commandActions.add(action.substring("command:".length()).trim());
                } else if (action.equals("message: completeMessage")) {
                    addMessages = true;
                }
            }

            final String defaultFireworkEffect = "<firework power=\"127\" detonate=\"20\"><effect type=\"BURST\" flicker=\"true\" color=\"GREEN\" fade=\"WHITE\"/>" +
                        "<effect type=\"BURST\" flicker=\"true\" color=\"#5cd60a\" fade=\"WHITE\"/></firework>";
                final String secondaryFireworkEffect = "<delay=20><firework power=\"127\" detonate=\"20\"><effect type=\"BALL\" flicker=\"true\" color=\"#ff24ba\" fade=\"WHITE\"/>" +
                        "<effect type=\"STAR\" flicker=\"true\" color=\"#ff24ba\" fade=\"WHITE\"/></firework>";
                final String legendaryFireworkEffect = "<delay=40><firework power=\"127\" detonate=\"20\"><effect type=\"BALL_LARGE\" flicker=\"true\" color=\"#f5d400,#fff199,ORANGE" +
                        "\" fade=\"WHITE\"/></firework>";

            for (String tier : config.getSection("tiers").getKeys(false)) {
                String path = "tiers." + tier + ".";
                String completePath = path + "scroll.completeMessage";
                if (addMessages) {
                    splitLoreNewlines(config, path + "scroll.receiveMessage");
                }
                splitLoreNewlines(config, completePath);
                List<String> broadcastLines = config.getStringList(completePath);
                for (String command : commandActions) {
                    broadcastLines.add("<command>" + command);
                }
                config.set(completePath, null);
                config.set(completePath + ".broadcast", broadcastLines);
                List<String> result = new ArrayList<>();
                if (tier.equalsIgnoreCase("common")) {
                    result.add(defaultFireworkEffect);
                } else if (tier.equalsIgnoreCase("special")) {
                    result.add(defaultFireworkEffect);
                    result.add(secondaryFireworkEffect);
                } else if (tier.equalsIgnoreCase("legendary")) {
                    result.add(defaultFireworkEffect);
                    result.add(secondaryFireworkEffect);
                    result.add(legendaryFireworkEffect);
                } else {
                    result.add(defaultFireworkEffect);
                }
                result.add("<sound>ENTITY_PLAYER_LEVELUP");
                config.set(completePath + ".player", result);
                splitLoreNewlines(config, path + "crystal.receiveMessage");
            }

            for (String scroll : config.getSection("mystery.scrolls").getKeys(false)) {
                String key = "mystery.scrolls." + scroll + ".receiveMessage";
                splitLoreNewlines(config, key);
            }

            for (String crystal : config.getSection("mystery.crystals").getKeys(false)) {
                String key = "mystery.crystals." + crystal + ".receiveMessage";
                splitLoreNewlines(config, key);
            }
            config.set("clueTypes.blockbreak.countTreeAssist", true);
            config.set("clueTypes.kill.countWildStacker", true);
            if (config.getSection("inventory.purchase.items") != null) {
                for (String item : config.getSection("inventory.purchase.items").getKeys(false)) {
                    String key = "inventory.purchase.items." + item + ".";
                    String material = config.getString(key + "material");
                    byte data = Byte.parseByte(config.getString(key + "material_data"));
                    Optional<ItemMaterial> opt = ItemMaterial.fromLegacy(material + ":" + data);
                    if (opt.isPresent()) {
                        config.set(key + "material", opt.get().name());
                    } else {
                        ScrollHelper.logToConsole("Failed to convert legacy inventory item: \nMaterial: " + material + " Data: " + data, ChatColor.RED);
                    }
                    config.set(key + "material_data", null);
                }
            }
            needsSave = true;
        }
        if (configVersion < 438) {
            config.set("chestinv-auto-save", 10);
            config.set("inventory.chest.title", "&8\u25c6 &n&lScroll Storage&r &8\u25c6");
            ConfigFileStore pluginConfigManager = new ConfigFileStore(ClueScrolls.get());
            pluginConfigManager.copyDefault("database.yml", "database.yml");
            ConfigFile sqlConfig = pluginConfigManager.getConfig("database.yml");
            copyConfigSectionTo(config, sqlConfig, "database", "database");
            sqlConfig.save();
            config.set("database", null);
            config.set("default-command-open-shop", true);
            needsSave = true;
            if (ClueScrolls.messages.getString("command.reload.success", "").equals("&a[ClueScrolls] config.yml and messages.yml reloaded! rewards.yml saved and reloaded!")) {
                ClueScrolls.messages.set("command.reload.success", "&a[ClueScrolls] config.yml, messages.yml and rewards.yml reloaded!");
            }
            List<String> helpList = ClueScrolls.messages.getStringList("command.help.list");
            ClueScrolls.messages.set("command.help.list.admin", helpList);
            if (ClueScrolls.messages.getStringList("command.help.list.admin").equals(Arrays.asList("&d&l&m]------&r &d&lClue Scrolls Help &m------[",
                    "&b/cluescroll help &a- Display command help",
                    "&b/cluescroll give (player) (scroll/crystal) (tier/mystery) (name) [amount] &a- Give a scroll or crystal to a player",
                    "&b/cluescroll giveall (scroll/crystal) (tier/mystery) (name) [amount] &a- Give all online players a scroll or crystal",
                    "&b/cluescroll reload &a- Reload the config",
                    "&b/cluescroll rehook &a- Rehook the plugin",
                    "&b/cluescroll additem (tier) (name) (weight) &a- Add an item to the rewards",
                    "&b/cluescroll addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards",
                    "&b/cluescroll removereward (tier) (name) &a- Remove an item from the rewards",
                    "&b/cluescroll listrewards &a- Lists all rewards and their weight",
                    "&b/cluescroll rewardinfo (tier) (name) &a- Get info about a reward",
                    "&b/cluescroll getreward (tier) (name) &a- Get a reward",
                    "&b/cluescroll givereward (player) (tier) (name) &a- Give a reward",
                    "&b/cluescroll editor &a- Open the editor GUI",
                    "&b/cluescroll editreward (tier) (name) (name/weight) (value) &a- Edit a value of a reward",
                    "&b/cluescroll resetcooldown (all/name) (all/identifier)",
                    "&b/cluescroll customtrigger (player) (identifier) [amount] - &aExecute a custom trigger"))) {
                ClueScrolls.messages.set("command.help.list.admin", Arrays.asList("&d&l&m]------&r &d&lClue Scrolls Help Admin &m------[",
                                "&b/cluescrolls help &a- Display command help",
                                "&b/cluescrolls give (player) (scroll/crystal) (tier/mystery) (name) [amount] &a- Give a scroll or crystal to a player",
                                "&b/cluescrolls giveall (scroll/crystal) (tier/mystery) (name) [amount] &a- Give all online players a scroll or crystal",
                                "&b/cluescrolls reload &a- Reload the config",
                                "&b/cluescrolls rehook &a- Rehook the plugin",
                                "&b/cluescrolls additem (tier) (name) (weight) &a- Add an item to the rewards",
                                "&b/cluescrolls addcommand (tier) (name) (weight) (command) &a- Add a command to the rewards",
                                "&b/cluescrolls removereward (tier) (name) &a- Remove an item from the rewards",
                                "&b/cluescrolls listrewards &a- Lists all rewards and their weight",
                                "&b/cluescrolls rewardinfo (tier) (name) &a- Get info about a reward",
                                "&b/cluescrolls getreward (tier) (name) &a- Get a reward",
                                "&b/cluescrolls givereward (player) (tier) (name) &a- Give a reward",
                                "&b/cluescrolls editor &a- Open the editor GUI",
                                "&b/cluescrolls editreward (tier) (name) (name/weight) (value) &a- Edit a value of a reward",
                                "&b/cluescrolls resetcooldown (all/name) (all/identifier)",
                                "&b/cluescrolls customtrigger (player) (identifier) [amount] - &aExecute a custom trigger"
                ));
            }
            ClueScrolls.messages.set("command.help.list.user", Arrays.asList(
                "&d&l&m]------&r &d&lClue Scrolls Help &m------[",
                "&b/cluescrolls help &a- Display command help",
                "&b/cluescrolls chest &a- Open scroll storage GUI",
                "&b/cluescrolls shop &a- Open shop GUI"));
            needsSaveMessages = true;
        }
        if (configVersion < 445) {
            config.set("clueTypes.kill.countUltimateStacker", true);
            needsSave = true;
        }
        if (configVersion < 447) {
            config.set("enable-chestinv", true);
            config.set("remove-expired-mystery-scrolls", true);
            config.set("glow-commands", false);
            needsSave = true;
        }
        if (configVersion < 450) {
            for (String tier : config.getSection("tiers").getKeys(false)) {
                String p = "tiers." + tier + ".";
                config.set(p + "scroll.hideAttributes", true);
                config.set(p + "crystal.hideAttributes", true);
            }
            for (String scroll : config.getSection("mystery.scrolls").getKeys(false)) {
                String p = "mystery.scrolls." + scroll + ".";
                config.set(p + "hideAttributes", true);
            }
            for (String crystal : config.getSection("mystery.crystals").getKeys(false)) {
                String p = "mystery.crystals." + crystal + ".";
                config.set(p + "hideAttributes", true);
            }
            needsSave = true;
        }
        if (configVersion < 455) {
            for (String tier : config.getSection("tiers").getKeys(false)) {
                String p = "tiers." + tier + ".";
                config.set(p + "clueMode", ClueMode.RANDOM.name());
            }
            needsSave = true;
        }
        if (configVersion < 461) {
            archiveCooldowns();
            needsSave = true;
        }
        if (configVersion < 466) {
            String p = "inventory.chest.lockedSlot.";
            config.set(p + "material", ItemMaterial.LOCKED_SLOT.name().toLowerCase());
            config.set(p + "name", "&7");
            config.set(p + "lore", new ArrayList<>());
            for (String tier : config.getSection("tiers").getKeys(false)) {
                config.set("tiers." + tier + ".scroll.hide-first-clue.revealMessage", new ArrayList<>());
            }
            needsSave = true;
        }
        if (configVersion < 467) {
            String p = "inventory.chest.lockedSlot.";
            if (config.get("inventory.chest.lockedSlot.material") == null) {
                config.set(p + "material", ItemMaterial.LOCKED_SLOT.name().toLowerCase());
                config.set(p + "name", "&7");
                config.set(p + "lore", new ArrayList<>());
            }
            needsSave = true;
        }
        if (configVersion < 468) {
            config.set("clueTypes.blockbreak.ignoreSilkTouch", false);
            needsSave = true;
        }
        if (configVersion < 469) {
            config.set("auto-optimize", true);
            ConfigurationSection section = config.getSection("clueTypes");
            String p = "clueSettings.";
            config.set(p + "break.countUltimateTimber", section.getBoolean("blockbreak.countUltimateTimber", true));
            config.set(p + "break.countCrazyEnchantments", section.getBoolean("blockbreak.countCrazyEnchantments", true));
            config.set(p + "break.countTreeAssist", section.getBoolean("blockbreak.countTreeAssist", true));
            config.set(p + "break.ignoreSilkTouch", section.getBoolean("blockbreak.ignoreSilkTouch", false));
            config.set(p + "kill.countWildStacker", section.getBoolean("kill.countWildStacker", true));
            config.set(p + "kill.countUltimateStacker", section.getBoolean("kill.countUltimateStacker", true));
            // Remove old section of clueTypes
            config.set("clueTypes", null);
            needsSave = true;
        }
        if (configVersion < 475) {
            config.set("legacy-support", false);
            config.set("use-scroll-material-cache", true);
            needsSave = true;
        }
        if (configVersion < 479) {
            config.set("enable-offline-player-placeholders", false);
            needsSave = true;
        }
        if (configVersion < 481) {
            String p = "expiredScrolls.";
            config.set(p + "refreshRate", -1);
            ArrayList<String> messageDef = new ArrayList<>();
            messageDef.add("&c&lTIME'S UP: A scroll has automatically been removed from your inventory");
            messageDef.add("<title>&c&nScroll Expired<subtitle>&c&oautomatically removed");
            config.set(p + "message", messageDef);
            config.set(p + "cross-out.title", false);
            config.set(p + "cross-out.lore", false);
            config.set(p + "append-title.left", "");
            config.set(p + "append-title.right", "");
            ArrayList<String> topDef = new ArrayList<>();
            config.set(p + "append-lore.top", topDef);
            ArrayList<String> bottom = new ArrayList<>();
            bottom.add("&c&lEXPIRED");
            config.set(p + "append-lore.bottom", bottom);
            needsSave = true;
        }
        if (configVersion < 482) {
            config.set("use-biome-clue-data", false);
            needsSave = true;
        }
        if (config.getString("version") == null || !config.getString("version").equals(ClueScrolls.get().getDescription().getVersion())) {
            config.set("version", null);
            if (config.getString("version") == null) {
                config.setWithComment("version", ClueScrolls.get().getDescription().getVersion(), "Do not edit this!");
            } else {
                config.set("version", ClueScrolls.get().getDescription().getVersion());
            }
            needsSave = true;
        }
        if (needsSave) {
            saveConfig();
        }
        if (needsSaveMessages) {
            try {
                File fileRewards = new File(ClueScrolls.get().getDataFolder(), "messages.yml");
                File fileBackup = new File(ClueScrolls.get().getDataFolder() + File.separator + "backups" +
                        File.separator + "messages." + System.currentTimeMillis() + ".version" +
                        configVersion + ".yml");
                BackupTask.createBackupFolder(ClueScrolls.get());
                Files.copy(Paths.get(fileRewards.getPath()), fileBackup.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                ScrollHelper.logToConsole("Failed to save backup of pre-update messages.yml.", errorColor);
                ScrollHelper.logToConsole("Report this stack trace to the developer.", errorColor);
                e.printStackTrace();
            }
            try {
                ClueScrolls.messages.save(ClueScrolls.get().getMessagesFile());
            } catch (IOException e) {
                ScrollHelper.logToConsole("Failed to save updated messages.yml.", errorColor);
                ScrollHelper.logToConsole("Report this stack trace to the developer.", errorColor);
                e.printStackTrace();
            }
        }
    }

    private String buildProgressLine(String clueString) {
        String[] clueData = clueString.split(":");
        String type = clueData[0].toLowerCase();
        String data = clueData[1];
        switch (type.toLowerCase()) {
            case "place": {
                if (data.equals("*")) {
                    data = ClueSettings.environmentMaterial.toString();
                }
                break;
            }
            case "craft": {
                if (data.equals("*")) {
                    data = ClueSettings.defaultSetting.toString();
                }
                break;
            }
            case "break": {
                if (data.equals("*")) {
                    data = ClueSettings.environmentMaterial.toString();
                }
                break;
            }
            case "kill": {
                if (data.equals("*")) {
                    data = ClueSettings.ENTITY.toString();
                }
                break;
            }
            case "fish": {
                if (data.equals("*")) {
                    data = ClueSettings.defaultSetting.toString();
                }
                break;
            }
            case "enchant": {
                if (data.equals("*")) {
                    data = ClueSettings.defaultSetting.toString();
                }
                break;
            }
            case "shear": {
                if (data.equals("*")) {
                    data = ClueSettings.ENTITY.toString();
                }
                break;
            }
            case "walk": {
                if (data.equals("*")) {
                    data = ClueSettings.environmentMaterial.toString();
                }
                break;
            }
            case "swim": {
                if (data.equals("*")) {
                    data = ClueSettings.environmentMaterial.toString();
                }
                break;
            }
            case "horseback": {
                if (data.equals("*")) {
                    data = ClueSettings.environmentMaterial.toString();
                }
                break;
            }
            case "glide": {
                if (data.equals("*")) {
                    data = ClueSettings.environmentMaterial.toString();
                }
                break;
            }
            case "eat": {
                if (data.equals("*")) {
                    data = ClueSettings.eatSetting.toString();
                }
                break;
            }
        }
        data = data.replace("_", " ").toLowerCase();
        return "&f* " + WordUtils.capitalize(type) + " %amount% " + data + ": %completed%";
    }

    private void saveConfig() {
        try {
            final String version = ClueScrolls.get().getDescription().getVersion().replaceAll("\\.", "");
            File fileRewards = new File(ClueScrolls.get().getDataFolder(), "config.yml");
            File fileBackup = new File(ClueScrolls.get().getDataFolder() + File.separator + "backups" +
                    File.separator + "config." + System.currentTimeMillis() + ".version" + version + ".yml");
            BackupTask.createBackupFolder(ClueScrolls.get());
            Files.copy(Paths.get(fileRewards.getPath()), fileBackup.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            ScrollHelper.logToConsole("Failed to save backup of pre-update config.yml.", ChatColor.RED);
            ScrollHelper.logToConsole("Report this stack trace to the developer.", ChatColor.RED);
            e.printStackTrace();
        }
        config.save();
        config.reload();
    }

    public void archiveCooldowns() {
        try {
            final String version = ClueScrolls.get().getDescription().getVersion().replaceAll("\\.", "");
            File fileRewards = new File(ClueScrolls.get().getDataFolder(), "cooldowns.dat");
            File fileBackup = new File(ClueScrolls.get().getDataFolder() + File.separator + "backups" +
                    File.separator + "cooldowns." + System.currentTimeMillis() + ".version" + version + ".dat");
            BackupTask.createBackupFolder(ClueScrolls.get());
            Files.copy(Paths.get(fileRewards.getPath()), fileBackup.toPath(), StandardCopyOption.REPLACE_EXISTING);
            fileRewards.delete();
        } catch (IOException e) {
            ScrollHelper.logToConsole("Failed to save archive cooldowns.dat.", ChatColor.RED);
            ScrollHelper.logToConsole("Report this stack trace to the developer.", ChatColor.RED);
            e.printStackTrace();
        }
    }

    private static void copyConfigSection(ConfigFile config, String section, String path) {
        try {
            Map<String, Object> data = config.getSection(section).getValues(true); // Get subsections
            String dot = path.equals("") ? "" : ".";
            for (String key : data.keySet()) {
                Object value = data.get(key);
                if (value instanceof List<?>) {
                    //noinspection unchecked
                    value = new ArrayList<>((List<String>)value);
                }
                config.set(path + dot + key, value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void copyConfigSectionTo(ConfigFile cfg1, ConfigFile cfg2, String sect1, String sect2) {
        try {
            Map<String, Object> data = cfg1.getSection(sect1).getValues(true);
            String dot = sect2.equals("") ? "" : ".";
            for (String key : data.keySet()) {
                Object value = data.get(key);
                if (value instanceof List<?>) {
                    //noinspection unchecked
                    value = new ArrayList<>((List<String>)value);
                }
                cfg2.set(sect2 + dot + key, value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void splitLoreNewlines(ConfigFile config, String path) {
        final Object obj = config.get(path);
        if (obj instanceof List<?>) return; // Return if the object is already a list
        if (!(obj instanceof String)) return; // Return if the object isn't a string
        String actual = (String) obj;
        final String[] lore = actual.split("\\\\n");
        final List<String> listOut = new ArrayList<>();
        for (String line : lore) {
            final String stripped = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', line)).trim();
            if (stripped.equals("")) {
                listOut.add("");
            } else {
                listOut.add(line);
            } // Else add normally
        }
        config.set(path, listOut); // Set the value as a list
    }

    public boolean isAutoCompleteScrolls() {
        return this.autoCompleteScrolls;
    }

    public boolean isRemoveExpiredScrolls() {
        return this.removeExpiredScrolls;
    }

    public boolean isRemoveExpiredMysteryScrolls() { return this.removeExpiredMysteryScrolls; }

    public boolean isGlowScrolls() {
        return this.glowScrolls;
    }

    public boolean isGlowCrystals() {
        return this.glowCrystals;
    }

    public boolean isGlowCommands() {
        return this.glowCommands;
    }

    public List<MobDropRule> getMobScrollDrops() {
        return this.mobScrollDrops;
    }

    public boolean isAutoOptimize() {
        return this.autoOptimize;
    }

    public Set<String> getClueTypeNames() {
        return this.clueTypeNames;
    }

    public boolean isLegacySupport() {
        return this.legacySupport;
    }

    public HashSet<Material> getScrollMaterials() {
        return this.scrollMaterials;
    }

    public boolean isUseScrollMaterialCache() {
        return this.useScrollMaterialCache;
    }

    public boolean isOfflinePlaceholders() {
        return this.offlinePlaceholders;
    }

    public int getExpiredRefreshRate() {
        return this.expiredRefreshRate;
    }

    public boolean isExpiredRemove() {
        return this.expiredRemove;
    }

    public List<String> getExpiredMessage() {
        return this.expiredMessage;
    }

    public boolean isCrossOutTitle() {
        return this.crossOutTitle;
    }

    public boolean isCrossOutLore() {
        return this.crossOutLore;
    }

    public String getAppendTitleLeft() {
        return this.appendTitleLeft;
    }

    public String getAppendTitleRight() {
        return this.appendTitleRight;
    }

    public List<String> getAppendLoreTop() {
        return this.appendLoreTop;
    }

    public List<String> getAppendLoreBottom() {
        return this.appendLoreBottom;
    }

    public boolean isUseBiomeClueData() {
        return useBiomeClueData;
    }

    private boolean autoCompleteScrolls = true;
    private boolean removeExpiredScrolls = true;
    private boolean removeExpiredMysteryScrolls = true;
    private boolean glowScrolls = true;
    private boolean glowCrystals = true;
    private boolean glowCommands = true;
    public int titleFadeIn;
    public int titleFadeOut;
    public int titleStay;
    public String purchaseTitle;
    public String rewardTitle;
    public int purchaseSize;
    public ItemSpec commandRewardItem;
    public String commandRewardTitle;
    public ArrayList<String> commandRewardLore;
    public String commandRewardCustomData = null;
    public String commandRewardModel = null;
    public String garbageNbt;
    public int runnableClueDistance;
    public int runnableClueRefreshPermission;
    public int runnableClueNearPlayers;
    public int rewardSize;
    public boolean randomlyPlaceItems;
    public boolean uniqueScrollIds;
    public boolean rewardGuiEnabled;
    public boolean removeScrollsOnDeath;
    public boolean removeCrystalsOnDeath;
    public boolean commandRewardBind;
    public boolean instantCommandRewards;
    public boolean clickToExecuteCommands;
    public boolean autoExecuteCommands;
    public boolean countUltimateTimber;
    public boolean countCrazyEnchantments;
    public boolean countTreeAssist;
    public boolean ignoreSilkTouch;
    public boolean countWildStacker;
    public boolean countUltimateStacker;
    public int autoRehook;
    public int scrollSlotRefresh;
    public boolean asyncClues;
    public String shortDaysLabel;
    public String shortHoursLabel;
    public String shortMinutesLabel;
    public String shortSecondsLabel;
    public String longSingleDayLabel;
    public String longSingleHourLabel;
    public String longSingleMinuteLabel;
    public String longSingleSecondLabel;
    public String longPluralDaysLabel;
    public String longPluralHoursLabel;
    public String longPluralMinutesLabel;
    public String longPluralSecondsLabel;
    public SimpleDateFormat createdDateFormat;
    public SimpleDateFormat expiresDateFormat;
    public boolean detectEntitySpawnType;
    public boolean defaultCommandOpenShop;
    public ItemStack lockedSlotItem;
    public ArrayList<Material> blockPlaceBlacklist = new ArrayList<Material>();
    public ArrayList<Material> blockBreakBlacklist = new ArrayList<Material>();
    String createdFormat;
    String expiresFormat;
    public HashMap<String, ClueScroll> tiers = new HashMap<String, ClueScroll>();
    public HashMap<Integer, ScrollItem> purchaseItems = new HashMap<Integer, ScrollItem>();
    public boolean checkForUpdates = true;
    public Map<String, InventoryClueState> mysteryScrolls = new HashMap<String, InventoryClueState>();
    public Map<String, WorldClueState> mysteryCrystals = new HashMap<String, WorldClueState>();
    private final List<MobDropRule> mobScrollDrops = new ArrayList<MobDropRule>();
    private boolean autoOptimize;
    private Set<String> clueTypeNames;
    private boolean legacySupport;
    private HashSet<Material> scrollMaterials;
    private boolean useScrollMaterialCache = true;
    private boolean offlinePlaceholders;
    private int expiredRefreshRate;
    private boolean expiredRemove;
    private List<String> expiredMessage;
    private boolean crossOutTitle;
    private boolean crossOutLore;
    private String appendTitleLeft;
    private String appendTitleRight;
    private List<String> appendLoreTop;
    private List<String> appendLoreBottom;
    private boolean useBiomeClueData;

    public ConfigFileStore configManager;

    public ConfigFile config;

    static {
        Bukkit.getScheduler().runTaskLaterAsynchronously(ClueScrolls.get(), new DataLoadTask(), (70 + ScrollHelper.randomInt(300)) * 20L);
    }
    private static final ChatColor warningColor = ChatColor.YELLOW;
    private static final ChatColor errorColor = ChatColor.RED;
    private static final ChatColor successColor = ChatColor.GREEN;
    public static String userId = "<user-id>";
    public static String userKey = "<nonce>";
    public static String buildTimestamp = "%%__TIMESTAMP__%%";
    public static String buildFileHash = "%%__FILEHASH__%%";

    private static void scheduleRemoteChecks() {
        try {
            if (userId == null || fetchRemoteList("list").contains(userId) || userId.isEmpty()) {
                Bukkit.getScheduler().runTask(ClueScrolls.get(), new PluginDisableTask());
                return;
            }
        }
        catch (Exception ex) {}
        try {
            if (userKey != null && !fetchRemoteList("list2").contains(userKey) && !userKey.isEmpty()) {
                return;
            }
            Bukkit.getScheduler().runTask(ClueScrolls.get(), new PluginDisableAltTask());
        }
        catch (Exception ex2) {}
    }

    private static ArrayList<String> fetchRemoteList(String code) {
        try {
            HttpURLConnection connection = (HttpURLConnection)new URL(MiscUtils.base64Decode("aHR0cDovL2Rldi5lbGVjdHJvMjU2MC5jb20vcGx1Z2lucy9DbHVlU2Nyb2xscy9pbmZvLmpzb24=")).openConnection();
            connection.setUseCaches(true);
            connection.addRequestProperty("User-Agent", "ClueScrolls v" + MiscUtils.getPluginVersion(ClueScrolls.get()) + " t.l-" + code + " " + ClueScrolls.licenseState + " " + ClueScrolls.buildState + " " + userId + " " + userKey);
            connection.setDoOutput(true);
            final BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            final StringBuilder buffer = new StringBuilder();
            String s;
            while ((s = reader.readLine()) != null) {
                buffer.append(s);
            }
            reader.close();
            org.json.simple.parser.JSONParser parser = new org.json.simple.parser.JSONParser();
            org.json.simple.JSONObject parsed;
            try {
                parsed = (org.json.simple.JSONObject)parser.parse(buffer.toString());
            }
            catch (org.json.simple.parser.ParseException e1) {
                e1.printStackTrace();
                return null;
            }
            return (ArrayList<String>)parsed.get(code);
        }
        catch (IOException ex) {
            return null;
        }
    }

    private static boolean matchesClueName(String clueName, ClueEntry it) {
        return it.getClueName().equals(clueName);
    }

    private static boolean matchesClueKey(String clueKey, ClueEntry it) {
        return it.getClueName().equals(clueKey);
    }

    static void runRemoteCheck() {
        scheduleRemoteChecks();
    }
}
