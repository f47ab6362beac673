/*
 * The plug-in entry point. On enable it loads messages and settings, builds the hook registry and
 * the movement, permission and playtime triggers, and turns the TRIGGERS table into registered
 * event listeners through reloadListeners and isUsable. It then connects the database; if that
 * fails, the plug-in disables itself before storage, menus, tasks and item listeners exist, so
 * those fields stay null. Otherwise it builds the database-backed storage, loads rewards,
 * registers menus and scheduled tasks, and publishes the API implementation. reloadListeners and
 * reloadTasks can run again later: each first unregisters or cancels what its previous run set up,
 * and rehook rebuilds the hook registry before calling reloadListeners.
 */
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
import com.syvivio.dev.cluescrolls.hooks.TownyHook;
import com.syvivio.dev.cluescrolls.impl.DefaultClueScrollsAPI;
import com.syvivio.dev.cluescrolls.listeners.ClueScrollItemListener;
import com.syvivio.dev.cluescrolls.listeners.ItemListener;
import com.syvivio.dev.cluescrolls.listeners.MobDropListener;
import com.syvivio.dev.cluescrolls.menu.clue.ClueEditMenu;
import com.syvivio.dev.cluescrolls.menu.clue.ClueListMenu;
import com.syvivio.dev.cluescrolls.menu.editor.RewardTierMenu;
import com.syvivio.dev.cluescrolls.menu.editor.RewardsEditorMenu;
import com.syvivio.dev.cluescrolls.menu.reward.RewardEditorMenu;
import com.syvivio.dev.cluescrolls.menu.reward.RewardListMenu;
import com.syvivio.dev.cluescrolls.menu.reward.RewardMenu;
import com.syvivio.dev.cluescrolls.menu.reward.AddRewardMenu;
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
import com.syvivio.dev.towny.TownBorderListener;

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

/**
 * Bukkit's main plug-in class; the running object is kept in a static field so other classes reach
 * it through get().
 */
public class ClueScrolls extends JavaPlugin {
    /**
     * Set as the very first step of onEnable, so every object built later in onEnable can already
     * reach the plug-in through get(); it is null before that.
     */
    private static ClueScrolls instance;
    /**
     * Shared, static copy of messages.yml, replaced as a whole by each reloadMessages call.
     */
    public static FileConfiguration messages;
    // Identifiers the remote checks only paste into their request; placeholders here.
    public static String instanceId = "<instance-id>", instanceKey = "<instance-key>", licenseState = "<license-state>",
            buildState = "<build-state>", resourceId = "<resource-id>", downloadId = "<download-id>";

    /**
     * The event triggers, one package per line: "package minVersion Hook+Hook: Class=clueType[@minVersion][|Class]".
     * A trigger is built and registered only when its clue type is enabled, the server version is at least its
     * minimum, every hook it names is hooked and the class after "|" (its event) exists; of triggers with the same clue
     * type only the first that qualifies is used (of the Boss triggers, one per API present).
     */
    private static final String[] TRIGGERS = {
        "events.clue.listeners.craftextinguisher 170 CraftExtinguisherHook: CraftExtinguishUseListener=craftextinguisher_use",
        "events.clue.listeners.cratereloaded 180 CrateReloadedHook: CrateReloadedOpenCrateListener=cratereloaded_opencrate|com.hazebyte.crate.cratereloaded.api.event.CrateInteractEvent HazebyteCrateOpenListener=cratereloaded_opencrate|com.hazebyte.crate.api.event.CrateInteractEvent",
        "events.clue.listeners.crazycrates 180 CrazyCratesHook: CrazyCratesOpenListener=crazycrates_opencrate",
        "events.clue.listeners.crazyenchantments 180 CrazyEnchantmentsHook: CrazyEnchantmentsBlastListener=crazyenchantments_blast",
        "events.clue.listeners.deluxechat 170 DeluxeChatHook: DeluxeChatListener=deluxechat_chat",
        "events.clue.listeners.epicbosses 180 EpicBossesHook: EpicBossesDeathListener=epicbosses_death",
        "events.clue.listeners.epicspawners 170 EpicSpawnersHook: EpicSpawnersBreakListener=epicspawners_breakspawner",
        "events.customcrates 180 SpecializedCratesHook: CrateOpenListener=specializedcrates_opencrate",
        "events.harvesterhoes 170 RivalHarvesterHoesHook: BlockBreakListener=rivalharvesterhoes_break",
        "events.shopgui 170 ShopGuiPlusHook: ShopTransactionListener=shopguiplus_transaction",
        "events.superiorskyblock 170 SuperiorSkyblockHook: IslandCreateListener=superiorskyblock_createisland IslandDisbandListener=superiorskyblock_disbandisland IslandEnterListener=superiorskyblock_enterisland IslandJoinListener=superiorskyblock_joinisland IslandLeaveListener=superiorskyblock_exitisland IslandQuitListener=superiorskyblock_leaveisland IslandVisitListener=superiorskyblock_visitisland IslandWorthListener=superiorskyblock_levelcalculated MissionCompleteListener=superiorskyblock_missioncomplete",
        "events.triggers.integration.votingplugin 170 VotingPluginHook: VotingPluginVoteListener=votingplugin_vote",
        "events.triggers.plugins.askyblock 170 ASkyBlockHook: ChallengeCompleteListener=askyblock_challengecomplete IslandCreateListener=askyblock_islandcreate IslandEnterListener=askyblock_enterisland IslandExitListener=askyblock_exitisland IslandJoinListener=askyblock_joinisland IslandLeaveListener=askyblock_leaveisland IslandResetListener=askyblock_islandreset IslandVisitListener=askyblock_visitisland MiniShopBuyListener=askyblock_minishopbuy MiniShopSellListener=askyblock_minishopsell TeamJoinListener=askyblock_jointeam TeamLeaveListener=askyblock_leaveteam WarpCreateListener=askyblock_warpcreate WarpRemoveListener=askyblock_warpremove",
        "integration.randompackage.coinflip 180 RandomPackageHook: CoinFlipLoseAltListener=randompackage_coinfliplose|me.randomhashtags.randompackage.event.CoinFlipEndEvent CoinFlipLoseListener=randompackage_coinfliplose|me.randomhashtags.randompackage.api.events.coinflip.CoinFlipEndEvent CoinFlipWinAltListener=randompackage_coinflipwin|me.randomhashtags.randompackage.event.CoinFlipEndEvent CoinFlipWinListener=randompackage_coinflipwin|me.randomhashtags.randompackage.api.events.coinflip.CoinFlipEndEvent",
        "integration.randompackage.envoyclaim 180 RandomPackageHook: RandomPackageClaimEnvoyCrateAltListener=randompackage_claimenvoycrate|me.randomhashtags.randompackage.event.PlayerClaimEnvoyCrateEvent RandomPackageClaimEnvoyCrateListener=randompackage_claimenvoycrate|me.randomhashtags.randompackage.api.events.envoy.PlayerClaimEnvoyCrateEvent",
        "integration.randompackage.funddeposit 180 RandomPackageHook: FundDepositAltListener=randompackage_funddeposit|me.randomhashtags.randompackage.event.FundDepositEvent FundDepositListener=randompackage_funddeposit|me.randomhashtags.randompackage.api.events.fund.FundDepositEvent",
        "integration.randompackage.miniondeath 180 RandomPackageHook: MinionDeathAltListener=randompackage_miniondeath|me.randomhashtags.randompackage.event.mob.CustomMinionDeathEvent MinionDeathListener=randompackage_miniondeath|me.randomhashtags.randompackage.api.events.customboss.CustomMinionDeathEvent",
        "integration.auctionhouse 170 ZAuctionHouseHook: AuctionBuyListener=zauctionhouse_buy AuctionSellListener=zauctionhouse_sell",
        "integration.aureliumskills 170 AureliumSkillsHook: SkillLevelUpListener=aureliumskills_levelup XpGainListener=aureliumskills_xpgain",
        "integration.autorank 170 AutorankHook: PlayerPromoteListener=autorank_promote",
        "integration.autosell 170 AutoSellHook: AutoSellListener=autosell_autosell SellAllListener=autosell_sellall SignSellListener=autosell_signsellall",
        "integration.bentobox 170 BentoBoxHook: CreateIslandListener=bentobox_createisland EnterIslandListener=bentobox_enterisland ExitIslandListener=bentobox_exitisland JoinTeamListener=bentobox_jointeam LeaveTeamListener=bentobox_leaveteam ResetIslandListener=bentobox_resetisland VisitIslandListener=bentobox_visitisland",
        "integration.cfilatov 170 CfAuctionHouseHook: AuctionHouseSellListener=auctionhouse_sell AuctionHouseStartListener=auctionhouse_start AuctionHouseWinListener=auctionhouse_win",
        "integration.events.plugins.auctionhousetransaction 170 KiranAuctionHouseHook: TransactionAuctionSellListener=auctionhousekiranhart_sell TransactionAuctionStartListener=auctionhousekiranhart_start TransactionAuctionWinListener=auctionhousekiranhart_win",
        "integration.events.plugins.auctions 170 AuctionsHook: AuctionsSellListener=auctions_sell AuctionsStartListener=auctions_start AuctionsWinListener=auctions_win",
        "integration.itemsadder 170 ItemsAdderHook: ItemsAdderBlockBreakListener=itemsadder_blockbreak",
        "integration.jobs 170 JobsHook: JobsExpGainListener=jobs_expgain JobsExpGainedListener=jobs_expgained JobsJoinListener=jobs_join JobsLeaveListener=jobs_leave JobsLevelUpListener=jobs_levelup JobsPaymentListener=jobs_payment",
        "integration.marriagemaster 170 MarriageMasterHook: HomeSetTrigger=marriagemaster_sethome HomeTeleportTrigger=marriagemaster_tphome MarriageBonusHealListener=marriagemaster_bonusheal MarriageBonusXpSplitListener=marriagemaster_bonusexpsplit MarriageChatListener=marriagemaster_chat MarriageDeleteHomeListener=marriagemaster_deletehome MarriageDivorceListener=marriagemaster_divorce MarriageGiftGiveListener=marriagemaster_giftgive MarriageGiftReceiveListener=marriagemaster_giftreceive MarriageHugTrigger=marriagemaster_hug MarriageKissTrigger=marriagemaster_kiss MarriedTrigger=marriagemaster_marry PriestMarriedTrigger=marriagemaster_priestmarry SpouseTeleportTrigger=marriagemaster_tpspouse",
        "integration.ultimatetimber 180 UltimateTimberHook: UltimateTimberListener=ultimatetimber_fell",
        "integration.uskyblock 170 USkyBlockHook: IslandCreateListener=uskyblock_islandcreate IslandLeaveListener=uskyblock_leaveisland IslandRestartListener=uskyblock_islandrestart MemberJoinedListener=uskyblock_joinisland",
        "integration.venturechat 170 VentureChatHook: VentureChatListener=venturechat_chat",
        "integration.voteparty 170 VotePartyHook: VotePartyListener=voteparty_vote",
        "integration.votifier 170 VotifierHook: VotifierVoteListener=votifier_vote",
        "integration.vouchers 170 VouchersHook: VoucherRedeemCodeListener=vouchers_redeemvouchercode VoucherRedeemListener=vouchers_redeemvoucher",
        "integration.wildstacker 170 WildStackerHook: WildStackerKillListener=wildstacker_kill",
        "integration.worldguard.wgevents 1130 PluginHook$WorldGuardHook+WorldGuardEventsHook: WgEventsRegionEnterListener=worldguard_regionenter WgEventsRegionExitListener=worldguard_regionexit",
        "integration.worldguard.wgregionevents 170 PluginHook$WorldGuardHook+WgRegionEventsHook: WgRegionEnterListener=worldguard_regionenter WgRegionExitListener=worldguard_regionexit",
        "listeners.bentobox.challenge 170 BentoBoxHook: ChallengeCompleteTrigger=bentobox_challengecomplete",
        "listeners.bentobox.level 170 BentoBoxHook: LevelCalculatedTrigger=bentobox_levelcalculated",
        "listeners.boss 180 BossHook: BossDeathTrigger=boss_death|org.mineacademy.boss.api.event.BossDeathEvent LegacyBossDeathTrigger=boss_death|me.kangarko.boss.api.event.BossDeathEvent MineAcademyLibBossDeathTrigger=boss_death|org.mineacademy.boss.lib.boss.api.event.BossDeathEvent",
        "listeners.chatcontrol 170 ChatControlHook: ChatControlTrigger=chatcontrol_chat",
        "listeners.essentials 170 EssentialsHook: EssentialsBalanceListener=essentials_balanceupdate",
        "listeners.skyblock 170 FabledSkyBlockHook: IslandCreateListener=fabledskyblock_createisland IslandDeleteListener=fabledskyblock_deleteisland IslandEnterListener=fabledskyblock_enterisland IslandExitListener=fabledskyblock_exitisland IslandJoinListener=fabledskyblock_joinisland IslandLeaveListener=fabledskyblock_leaveisland IslandLevelListener=fabledskyblock_level IslandVisitListener=fabledskyblock_visitisland",
        "listeners.towny 170 TownyHook: TownyNationCreateListener=towny_nationcreate TownyNationEnterListener=towny_nationenter TownyNationExitListener=towny_nationexit TownyTownCreateListener=towny_towncreate TownyTownEnterListener=towny_townenter TownyTownExitListener=towny_townexit",
        "listeners.treeassist 180 TreeAssistHook: TreeAssistFellListener=treeassist_fell",
        "listeners.ultimatestacker 170 UltimateStackerHook: UltimateStackerKillListener=ultimatestacker_kill",
        "trigger 170 -: AnvilTrigger=anvil BedSleepTrigger=bedsleep BookEditTrigger=bookedit BreakTrigger=break BreedTrigger=breed@1111 BrewClueListener=brew@190 BucketEmptyClueListener=bucketempty BucketEntityClueListener=bucketentity@1170 BucketFillClueListener=bucketfill BuildEntityClueListener=buildentity CampfireClueListener=campfire@1140 CartographyClueListener=cartography@1140 ChatClueListener=chat CommandClueListener=command CompostCollectTrigger=compostcollect@1140 CompostTrigger=compost@1140 CraftTrigger=craft DeathTrigger=death@180 DropTrigger=drop EatTrigger=eat EnchantTrigger=enchant ExpGainTrigger=expgain FertilizeTrigger=fertilize@1130 FishTrigger=fish GrindstoneTrigger=grindstone@1140 HarvestTrigger=harvest HoeTillingTrigger=hoetilling InteractBlockTrigger=interactblock InteractEntityTrigger=interactentity KillTrigger=kill LoomTrigger=loom@1140 PlaceTrigger=place ProjectileHitTrigger=projectileentityhit ProjectileLaunchTrigger=projectilelaunch RaidLossTrigger=raidloss@1140 RaidVictoryTrigger=raidvictory@1140 RegainHealthTrigger=regainhealth RiptideTrigger=riptide@1130 ShearTrigger=shear SmeltTrigger=smelt SmithTrigger=smith@1160 StatisticTrigger=statistic StonecutterTrigger=stonecutter@1140 TameTrigger=tame",
        "trigger.horsejump 170 -: HorseJumpDirectTrigger=horsejump|org.bukkit.entity.AbstractHorse HorseJumpReflectTrigger=horsejump",
        "trigger.inventorycollect 170 -: EntityPickupTrigger=inventorycollect|org.bukkit.event.entity.EntityPickupItemEvent PlayerPickupTrigger=inventorycollect",
        "trigger.mobarena 180 MobArenaHook: MobArenaCompleteTrigger=mobarena_complete MobArenaKillTrigger=mobarena_kill MobArenaNewWaveTrigger=mobarena_newwave",
        "trigger.morefish 180 MoreFishHook: MoreFishCatchTrigger=morefish_catch",
        "trigger.mythicmobs 180 MythicMobsHook: MythicMobDeathApiTrigger=mythicmobs_death|io.lumine.mythic.bukkit.events.MythicMobDeathEvent MythicMobDeathTrigger=mythicmobs_death|io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMobDeathEvent",
        "trigger.phatloots 170 PhatLootsHook: PhatLootsLootTrigger=phatloots_loot",
        "trigger.randompackage 180 RandomPackageHook: RandomPackageBossDeathEventTrigger=randompackage_bossdeath|me.randomhashtags.randompackage.event.mob.CustomBossDeathEvent RandomPackageBossDeathTrigger=randompackage_bossdeath|me.randomhashtags.randompackage.api.events.customboss.CustomBossDeathEvent",
        "triggers.events.listeners.chatreaction 170 ChatReactionHook: ChatReactionWinListener=chatreaction_win",
        "triggers.events.listeners.citizens 170 CitizensHook: CitizensInteractListener=citizens_interact",
        "triggers.events.listeners.crackshot 170 CrackShotHook: CrackShotDamageEntityListener=crackshot_damageentity CrackShotExplodeListener=crackshot_explode CrackShotFireRateListener=crackshot_firerate CrackShotHitBlockListener=crackshot_hitblock CrackShotPlaceMineListener=crackshot_placemine CrackShotReloadListener=crackshot_reload CrackShotScopeListener=crackshot_scope CrackShotShootListener=crackshot_shoot CrackShotTriggerListener=crackshot_trigger",
        "triggers.miniaturepets 180 MiniaturePetsHook: MobDeathTrigger=miniaturepets_mobdeath PetInteractTrigger=miniaturepets_petinteract",
    };

    public final List<ClueHandler> clueHandlers = new ArrayList<>();
    /**
     * These trigger objects are built once in onEnable and are kept outside the triggers map, so
     * reloadListeners neither unregisters nor rebuilds them.
     */
    public GlideTrigger glideClue;
    public RideTrigger rideClue;
    public SwimTrigger swimClue;
    public WalkTrigger walkClue;
    public NearPlayersTrigger nearPlayersClue;
    public PermissionTrigger permissionClue;
    public PlaytimeTrigger playtimeClue;
    public CustomTrigger customTriggerHandler;
    /** The event triggers built so far, by class name; which of them listen is decided by reloadListeners. */
    private final Map<String, ClueHandler> triggers = new LinkedHashMap<>();

    @Getter private MessageSender messageSender;
    @Getter private ClueConfig settings;
    @Getter private HookRegistry hookManager;
    @Getter private ChestStorage scrollInventoryManager;
    @Getter private CooldownStorage purchaseManager;
    @Getter private StatsListener statistics;
    @Getter private RewardManager rewardManager;
    @Getter private FileLogger rewardLogger;
    /**
     * Chosen once in onEnable: PersistentSpawnerMarker when ServerVersion.isAtLeast(14), otherwise
     * MetadataSpawnerMarker.
     */
    @Getter private SpawnerMarker spawnerMarker;
    /**
     * Also stored in the triggers map under its class name, so reloadListeners reuses this same
     * instance for the "break" entry instead of building another.
     */
    @Getter private BreakTrigger blockBreakTrigger;
    /**
     * Likewise kept in the triggers map, so the "kill" entry reuses this instance and the getter
     * always returns the registered listener.
     */
    @Getter private KillTrigger entityKillTrigger;
    /**
     * The menu fields are assigned inside the same expression that fills the menus list in
     * onEnable.
     */
    @Getter private ClueListMenu clueListMenu;
    @Getter private ClueEditMenu clueEditMenu;
    @Getter private RewardListMenu rewardListMenu;
    @Getter private RewardsEditorMenu rewardsEditorMenu;
    @Getter private RewardEditorMenu rewardEditorMenu;
    @Getter private RewardTierMenu rewardTierMenu;
    @Getter private AddRewardMenu addRewardMenu;
    @Getter private ShopMenu mainMenu;
    @Getter private RewardMenu rewardMenu;
    /**
     * Left null when connect() fails, so onDisable skips disconnect.
     */
    private DatabaseManager database;
    /**
     * Filled once in onEnable; onDisable closes every menu in it, and it stays empty if enabling
     * stopped at the database.
     */
    private final List<AbstractMenuListener> menus = new ArrayList<>();
    /**
     * Replaced on each reloadTasks call; the previous tracker is unregistered first, so only one
     * listens at a time.
     */
    private LocationTracker locationTracker;
    /**
     * Kept so the next reloadListeners call can unregister it before possibly registering a new
     * one.
     */
    private Listener townBorderListener;
    /**
     * Empty until the first reloadTasks, so that call cancels nothing; ids of -1 are skipped when
     * cancelling.
     */
    private int[] taskIds = {};

    /**
     * Returns null before onEnable has run.
     */
    public static ClueScrolls get() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        messageSender = new MessageSender(this);
        // Messages load before the settings; reloadMessages copies the bundled messages.yml when
        // no file exists yet.
        reloadMessages();
        settings = new ClueConfig();
        settings.loadFiles();
        settings.loadSettings(true);
        // The registry must exist before reloadListeners, because both isUsable and the town
        // border check query it.
        hookManager = new HookRegistry();
        glideClue = new GlideTrigger();
        rideClue = new RideTrigger();
        swimClue = new SwimTrigger();
        walkClue = new WalkTrigger();
        nearPlayersClue = new NearPlayersTrigger();
        permissionClue = new PermissionTrigger();
        playtimeClue = new PlaytimeTrigger();
        customTriggerHandler = new CustomTrigger();
        // The key is the full class name, which is exactly what reloadListeners builds from the
        // "trigger" line (base package + ".trigger." + "BreakTrigger"), so that line finds this
        // instance instead of constructing a new one.
        triggers.put(BreakTrigger.class.getName(), blockBreakTrigger = new BreakTrigger());
        triggers.put(KillTrigger.class.getName(), entityKillTrigger = new KillTrigger());
        // Triggers are chosen here with the freshly loaded settings and hooks; validateSettings
        // runs only afterwards.
        reloadListeners();
        settings.validateSettings();

        database = new DatabaseManager(this);
        // connect() reports why it failed; the scroll chest, cooldowns and statistics need the database, so the plug-in disables itself.
        if (!database.connect()) {
            // Clearing the field before disablePlugin matters because Bukkit calls onDisable
            // during disabling, and onDisable must then skip disconnect; scrollInventoryManager is
            // still null there too.
            database = null;
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        // The three stores share the one DatabaseManager and are each loaded once right after
        // construction.
        scrollInventoryManager = new ChestStorage(this, database);
        purchaseManager = new CooldownStorage(this, database);
        statistics = new StatsListener(this, database);
        scrollInventoryManager.onReload(true);
        purchaseManager.onReload(true);
        statistics.refresh(true);
        // The reward config is loaded before the rewards themselves.
        rewardManager = new RewardManager(this);
        rewardManager.loadConfig();
        rewardManager.loadRewards(true);

        // Constructed for its side effects; no reference is kept.
        new ClueScrollsCommand();
        menus.addAll(Arrays.asList(clueListMenu = new ClueListMenu(), clueEditMenu = new ClueEditMenu(), rewardListMenu = new RewardListMenu(),
                rewardsEditorMenu = new RewardsEditorMenu(), rewardEditorMenu = new RewardEditorMenu(), rewardTierMenu = new RewardTierMenu(),
                addRewardMenu = new AddRewardMenu(), mainMenu = new ShopMenu(), rewardMenu = new RewardMenu()));
        // Each menu is its own event listener, registered once for the plug-in's lifetime.
        for (AbstractMenuListener menu : menus) getServer().getPluginManager().registerEvents(menu, this);
        // Starts the scheduled tasks; later calls cancel and restart them.
        reloadTasks();
        // Published only after storage, rewards and menus exist, and never when the database
        // failed.
        ClueScrollsAPI.setImplementation(new DefaultClueScrollsAPI());
        // The placeholder expansion registers only if a plug-in named PlaceholderAPI is loaded.
        if (getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) new PlaceholderHook(this).register();

        // The update address is a setting, so runs on a machine without the real server point it elsewhere.
        String updateUrl = settings.config.getStringOrDefault("update-url", "http://localhost:8765/cluescrolls/version.json");
        // The join notifier is registered even when update checks are off; the flag is passed to
        // it instead.
        getServer().getPluginManager().registerEvents(new JoinUpdateNotifier(this, CommandName.ADMIN.toString(), settings.checkForUpdates, updateUrl, null, null), this);
        // The console check runs only when checkForUpdates is set.
        if (settings.checkForUpdates) new UpdateChecker(this, updateUrl, null, null).notifyConsole();
        rewardLogger = new FileLogger(this);
        new ClueManager();
        // The server version decides between the persistent and the metadata marker.
        spawnerMarker = ServerVersion.isAtLeast(14) ? new PersistentSpawnerMarker() : new MetadataSpawnerMarker();
        getServer().getPluginManager().registerEvents(new SpawnerSpawnListener(), this);
        // The two item listeners split the item jobs: crystals and mystery crystals here, scrolls, mystery scrolls and
        // reward command items in ItemListener; no item is handled by both.
        getServer().getPluginManager().registerEvents(new ClueScrollItemListener(), this);
        getServer().getPluginManager().registerEvents(new ItemListener(), this);
        getServer().getPluginManager().registerEvents(new MobDropListener(), this);
        // autoRehook is in seconds; multiplying by 20L turns it into ticks (20 per second), so 30
        // schedules rehook after 600 ticks, and 0 or less schedules nothing.
        if (settings.autoRehook > 0)
            getServer().getScheduler().runTaskLater(this, () -> rehook(getServer().getConsoleSender()), settings.autoRehook * 20L);
    }

    @Override
    public void onDisable() {
        // Open menus are closed first; the list is empty if enabling stopped early.
        for (AbstractMenuListener menu : menus) menu.closeAll();
        // Null when the database connection failed, since the store is built only after it
        // succeeds.
        if (scrollInventoryManager != null) scrollInventoryManager.onDisable();
        if (database != null) database.disconnect();
    }

    public File getMessagesFile() {
        // The file lives in the plug-in's data folder and may not exist yet.
        return new File(getDataFolder(), "messages.yml");
    }

    public void reloadMessages() {
        // The bundled default is written only when no messages.yml exists, so edits to an existing
        // file are kept.
        if (!getMessagesFile().exists()) saveResource("messages.yml", false);
        messages = YamlConfiguration.loadConfiguration(getMessagesFile());
    }

    /** A clue type is usable when it and its family are enabled, the server version fits and its hooks are hooked. */
    private boolean isUsable(String name, int minVersion, Class<?>... hooks) {
        // Both the full name and its part before the first underscore must be enabled: for
        // "jobs_levelup", "jobs_levelup" and "jobs" are checked; for "break", the split yields
        // "break" itself, so one name is checked twice.
        if (!settings.isClueTypeEnabled(name) || !settings.isClueTypeEnabled(name.split("_")[0])) return false;
        // With auto-optimize on, a type that getClueTypeNames does not contain is skipped even
        // when enabled.
        if (settings.isAutoOptimize() && !settings.getClueTypeNames().contains(name)) return false;
        // Minimums use the same numbering as MiscUtils.getServerVersion(), so an entry marked
        // @1140 is skipped whenever that method returns less than 1140.
        if (minVersion > MiscUtils.getServerVersion()) return false;
        for (Class<?> hook : hooks) {
            // A hook counts only if the registry has it and it reports being hooked; one missing
            // or unhooked hook rejects the type.
            if (hookManager.getHook(hook) == null || !hookManager.getHook(hook).isHooked()) return false;
        }
        return true;
    }

    /** Unregisters the event triggers, then builds (once) and registers those that are usable now. */
    public void reloadListeners() {
        // Every trigger built so far is unregistered, including those registered by earlier calls,
        // so the loop below can register the usable ones again without duplicates.
        for (ClueHandler handler : triggers.values()) HandlerList.unregisterAll((Listener) handler);
        if (townBorderListener != null) HandlerList.unregisterAll(townBorderListener);
        // The town border listener is registered again only while TownyHook is hooked.
        if (hookManager.getHook(TownyHook.class).isHooked()) getServer().getPluginManager().registerEvents(townBorderListener = new TownBorderListener(), this);
        // Clue types already served in this call; in table order, the first qualifying entry for a
        // type wins.
        Set<String> taken = new HashSet<>();
        for (String line : TRIGGERS) {
            // The text before the colon gives the package, the default minimum and the hooks:
            // "trigger.mobarena 180 MobArenaHook" yields ["trigger.mobarena", "180",
            // "MobArenaHook"], and pkg becomes the base package + ".trigger.mobarena.".
            String[] head = line.substring(0, line.indexOf(':')).split(" ");
            String pkg = getClass().getPackage().getName() + "." + head[0] + ".";
            // Entries after the colon are separated by single spaces; trim drops the space that
            // follows the colon.
            for (String entry : line.substring(line.indexOf(':') + 1).trim().split(" ")) {
                // Splitting on '=', '@' and '|' gives the class, the clue type and then the rest:
                // "BreedTrigger=breed@1111" yields ["BreedTrigger", "breed", "1111"]. For a "|"
                // entry, parts[2] is the event class name, so the minimum is read only when '@' is
                // present.
                String[] parts = entry.split("[=@|]");
                String name = parts[1];
                // A per-entry '@' minimum overrides the line's default, so "brew@190" needs 190
                // while "anvil" on the same line needs 170.
                int min = entry.contains("@") ? Integer.parseInt(parts[2]) : Integer.parseInt(head[1]);
                // Throwable is caught because loading or constructing a listener whose classes are
                // absent can throw an Error such as NoClassDefFoundError, not only an exception; a
                // failed entry adds nothing to taken, so a later alternative for the same type can
                // still qualify.
                try {
                    List<Class<?>> hooks = new ArrayList<>();
                    // Hook classes are resolved in the base package's "hooks" subpackage; '+'
                    // joins several hooks, "PluginHook$WorldGuardHook" is the binary name of a
                    // nested class, and "-" means no hook.
                    if (!head[2].equals("-")) for (String hook : head[2].split("\\+")) hooks.add(Class.forName(getClass().getPackage().getName() + ".hooks." + hook));
                    // The taken check comes first, so once a type is served, later alternatives
                    // are skipped without being evaluated.
                    if (taken.contains(name) || !isUsable(name, min, hooks.toArray(new Class<?>[0]))) continue;
                    // Probes that the event class after '|' exists, without initializing it; if it
                    // is absent, the exception jumps to the catch, so "HorseJumpDirectTrigger" is
                    // skipped and "HorseJumpReflectTrigger", which has no probe, serves
                    // "horsejump".
                    if (entry.contains("|")) Class.forName(entry.substring(entry.indexOf('|') + 1), false, getClassLoader());
                    ClueHandler handler = triggers.get(pkg + parts[0]);
                    // Each trigger class is constructed reflectively at most once and then cached
                    // under its full name for later reloads.
                    if (handler == null) triggers.put(pkg + parts[0], handler = (ClueHandler) Class.forName(pkg + parts[0]).getDeclaredConstructor().newInstance());
                    getServer().getPluginManager().registerEvents((Listener) handler, this);
                    // For the boss line, the whole entry string is recorded instead of
                    // "boss_death", so the type never becomes taken and every boss entry whose
                    // event class exists is registered.
                    taken.add(head[0].equals("listeners.boss") ? entry : name);
                } catch (Throwable ignored) {
                    // the trigger's event is not on this server
                }
            }
        }
    }

    public void reloadTasks() {
        // Cancels the tasks started by the previous call.
        for (int id : taskIds) if (id != -1) getServer().getScheduler().cancelTask(id);
        // The old tracker is unregistered before a new one replaces it.
        if (locationTracker != null) HandlerList.unregisterAll(locationTracker);
        locationTracker = new LocationTracker();
        getServer().getPluginManager().registerEvents(locationTracker, this);
        // Only each task's id is kept, in the order: tracker, nearby players, permission, refresh,
        // expiry; the next call cancels them by these ids.
        taskIds = new int[]{locationTracker.getTaskId(), new NearbyPlayersTask().getTaskId(), new PermissionTask().getTaskId(),
                new RefreshTask().getTaskId(), new ExpiryTask(settings.getExpiredRefreshRate()).getTaskId()};
    }

    /** Detects the hooked plug-ins again, then loads and registers the triggers that can now work. */
    public void rehook(CommandSender sender) {
        // A new registry detects hooks afresh, and reloadListeners, which unregisters the old
        // triggers first, chooses triggers against it.
        hookManager = new HookRegistry();
        reloadListeners();
        // Settings are validated again, as in onEnable, after the trigger set may have changed.
        settings.validateSettings();
        sender.sendMessage(ChatColor.GREEN + "Rehook complete.");
    }
}
