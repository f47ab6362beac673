/*
 * Builds one instance of each hook class in the constructor and stores it in a map keyed by class,
 * then serves lookups by class, typed getters for the economy hooks, the WorldGuard protection
 * hook and the UltimateStacker hook. The eight economy hooks are put under explicit class keys,
 * while the rest are keyed by their own runtime class. HeadDatabase is not kept in the map; its
 * API object is made on request after a plugin manager check.
 */
package com.syvivio.dev.cluescrolls.common.economy;

import com.syvivio.dev.cluescrolls.hooks.*;
import com.syvivio.dev.cluescrolls.hooks.PluginHook;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import me.arcaniax.hdb.api.HeadDatabaseAPI;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Holds one instance per hook class. Every hook is built even when its plugin is absent, so
 * callers check isHooked.
 */
public class HookRegistry {
	/**
	 * A HashMap, so getHooks iterates in no set order, and a second put with the same class key
	 * replaces the earlier instance.
	 */
	private Map<Class<?>, PluginHook> hooks = new HashMap<>();
	
	public HookRegistry() {
		// Registration runs in the constructor, so every getter sees the full map as soon as the
		// registry exists.
		registerHooks();
	}
	
	/**
	 * PointsApiHook and LegacyPointsApiHook both look up "PointsAPI"; their class checks decide
	 * which one hooks.
	 */
	private void registerHooks() {
		hooks.put(VaultHook.class, new VaultHook());
		hooks.put(TokenManagerHook.class, new TokenManagerHook());
		hooks.put(PlayerPointsHook.class, new PlayerPointsHook());
		hooks.put(PointShopHook.class, new PointShopHook());
		hooks.put(SoulPointsHook.class, new SoulPointsHook());
		hooks.put(PvpPointsHook.class, new PvpPointsHook());
		hooks.put(PointsApiHook.class, new PointsApiHook());
		hooks.put(LegacyPointsApiHook.class, new LegacyPointsApiHook());
		// Each array entry is keyed by getClass(), so the key is the exact runtime class; every
		// class in the array is distinct, so none replaces another.
		for (PluginHook hook : new PluginHook[] {
				new ASkyBlockHook(),
				new AuctionsHook(),
				new AureliumSkillsHook(),
				new AutoSellHook(),
				new AutorankHook(),
				new BentoBoxHook(),
				new BossHook(),
				new CfAuctionHouseHook(),
				new ChatControlHook(),
				new ChatReactionHook(),
				new CitizensHook(),
				new CrackShotHook(),
				new CraftExtinguisherHook(),
				new CrateReloadedHook(),
				new CrazyCratesHook(),
				new CrazyEnchantmentsHook(),
				new DeluxeChatHook(),
				new EpicBossesHook(),
				new EpicSpawnersHook(),
				new EssentialsHook(),
				new FabledSkyBlockHook(),
				new ItemsAdderHook(),
				new JobsHook(),
				new KiranAuctionHouseHook(),
				new MarriageMasterHook(),
				new MiniaturePetsHook(),
				new MobArenaHook(),
				new MoreFishHook(),
				new MythicMobsHook(),
				new PhatLootsHook(),
				new RandomPackageHook(),
				new RivalHarvesterHoesHook(),
				new ShopGuiPlusHook(),
				new SpecializedCratesHook(),
				new SuperiorSkyblockHook(),
				new TownyHook(),
				new TreeAssistHook(),
				new USkyBlockHook(),
				new UltimateStackerHook(),
				new UltimateTimberHook(),
				new VentureChatHook(),
				new VotePartyHook(),
				new VotifierHook(),
				new VotingPluginHook(),
				new VouchersHook(),
				new WgRegionEventsHook(),
				new WildStackerHook(),
				new WorldGuardEventsHook(),
				new ZAuctionHouseHook(),
				new PluginHook.WorldGuardHook()})
			hooks.put(hook.getClass(), hook);
	}
	
	/**
	 * Returns a view of the map values, including hooks that are not ready.
	 */
	public Collection<PluginHook> getHooks() {
		// The view is backed by the map, so later puts show through it, and removing through it
		// removes from the map.
		return hooks.values();
	}
	
	public PluginHook getHook(Class<?> clazz) {
		// Matching is by exact class key: asking with PluginHook.class or an interface returns
		// null rather than a subclass's hook.
		return hooks.get(clazz);
	}

	/**
	 * Each typed getter casts the lookup result and returns null if that class was never
	 * registered.
	 */
	public VaultHook getVault() {
		return (VaultHook) getHook(VaultHook.class);
	}

	public TokenManagerHook getTokenManager() {
		return (TokenManagerHook) getHook(TokenManagerHook.class);
	}

	public PlayerPointsHook getPlayerPoints() {
		return (PlayerPointsHook) getHook(PlayerPointsHook.class);
	}

	public PointShopHook getPointShop() {
		return (PointShopHook) getHook(PointShopHook.class);
	}
	
	public SoulPointsHook getSoulPoints() {
		return (SoulPointsHook) getHook(SoulPointsHook.class);
	}

	public PvpPointsHook getPvpPoints() {
		return (PvpPointsHook) getHook(PvpPointsHook.class);
	}

    public PointsApiHook getPointsApi() {
        return (PointsApiHook) getHook(PointsApiHook.class);
    }

    public LegacyPointsApiHook getLegacyPointsApi() {
        return (LegacyPointsApiHook) getHook(LegacyPointsApiHook.class);
    }

    public PluginHook.WorldGuardHook getProtectionHook() {
        return (PluginHook.WorldGuardHook) getHook(PluginHook.WorldGuardHook.class);
    }

    public UltimateStackerHook getUltimateStackerHook() {
        return (UltimateStackerHook) getHook(UltimateStackerHook.class);
    }

    /**
     * Null when HeadDatabase is not enabled.
     */
    public HeadDatabaseAPI getHeadDatabaseApi() {
        Plugin hdb = Bukkit.getPluginManager().getPlugin("HeadDatabase");
        // A new API object is made on every call, and a plugin that is installed but disabled also
        // yields null.
        return hdb != null && hdb.isEnabled() ? new HeadDatabaseAPI() : null;
    }
}
