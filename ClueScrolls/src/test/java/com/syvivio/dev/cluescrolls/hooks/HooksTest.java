/*
 * Tests the hook manager with the plug-ins listed in standin/index.txt. It checks which hooks
 * report themselves at start, that clue types of a missing plug-in stay unregistered until
 * /cluescrolls rehook finds it, and that shop purchases charge each supported currency. buyEach
 * writes a shop section into the config and starts the server with each currency's plug-in. It
 * then has one player per currency buy, and finally a player short of funds try.
 */
package com.syvivio.dev.cluescrolls.hooks;

import static org.junit.jupiter.api.Assertions.*;

import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;
import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.towny.TownEventType;
import com.syvivio.dev.towny.event.BasicTownEvent;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import com.syvivio.dev.cluescrolls.common.economy.EconomyHook;
import com.syvivio.dev.cluescrolls.common.economy.LegacyPointsApiHook;
import com.syvivio.dev.cluescrolls.common.economy.PlayerPointsHook;
import com.syvivio.dev.cluescrolls.common.economy.PointShopHook;
import com.syvivio.dev.cluescrolls.common.economy.PointsApiHook;
import com.syvivio.dev.cluescrolls.common.economy.PvpPointsHook;
import com.syvivio.dev.cluescrolls.common.economy.SoulPointsHook;
import com.syvivio.dev.cluescrolls.common.economy.TokenManagerHook;
import com.syvivio.dev.cluescrolls.common.economy.VaultHook;
import com.syvivio.dev.cluescrolls.TriggerTest;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class HooksTest extends TriggerTest {
    /** One clue type per trigger hook (the two auction-house builds share a plug-in name, so one of them is left out). */
    static final List<String> TYPES = List.of(("craftextinguisher_use cratereloaded_opencrate crazycrates_opencrate crazyenchantments_blast deluxechat_chat "
        + "epicbosses_death epicspawners_breakspawner specializedcrates_opencrate rivalharvesterhoes_break shopguiplus_transaction superiorskyblock_createisland "
        + "votingplugin_vote askyblock_challengecomplete randompackage_coinfliplose zauctionhouse_buy aureliumskills_levelup autorank_promote autosell_autosell "
        + "bentobox_createisland auctionhouse_sell auctions_sell itemsadder_blockbreak jobs_expgain marriagemaster_sethome ultimatetimber_fell "
        + "uskyblock_islandcreate venturechat_chat voteparty_vote votifier_vote vouchers_redeemvouchercode wildstacker_kill worldguard_regionenter boss_death "
        + "chatcontrol_chat essentials_balanceupdate fabledskyblock_createisland towny_nationcreate treeassist_fell ultimatestacker_kill mobarena_complete "
        + "morefish_catch mythicmobs_death phatloots_loot chatreaction_win citizens_interact crackshot_damageentity miniaturepets_mobdeath").split(" "));
    /**
     * Prefixes of handler names that must match nothing while Towny is absent, showing that no
     * handler of these families was registered.
     */
    static final String FAMILIES = "(askyblock|bentobox|fabledskyblock|superiorskyblock|uskyblock|towny|worldguard|marriagemaster|jobs)_.*";

    @Test void startLogReportsEveryUsedHookAsHooked() throws Exception {
        String[] all;
        try (var in = getClass().getClassLoader().getResourceAsStream("standin/index.txt")) {
            // Skips lines starting with "#" and any line containing "-"; the rest name the
            // plug-ins to load.
            all = new String(in.readAllBytes()).lines().filter(l -> !l.startsWith("#") && !l.contains("-")).toArray(String[]::new);
        }
        // One clue of each type, each with empty data, while every listed plug-in is loaded.
        startWithClues(TYPES, TYPES.stream().map(t -> "").toList(), all);
        List<PluginHook> used = ClueScrolls.get().getHookManager().getHooks().stream().filter(h -> h.used).toList();
        // One more hook than types, because WorldGuard region clues put two hooks into use.
        assertEquals(TYPES.size() + 1, used.size(), "every type's hooks (WorldGuard region clues use two) are in use");
        for (PluginHook h : used) assertTrue(s.heard.contains("[CONSOLE] [ClueScrolls] Successfully hooked into " + h.name + "."), h.name);
        // No hook may report its plug-in missing.
        assertFalse(String.join("\n", s.heard).contains("dependency found"));
    }

    @Test void withoutAPlugInItsTriggersAreNotRegisteredAndRehookFindsItWhenItComes() throws Exception {
        startWithClues(List.of("towny_townenter"), List.of("town: Oakvale"));
        assertTrue(s.heard.contains("[CONSOLE] [ClueScrolls] No Towny dependency found! The plugin is attempting to use features of Towny. They will not function."));
        assertEquals("[]", ClueScrolls.get().clueHandlers.stream().map(h -> h.name).filter(n -> n.matches(FAMILIES)).toList().toString());
        s.run("join Alex");
        s.run("/cluescrolls give Alex scroll tier t0");
        // Built once and fired twice: before Towny is loaded, when it completes nothing, and after
        // the rehook.
        BasicTownEvent enter = new BasicTownEvent(new Town("Oakvale", new Resident("Bo")), s.player("Alex"), TownEventType.PASSIVE, null);
        s.getPluginManager().callEvent(enter);
        s.tick(2);
        assertEquals(0, completed("Alex"));

        // Towny is loaded and enabled only now, after the plug-in started without it.
        s.loadClasspathPlugins("standin/Towny/plugin.yml").forEach(p -> s.getPluginManager().enablePlugin(p));
        String said = s.said("/cluescrolls rehook");
        assertTrue(said.contains("Successfully hooked into Towny.") && said.contains("Rehook complete."), said);
        s.getPluginManager().callEvent(enter);
        s.tick(2);
        // The same event now completes the clue, so rehook registered the Towny triggers.
        assertEquals(1, completed("Alex"));
    }

    @Test void aVaultPricedShopItemReportsTheVaultHookAtStart() throws Exception {
        // Pricing a shop item in VAULT makes the plug-in need Vault at start.
        config(dir, new String[]{"currency: EXP=>currency: VAULT"});
        start("Vault");
        assertTrue(s.heard.contains("[CONSOLE] [ClueScrolls] Successfully hooked into Vault."));
        s.stop();
        // Restarted without Vault, the same config must report Vault missing.
        start();
        assertTrue(s.heard.contains("[CONSOLE] [ClueScrolls] No Vault dependency found! The plugin is attempting to use features of Vault. They will not function."));
    }

    /** A currency of the shop, with the balance and a deposit as its plug-in keeps them. */
    record Cur(String currency, String standIn, Function<Player, Double> balance, BiConsumer<Player, Integer> give) {}
    /**
     * Looks the hook up on each call, so a Cur built before the server starts still reaches the
     * live hook.
     */
    static EconomyHook h(Class<?> c) { return (EconomyHook) ClueScrolls.get().getHookManager().getHook(c); }
    static Cur eco(String currency, String standIn, Class<?> hook) { return new Cur(currency, standIn, p -> h(hook).getBalance(p), (p, n) -> h(hook).deposit(p, n)); }
    static PointsApiHook keyed() { return ClueScrolls.get().getHookManager().getPointsApi(); }

    @Test void aPurchaseChargesTheBalanceOfItsCurrency() throws Exception {
        // PvP points are deposited by writing straight into the plug-in's points map keyed by
        // UUID; the keyed points API uses the currency "gems", matching pointsAPICurrency in the
        // shop items.
        buyEach(eco("VAULT", "Vault", VaultHook.class), eco("TOKEN_MANAGER", "TokenManager", TokenManagerHook.class),
            eco("PLAYER_POINTS", "PlayerPoints", PlayerPointsHook.class), eco("POINTS_SHOP", "PointsShop", PointShopHook.class),
            eco("SOUL_POINTS", "SoulPoints", SoulPointsHook.class),
            new Cur("PVP_POINTS", "PvpPoints", p -> h(PvpPointsHook.class).getBalance(p), (p, n) -> FB.PP.PvPLists.PlayerPoints.put(p.getUniqueId(), (long) n)),
            new Cur("KEYED_POINTS_API", "PointsAPI", p -> (double) keyed().getCurrencyBalance(p, "gems"), (p, n) -> keyed().giveCurrency(p, n, "gems")));
    }

    @Test void aPurchaseChargesTheOlderPointsApi() throws Exception {
        // The legacy points API gets its own server run with the PointsAPI-Legacy plug-in.
        buyEach(eco("POINTS_API", "PointsAPI-Legacy", LegacyPointsApiHook.class));
    }

    /** Shop slot 9 + i sells an easy scroll for 30 of currency i: a player with 100 buys one, a player with 10 (first currency) cannot. */
    void buyEach(Cur... curs) throws Exception {
        // Items start at slot 9, so the 18 slots fit up to nine currencies; the seven currencies
        // above fill slots 9 to 15.
        StringBuilder items = new StringBuilder("    size: 18\n    items:\n");
        // Each item has its own cooldown identifier (c0, c1, ...) with time 0, and all items cost
        // 30.
        for (int i = 0; i < curs.length; i++) items.append("      ").append(9 + i).append(": {name: B, lore: [], material: PAPER, amount: 1, purchaseAction: {type: scroll, ")
            .append("type-2: tier, name: easy, currency: ").append(curs[i].currency()).append(", amount: 1, cost: '30', cooldown: {identifier: c").append(i)
            .append(", time: 0}, pointsAPICurrency: gems}}\n");
        // Replaces the shop's 9-slot header with the generated section.
        config(dir, new String[]{"    size: 9\n    items:\n=>" + items});
        start(Arrays.stream(curs).map(Cur::standIn).toArray(String[]::new));
        // The currency "gems" must exist before the deposits below.
        if (s.getPluginManager().getPlugin("PointsAPI") instanceof me.z609.pointsapi2.PointsAPI api) api.getCurrencyManager().createCurrency("gems");
        for (int i = 0; i < curs.length; i++) {
            // Each currency gets a fresh operator, C0, C1 and so on, so one purchase cannot affect
            // another.
            s.op("C" + i);
            Player p = s.join("C" + i);
            curs[i].give().accept(p, 100);
            s.run("C" + i + " /cluescrolls shop");
            s.run("C" + i + " click " + (9 + i));
            // 100 given minus the cost of 30 leaves 70.
            assertEquals(70.0, curs[i].balance().apply(p), curs[i].currency());
            assertNotNull(scroll("C" + i), curs[i].currency());
        }
        s.op("Poor");
        Player poor = s.join("Poor");
        curs[0].give().accept(poor, 10);
        // Poor holds 10 of the first currency, short of 30, so the purchase is refused with this
        // message, the balance stays 10 and no scroll is given.
        assertEquals("[Poor] You need 30.0, you have 10.0.", s.said("Poor /cluescrolls shop", "Poor click 9"));
        assertEquals(10.0, curs[0].balance().apply(poor));
        assertNull(scroll("Poor"));
    }
}
