package com.syvivio.dev.cluescrolls.common.economy;

/**
 * The currency a purchase is paid in; the names are the config values
 */
public enum RewardCostType {
    EXP, VAULT, TOKEN_MANAGER, PLAYER_POINTS, POINTS_SHOP, SOUL_POINTS, PVP_POINTS, KEYED_POINTS_API, POINTS_API
}
