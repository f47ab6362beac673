package com.syvivio.dev.cluescrolls.common.economy;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one instance per hook class. Every hook is built even when its plugin is absent, so
 * callers check isReady.
 */
public class HookRegistry {
	private Map<Class<?>, PluginHook> hooks = new HashMap<>();
	
	public HookRegistry() {
		registerHooks();
	}
	
	/**
	 * PointsApiHook and LegacyPointsApiHook both look up "PointsAPI"; their instanceof checks in
	 * setup decide which one becomes ready.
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
	}
	
	/**
	 * Returns a view of the map values, including hooks that are not ready.
	 */
	public Collection<PluginHook> getHooks() {
		return hooks.values();
	}
	
	public PluginHook getHook(Class<?> clazz) {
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
}
