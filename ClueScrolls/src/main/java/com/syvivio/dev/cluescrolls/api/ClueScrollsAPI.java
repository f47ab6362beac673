package com.syvivio.dev.cluescrolls.api;

import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Access point to ClueScrolls for other plugins
 */
public abstract class ClueScrollsAPI {
    /**
     * Single static holder. Unset until setImplementation is called; passing null clears it again.
     */
    private static ClueScrollsAPI implementation;

    /**
     * Check this before getInstance to avoid the exception when ClueScrolls is absent.
     */
    public static boolean hasImplementation(){
        return implementation != null;
    }

    public static void setImplementation(ClueScrollsAPI implementation) {
        ClueScrollsAPI.implementation = implementation;
    }

    /**
     * Throws NullPointerException with a message instead of returning null when no implementation
     * is set.
     */
    public static ClueScrollsAPI getInstance(){
        if(!hasImplementation()){
            throw new NullPointerException("ClueScrolls not found.");
        }
        return implementation;
    }

    /**
     * Gets the version of the plugin
     *
     * @return {@link String}
     */
    public abstract String getVersion();

    /**
     * Gets a list of loaded clue tiers
     *
     * @return {@link List}
     */
    public abstract List<String> getTiers();

    /**
     * Gets a random {@link org.bukkit.inventory.ItemStack} of a clue scroll
     *
     * @param tier {@link String}
     * @return {@link org.bukkit.inventory.ItemStack}
     */
    public abstract ItemStack getRandomScroll(String tier);

    /**
     * Gets a random {@link org.bukkit.inventory.ItemStack} of a clue scroll
     *
     * @param tier {@link String}
     * @param userId {@link UUID}
     * @param userName {@link String}
     * @return {@link org.bukkit.inventory.ItemStack}
     */
    public abstract ItemStack getRandomScroll(String tier, UUID userId, String userName);


    /**
     * Gets a random {@link org.bukkit.inventory.ItemStack} of a clue scroll
     *
     * @param tier {@link String}
     * @param player {@link org.bukkit.entity.Player}
     * @return {@link org.bukkit.inventory.ItemStack}
     */
    public abstract ItemStack getRandomScroll(String tier, Player player);

    /**
     * Gets a {@link org.bukkit.inventory.ItemStack} of a clue scroll
     *
     * @param id {@link String}
     * @return {@link org.bukkit.inventory.ItemStack}
     */
    public abstract ItemStack getScroll(String id);

    /**
     * Gets a {@link org.bukkit.inventory.ItemStack} of a clue scroll
     *
     * @param id {@link String}
     * @param userId {@link UUID}
     * @param userName {@link String}
     * @return {@link org.bukkit.inventory.ItemStack}
     */
    public abstract ItemStack getScroll(String id, UUID userId, String userName);


    /**
     * Gets a {@link org.bukkit.inventory.ItemStack} of a clue scroll
     *
     * @param id {@link String}
     * @param player {@link org.bukkit.entity.Player}
     * @return {@link org.bukkit.inventory.ItemStack}
     */
    public abstract ItemStack getScroll(String id, Player player);

    /**
     * Registers a custom clue with the plugin.
     *
     * After obtaining a {@link CustomClue} you will be able to use
     * {@link CustomClue#handle(Player, ClueDataPair...)} to report progress
     * on the clue to the plugin
     *
     * @param plugin {@link Plugin}
     * @param clueName {@link String}
     * @param configValues {@link ClueConfigData[]}
     * @return {@link CustomClue}
     */
    public abstract CustomClue registerCustomClue(Plugin plugin, String clueName, ClueConfigData... configValues);
}
