package com.syvivio.dev.cluescrolls;

import com.syvivio.dev.cluescrolls.api.ClueScrollsAPI;
import com.syvivio.dev.cluescrolls.chestgui.ChestStorage;
import com.syvivio.dev.cluescrolls.chestgui.CooldownStorage;
import com.syvivio.dev.cluescrolls.chestgui.RewardManager;
import com.syvivio.dev.cluescrolls.chestgui.StatsListener;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.command.ClueScrollsCommand;
import com.syvivio.dev.cluescrolls.common.economy.HookRegistry;
import com.syvivio.dev.cluescrolls.common.inventory.AbstractMenuListener;
import com.syvivio.dev.cluescrolls.common.logging.FileLogger;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.common.update.JoinUpdateNotifier;
import com.syvivio.dev.cluescrolls.common.update.UpdateChecker;
import com.syvivio.dev.cluescrolls.common.util.MiscUtils;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
import com.syvivio.dev.cluescrolls.config.ClueConfig;
import com.syvivio.dev.cluescrolls.database.DatabaseManager;
import com.syvivio.dev.cluescrolls.impl.DefaultClueScrollsAPI;
import com.syvivio.dev.cluescrolls.listeners.ClueScrollItemListener;
import com.syvivio.dev.cluescrolls.menu.clue.ClueEditMenu;
import com.syvivio.dev.cluescrolls.menu.clue.ClueListMenu;
import com.syvivio.dev.cluescrolls.menu.editor.RewardTierMenu;
import com.syvivio.dev.cluescrolls.menu.editor.RewardsEditorMenu;
import com.syvivio.dev.cluescrolls.menu.reward.RewardEditorMenu;
import com.syvivio.dev.cluescrolls.menu.reward.RewardListMenu;
import com.syvivio.dev.cluescrolls.menu.reward.RewardMenu;
import com.syvivio.dev.cluescrolls.menu.reward2.AddRewardMenu;
import com.syvivio.dev.cluescrolls.menu.shop.ShopMenu;
import com.syvivio.dev.cluescrolls.placeholder.PlaceholderHook;
import com.syvivio.dev.cluescrolls.registry.CommandName;
import com.syvivio.dev.cluescrolls.spawner.MetadataSpawnerMarker;
import com.syvivio.dev.cluescrolls.spawner.PersistentSpawnerMarker;
import com.syvivio.dev.cluescrolls.spawner.SpawnerMarker;
import com.syvivio.dev.cluescrolls.spawner.SpawnerSpawnListener;
import com.syvivio.dev.cluescrolls.task.ExpiryTask;
import com.syvivio.dev.cluescrolls.task.LocationTracker;
import com.syvivio.dev.cluescrolls.task.NearbyPlayersTask;
import com.syvivio.dev.cluescrolls.task.PermissionTask;
import com.syvivio.dev.cluescrolls.task.RefreshTask;
import com.syvivio.dev.cluescrolls.tracking.ClueManager;
import com.syvivio.dev.cluescrolls.trigger.BreakTrigger;
import com.syvivio.dev.cluescrolls.trigger.GlideTrigger;
import com.syvivio.dev.cluescrolls.trigger.KillTrigger;
import com.syvivio.dev.cluescrolls.trigger.NearPlayersTrigger;
import com.syvivio.dev.cluescrolls.trigger.PermissionTrigger;
import com.syvivio.dev.cluescrolls.trigger.PlaytimeTrigger;
import com.syvivio.dev.cluescrolls.trigger.RideTrigger;
import com.syvivio.dev.cluescrolls.trigger.SwimTrigger;
import com.syvivio.dev.cluescrolls.trigger.WalkTrigger;
import com.syvivio.dev.cluescrolls.trigger.custom.CustomTrigger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class ClueScrolls extends JavaPlugin {
    private static ClueScrolls instance;
    public static FileConfiguration messages;
    // Identifiers the remote checks only paste into their request; placeholders here.
    public static String instanceId = "<instance-id>", instanceKey = "<instance-key>", licenseState = "<license-state>",
            buildState = "<build-state>", resourceId = "<resource-id>", downloadId = "<download-id>";

    /**
     * Trigger classes relative to this package, one package per line. "Class|other.Class" loads the trigger only
     * when other.Class exists; of triggers with the same clue type name only the first usable one is registered.
     */
    private static final String[] TRIGGERS = {
        "trigger: AnvilTrigger BedSleepTrigger BookEditTrigger BreedTrigger BrewClueListener BucketEmptyClueListener BucketEntityClueListener BucketFillClueListener BuildEntityClueListener CampfireClueListener CartographyClueListener ChatClueListener CommandClueListener CompostCollectTrigger CompostTrigger CraftTrigger DeathTrigger DropTrigger EatTrigger EnchantTrigger ExpGainTrigger FertilizeTrigger FishTrigger GrindstoneTrigger HarvestTrigger HoeTillingTrigger InteractBlockTrigger InteractEntityTrigger LoomTrigger PlaceTrigger ProjectileHitTrigger ProjectileLaunchTrigger RaidLossTrigger RaidVictoryTrigger RegainHealthTrigger RiptideTrigger ShearTrigger SmeltTrigger SmithTrigger StatisticTrigger StonecutterTrigger TameTrigger",
        "trigger.horsejump: HorseJumpDirectTrigger|org.bukkit.entity.AbstractHorse HorseJumpReflectTrigger",
        "trigger.inventorycollect: EntityPickupTrigger|org.bukkit.event.entity.EntityPickupItemEvent PlayerPickupTrigger",
        "trigger.mobarena: MobArenaCompleteTrigger MobArenaKillTrigger MobArenaNewWaveTrigger",
        "trigger.morefish: MoreFishCatchTrigger",
        "trigger.mythicmobs: MythicMobDeathApiTrigger|io.lumine.mythic.bukkit.events.MythicMobDeathEvent MythicMobDeathTrigger|io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMobDeathEvent",
        "trigger.phatloots: PhatLootsLootTrigger",
        "trigger.randompackage: RandomPackageBossDeathEventTrigger|me.randomhashtags.randompackage.event.mob.CustomBossDeathEvent RandomPackageBossDeathTrigger|me.randomhashtags.randompackage.api.events.customboss.CustomBossDeathEvent",
        "events.clue.listeners.craftextinguisher: CraftExtinguishUseListener",
        "events.clue.listeners.cratereloaded: CrateReloadedOpenCrateListener|com.hazebyte.crate.cratereloaded.api.event.CrateInteractEvent HazebyteCrateOpenListener|com.hazebyte.crate.api.event.CrateInteractEvent",
        "events.clue.listeners.crazycrates: CrazyCratesOpenListener",
        "events.clue.listeners.crazyenchantments: CrazyEnchantmentsBlastListener",
        "events.clue.listeners.deluxechat: DeluxeChatListener",
        "events.clue.listeners.epicbosses: EpicBossesDeathListener",
        "events.clue.listeners.epicspawners: EpicSpawnersBreakListener",
        "events.customcrates: CrateOpenListener",
        "events.harvesterhoes: BlockBreakListener",
        "events.shopgui: ShopTransactionListener",
        "events.superiorskyblock: IslandCreateListener IslandDisbandListener IslandEnterListener IslandJoinListener IslandLeaveListener IslandQuitListener IslandVisitListener IslandWorthListener MissionCompleteListener",
        "events.triggers.integration.votingplugin: VotingPluginVoteListener",
        "events.triggers.plugins.askyblock: ChallengeCompleteListener IslandCreateListener IslandEnterListener IslandExitListener IslandJoinListener IslandLeaveListener IslandResetListener IslandVisitListener MiniShopBuyListener MiniShopSellListener TeamJoinListener TeamLeaveListener WarpCreateListener WarpRemoveListener",
        "i.a.b.E.coinflip: CoinFlipLoseAltListener CoinFlipLoseListener CoinFlipWinAltListener CoinFlipWinListener",
        "i.a.b.E.envoyclaim: RandomPackageClaimEnvoyCrateAltListener RandomPackageClaimEnvoyCrateListener",
        "i.a.b.E.funddeposit: FundDepositAltListener FundDepositListener",
        "i.a.b.E.miniondeath: MinionDeathAltListener MinionDeathListener",
        "i.a.b.auctionhouse: AuctionBuyListener AuctionSellListener",
        "i.a.b.aureliumskills: SkillLevelUpListener XpGainListener",
        "i.a.b.autorank: PlayerPromoteListener",
        "i.a.b.autosell: AutoSellListener SellAllListener SignSellListener",
        "i.a.b.bentobox: CreateIslandListener EnterIslandListener ExitIslandListener JoinTeamListener LeaveTeamListener ResetIslandListener VisitIslandListener",
        "integration.cfilatov: AuctionHouseSellListener AuctionHouseStartListener AuctionHouseWinListener",
        "integration.events.plugins.auctionhousetransaction: TransactionAuctionSellListener TransactionAuctionStartListener TransactionAuctionWinListener",
        "integration.events.plugins.auctions: AuctionsSellListener AuctionsStartListener AuctionsWinListener",
        "integration.itemsadder: ItemsAdderBlockBreakListener",
        "integration.jobs: JobsExpGainListener JobsExpGainedListener JobsJoinListener JobsLeaveListener JobsLevelUpListener JobsPaymentListener",
        "integration.marriagemaster: HomeSetTrigger HomeTeleportTrigger MarriageBonusHealListener MarriageBonusXpSplitListener MarriageChatListener MarriageDeleteHomeListener MarriageDivorceListener MarriageGiftGiveListener MarriageGiftReceiveListener MarriageHugTrigger MarriageKissTrigger MarriedTrigger PriestMarriedTrigger SpouseTeleportTrigger",
        "integration.ultimatetimber: UltimateTimberListener",
        "integration.uskyblock: IslandCreateListener IslandLeaveListener IslandRestartListener MemberJoinedListener",
        "integration.venturechat: VentureChatListener",
        "integration.voteparty: VotePartyListener",
        "integration.votifier: VotifierVoteListener",
        "integration.vouchers: VoucherRedeemCodeListener VoucherRedeemListener",
        "integration.wildstacker: WildStackerKillListener",
        "integration.worldguard.wgevents: WgEventsRegionEnterListener WgEventsRegionExitListener",
        "integration.worldguard.wgregionevents: WgRegionEnterListener WgRegionExitListener",
        "listeners.bentobox.challenge: ChallengeCompleteTrigger",
        "listeners.bentobox.level: LevelCalculatedTrigger",
        "listeners.boss: BossDeathTrigger|org.mineacademy.boss.api.event.BossDeathEvent BossLibDeathTrigger|org.mineacademy.boss.api.event.BossDeathEvent LegacyBossDeathTrigger|me.kangarko.boss.api.event.BossDeathEvent MineAcademyLibBossDeathTrigger|org.mineacademy.boss.lib.boss.api.event.BossDeathEvent",
        "listeners.chatcontrol: ChatControlTrigger",
        "listeners.essentials: EssentialsBalanceListener",
        "listeners.skyblock: IslandCreateListener IslandDeleteListener IslandEnterListener IslandExitListener IslandJoinListener IslandLeaveListener IslandLevelListener IslandVisitListener",
        "listeners.towny: TownyNationCreateListener TownyNationEnterListener TownyNationExitListener TownyTownCreateListener TownyTownEnterListener TownyTownExitListener",
        "listeners.treeassist: TreeAssistFellListener",
        "listeners.ultimatestacker: UltimateStackerKillListener",
        "triggers.events.listeners.chatreaction: ChatReactionWinListener",
        "triggers.events.listeners.citizens: CitizensInteractListener",
        "triggers.events.listeners.crackshot: CrackShotDamageEntityListener CrackShotExplodeListener CrackShotFireRateListener CrackShotHitBlockListener CrackShotPlaceMineListener CrackShotReloadListener CrackShotScopeListener CrackShotShootListener CrackShotTriggerListener",
        "triggers.miniaturepets: MobDeathTrigger PetInteractTrigger",
    };

    public final List<ClueHandler> clueHandlers = new ArrayList<>();
    public GlideTrigger glideClue;
    public RideTrigger rideClue;
    public SwimTrigger swimClue;
    public WalkTrigger walkClue;
    public NearPlayersTrigger nearPlayersClue;
    public PermissionTrigger permissionClue;
    public PlaytimeTrigger playtimeClue;
    public CustomTrigger customTriggerHandler;
    /** Loaded event triggers by class name; which of them listen is decided by reloadListeners. */
    private final Map<String, ClueHandler> triggers = new LinkedHashMap<>();

    @Getter private MessageSender messageSender;
    @Getter private ClueConfig settings;
    @Getter private HookRegistry hookManager;
    @Getter private ChestStorage scrollInventoryManager;
    @Getter private CooldownStorage purchaseManager;
    @Getter private StatsListener statistics;
    @Getter private RewardManager rewardManager;
    @Getter private FileLogger rewardLogger;
    @Getter private SpawnerMarker spawnerMarker;
    @Getter private BreakTrigger blockBreakTrigger;
    @Getter private KillTrigger entityKillTrigger;
    @Getter private ClueListMenu clueListMenu;
    @Getter private ClueEditMenu clueEditMenu;
    @Getter private RewardListMenu rewardListMenu;
    @Getter private RewardsEditorMenu rewardsEditorMenu;
    @Getter private RewardEditorMenu rewardEditorMenu;
    @Getter private RewardTierMenu rewardTierMenu;
    @Getter private AddRewardMenu addRewardMenu;
    @Getter private ShopMenu mainMenu;
    @Getter private RewardMenu rewardMenu;
    private DatabaseManager database;
    private final List<AbstractMenuListener> menus = new ArrayList<>();
    private LocationTracker locationTracker;
    private int[] taskIds = {};

    public static ClueScrolls get() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        messageSender = new MessageSender(this);
        reloadMessages();
        settings = new ClueConfig();
        settings.loadFiles();
        settings.loadSettings(true);
        hookManager = new HookRegistry();
        glideClue = new GlideTrigger();
        rideClue = new RideTrigger();
        swimClue = new SwimTrigger();
        walkClue = new WalkTrigger();
        nearPlayersClue = new NearPlayersTrigger();
        permissionClue = new PermissionTrigger();
        playtimeClue = new PlaytimeTrigger();
        customTriggerHandler = new CustomTrigger();
        triggers.put(BreakTrigger.class.getName(), blockBreakTrigger = new BreakTrigger());
        triggers.put(KillTrigger.class.getName(), entityKillTrigger = new KillTrigger());
        loadTriggers();
        reloadListeners();
        settings.validateSettings();

        database = new DatabaseManager(this);
        database.connect();
        scrollInventoryManager = new ChestStorage(this, database);
        purchaseManager = new CooldownStorage(this, database);
        statistics = new StatsListener(this, database);
        scrollInventoryManager.onReload(true);
        purchaseManager.onReload(true);
        statistics.refresh(true);
        rewardManager = new RewardManager(this);
        rewardManager.loadConfig();
        rewardManager.loadRewards(true);

        new ClueScrollsCommand();
        menus.addAll(Arrays.asList(clueListMenu = new ClueListMenu(), clueEditMenu = new ClueEditMenu(), rewardListMenu = new RewardListMenu(),
                rewardsEditorMenu = new RewardsEditorMenu(), rewardEditorMenu = new RewardEditorMenu(), rewardTierMenu = new RewardTierMenu(),
                addRewardMenu = new AddRewardMenu(), mainMenu = new ShopMenu(), rewardMenu = new RewardMenu()));
        for (AbstractMenuListener menu : menus) getServer().getPluginManager().registerEvents(menu, this);
        reloadTasks();
        ClueScrollsAPI.setImplementation(new DefaultClueScrollsAPI());
        if (getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) new PlaceholderHook(this).register();

        // The update address is a setting, so runs on a machine without the real server point it elsewhere.
        String updateUrl = settings.config.getStringOrDefault("update-url", "http://localhost:8765/cluescrolls/version.json");
        getServer().getPluginManager().registerEvents(new JoinUpdateNotifier(this, CommandName.ADMIN.toString(), settings.checkForUpdates, updateUrl, null, null), this);
        if (settings.checkForUpdates) new UpdateChecker(this, updateUrl, null, null).notifyConsole();
        rewardLogger = new FileLogger(this);
        new ClueManager();
        spawnerMarker = ServerVersion.isAtLeast(14) ? new PersistentSpawnerMarker() : new MetadataSpawnerMarker();
        getServer().getPluginManager().registerEvents(new SpawnerSpawnListener(), this);
        getServer().getPluginManager().registerEvents(new ClueScrollItemListener(), this);
        if (settings.autoRehook > 0)
            getServer().getScheduler().runTaskLater(this, () -> rehook(getServer().getConsoleSender()), settings.autoRehook * 20L);
    }

    @Override
    public void onDisable() {
        for (AbstractMenuListener menu : menus) menu.closeAll();
        if (scrollInventoryManager != null) scrollInventoryManager.onDisable();
        if (database != null) database.disconnect();
    }

    public File getMessagesFile() {
        return new File(getDataFolder(), "messages.yml");
    }

    public void reloadMessages() {
        if (!getMessagesFile().exists()) saveResource("messages.yml", false);
        messages = YamlConfiguration.loadConfiguration(getMessagesFile());
    }

    /** Loads the trigger classes of TRIGGERS not loaded yet; a class whose plug-in API is absent is skipped. */
    private void loadTriggers() {
        for (String line : TRIGGERS) {
            String pkg = getClass().getPackage().getName() + "." + line.substring(0, line.indexOf(':')) + ".";
            for (String entry : line.substring(line.indexOf(':') + 1).trim().split(" ")) {
                String[] parts = entry.split("\\|");
                if (triggers.containsKey(pkg + parts[0])) continue;
                try {
                    if (parts.length > 1) Class.forName(parts[1], false, getClassLoader());
                    triggers.put(pkg + parts[0], (ClueHandler) Class.forName(pkg + parts[0], true, getClassLoader()).getDeclaredConstructor().newInstance());
                } catch (Throwable ignored) {
                    // its classes or its plug-in's API are not on this server
                }
            }
        }
    }

    /** A trigger listens when its clue type is enabled, the server version fits and every hook it names is hooked. */
    private boolean isUsable(ClueHandler handler) {
        String name = handler.name.toLowerCase();
        if (!settings.isClueTypeEnabled(name) || !settings.isClueTypeEnabled(name.split("_")[0])) return false;
        if (settings.isAutoOptimize() && !settings.getClueTypeNames().contains(name)) return false;
        if (handler.count > MiscUtils.getServerVersion()) return false;
        for (Class<?> hook : handler.handlers) {
            if (hookManager.getHook(hook) == null || !hookManager.getHook(hook).isHooked()) return false;
        }
        return true;
    }

    public void reloadListeners() {
        Set<String> taken = new HashSet<>();
        for (ClueHandler handler : triggers.values()) {
            if (!(handler instanceof Listener)) continue;
            HandlerList.unregisterAll((Listener) handler);
            if (isUsable(handler) && taken.add(handler.name.toLowerCase()))
                getServer().getPluginManager().registerEvents((Listener) handler, this);
        }
    }

    public void reloadTasks() {
        for (int id : taskIds) if (id != -1) getServer().getScheduler().cancelTask(id);
        if (locationTracker != null) HandlerList.unregisterAll(locationTracker);
        locationTracker = new LocationTracker();
        getServer().getPluginManager().registerEvents(locationTracker, this);
        taskIds = new int[]{locationTracker.getTaskId(), new NearbyPlayersTask().getTaskId(), new PermissionTask().getTaskId(),
                new RefreshTask().getTaskId(), new ExpiryTask(settings.getExpiredRefreshRate()).getTaskId()};
    }

    /** Detects the hooked plug-ins again, then loads and registers the triggers that can now work. */
    public void rehook(CommandSender sender) {
        hookManager = new HookRegistry();
        loadTriggers();
        reloadListeners();
        settings.validateSettings();
        sender.sendMessage(ChatColor.GREEN + "Rehook complete.");
    }
}
