/*
 * Checks clue triggers for auction, crate, shop, money, chat, vote and voucher plug-ins. Each test
 * loads the named plug-ins with clues written as a trigger and key=value data, fires events, and
 * names the triggers each must advance and by how much. A fire call with the event alone must
 * advance none. p is the acting player and bo stands on the other side of a trade, so many pairs
 * test one event from the seller's side and from the buyer's side.
 */
package com.syvivio.dev.cluescrolls.plugins2;

import static org.bukkit.Material.DIAMOND;
import static org.bukkit.Material.STONE;

import com.syvivio.dev.cluescrolls.TriggerTest;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import com.kiranhart.auctionhouse.auction.AuctionItem;
import com.kiranhart.auctionhouse.auction.Transaction;
import com.kiranhart.auctionhouse.auction.TransactionType;
import com.kiranhart.auctionhouse.api.events.TransactionCompleteEvent;
import com.sainttx.auctions.api.Auction;
import com.sainttx.auctions.api.reward.ItemReward;
import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;
import me.clip.autosell.objects.Shop;
import me.randomhashtags.randompackage.api.events.coinflip.CoinFlipEndEvent;
import net.brcdev.shopgui.shop.ShopManager.ShopAction;
import net.brcdev.shopgui.shop.ShopTransactionResult;
import net.brcdev.shopgui.shop.ShopTransactionResult.ShopTransactionResultType;
import net.cfilatov.auctionhouse.auction.Listing;
import net.cfilatov.auctionhouse.events.AuctionEndEvent.EndType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Clue triggers of auction, crate, shop, money, chat and vote plug-ins, each through its stand-in plug-in. */
class ShopChatVoteTriggersTest extends TriggerTest {

    @Test void auctionHouseByCfilatov() {
        begin(new String[]{"AuctionHouse"}, "auctionhouse_start startingprice=5-20", "auctionhouse_sell itemname=Gem", "auctionhouse_win material=DIAMOND");
        // mine is listed by p and bos by bo, both a diamond named Gem at 10, which lies within
        // startingprice 5-20.
        Listing mine = new Listing(p.getUniqueId(), item(DIAMOND, "Gem"), 10), bos = new Listing(bo.getUniqueId(), item(DIAMOND, "Gem"), 10);
        fire(new net.cfilatov.auctionhouse.events.AuctionStartEvent(mine), "auctionhouse_start", 1);
        // p's listing bought by bo is a sale for p. bo's listing bought by p is a win for p. p's
        // expired listing counts for neither.
        fire(new net.cfilatov.auctionhouse.events.AuctionEndEvent(mine, EndType.PURCHASE, bo), "auctionhouse_sell", 1);
        fire(new net.cfilatov.auctionhouse.events.AuctionEndEvent(bos, EndType.PURCHASE, p), "auctionhouse_win", 1);
        fire(new net.cfilatov.auctionhouse.events.AuctionEndEvent(mine, EndType.EXPIRE, p));
    }

    @Test void auctionHouseByKiranhart() {
        begin(new String[]{"AuctionHouse-Kiranhart"}, "auctionhousekiranhart_start material=DIAMOND", "auctionhousekiranhart_sell transactiontype=BOUGHT", "auctionhousekiranhart_win soldprice=10.0");
        AuctionItem mine = new AuctionItem(p.getUniqueId(), item(DIAMOND, "Gem"), 10), bos = new AuctionItem(bo.getUniqueId(), item(DIAMOND, "Gem"), 10);
        fire(new com.kiranhart.auctionhouse.api.events.AuctionStartEvent(mine), "auctionhousekiranhart_start", 1);
        // A BOUGHT transaction on p's item counts as p's sale. AUCTION_WON on bo's item with p as
        // buyer counts as p's win, at the listed 10 that matches soldprice=10.0.
        fire(new TransactionCompleteEvent(new Transaction(mine, bo.getUniqueId(), TransactionType.BOUGHT)), "auctionhousekiranhart_sell", 1);
        fire(new TransactionCompleteEvent(new Transaction(bos, p.getUniqueId(), TransactionType.AUCTION_WON)), "auctionhousekiranhart_win", 1);
    }

    @Test void auctions() {
        begin(new String[]{"Auctions"}, "auctions_start startingprice=5.0", "auctions_sell soldprice=12.0", "auctions_win bidincrement=1.0");
        ItemReward gem = new ItemReward(item(DIAMOND, "Gem"));
        // The numbers 5, 1 and 12 line up with the clues' startingprice 5.0, bidincrement 1.0 and
        // soldprice 12.0. The first ended auction is p's sale to bo and the second is p's win from
        // bo.
        fire(new com.sainttx.auctions.api.event.AuctionStartEvent(new Auction(p.getUniqueId(), null, gem, 0, 1, 5)), "auctions_start", 1);
        fire(new com.sainttx.auctions.api.event.AuctionEndEvent(new Auction(p.getUniqueId(), bo.getUniqueId(), gem, 12, 1, 5)), "auctions_sell", 1);
        fire(new com.sainttx.auctions.api.event.AuctionEndEvent(new Auction(bo.getUniqueId(), p.getUniqueId(), gem, 12, 1, 5)), "auctions_win", 1);
    }

    @Test void zAuctionHouse() {
        begin(new String[]{"zAuctionHouseV2"}, "zauctionhouse_buy itemname=Gem", "zauctionhouse_sell soldprice=10-20");
        fr.maxlego08.zauctionhouse.auction.AuctionItem gem = new fr.maxlego08.zauctionhouse.auction.AuctionItem(item(DIAMOND, "Gem"));
        // Both events carry a price of 15, which lies within soldprice 10-20 for the sell clue.
        fire(new fr.maxlego08.zauctionhouse.event.events.AuctionBuyEvent(p, gem, 15), "zauctionhouse_buy", 1);
        fire(new fr.maxlego08.zauctionhouse.event.events.AuctionSellEvent(p, gem, 15), "zauctionhouse_sell", 1);
    }

    @Test void crateReloadedRegistersOneOfItsTwoApis() {
        begin(new String[]{"CrateReloaded"}, "cratereloaded_opencrate cratename=Vote");
        fire(new com.hazebyte.crate.cratereloaded.api.event.CrateInteractEvent(p, com.hazebyte.crate.cratereloaded.api.crate.CrateAction.OPEN,
                new com.hazebyte.crate.cratereloaded.api.crate.Crate("Vote", com.hazebyte.crate.cratereloaded.api.crate.CrateType.KEY)), "cratereloaded_opencrate", 1);
        // Only the cratereloaded API package is registered, so this open adds nothing.
        fire(new com.hazebyte.crate.api.event.CrateInteractEvent(p, com.hazebyte.crate.api.crate.CrateAction.OPEN,
                new com.hazebyte.crate.api.crate.Crate("Vote", com.hazebyte.crate.api.crate.CrateType.KEY)));
        // A PREVIEW action on the registered API is not an open, so it also adds nothing.
        fire(new com.hazebyte.crate.cratereloaded.api.event.CrateInteractEvent(p, com.hazebyte.crate.cratereloaded.api.crate.CrateAction.PREVIEW,
                new com.hazebyte.crate.cratereloaded.api.crate.Crate("Vote", com.hazebyte.crate.cratereloaded.api.crate.CrateType.KEY)));
    }

    @Test void crazyAndSpecializedCrates() {
        begin(new String[]{"CrazyCrates", "SpecializedCrates"}, "crazycrates_opencrate cratetype=CSGO", "specializedcrates_opencrate animationtype=INVENTORY_CSGO");
        fire(new me.badbones69.crazycrates.api.events.PlayerPrizeEvent(p, new me.badbones69.crazycrates.api.objects.Crate("Vote",
                new me.badbones69.crazycrates.api.enums.CrateType("CSGO")), "Vote"), "crazycrates_opencrate", 1);
        // The crate's animation type INVENTORY_CSGO matches the clue's animationtype.
        fire(new me.ztowne13.customcrates.api.CrateOpenEvent(p, new me.ztowne13.customcrates.crates.Crate("Vote", new me.ztowne13.customcrates.crates.CrateSettings(
                new me.ztowne13.customcrates.crates.CrateAnimation(me.ztowne13.customcrates.crates.CrateAnimationType.INVENTORY_CSGO)))), "specializedcrates_opencrate", 1);
    }

    @Test void shopGuiPlusCountsTheTradedAmount() {
        begin(new String[]{"ShopGUIPlus"}, "shopguiplus_transaction action=SELL");
        net.brcdev.shopgui.shop.item.ShopItem stone = new net.brcdev.shopgui.shop.item.ShopItem(new ItemStack(STONE), "stone");
        // A successful sale of 16 items advances by the 16 traded, while the same sale with
        // FAILURE adds nothing.
        fire(new net.brcdev.shopgui.event.ShopPostTransactionEvent(new ShopTransactionResult(ShopTransactionResultType.SUCCESS, ShopAction.SELL, stone, p, 16, 8)), "shopguiplus_transaction", 16);
        fire(new net.brcdev.shopgui.event.ShopPostTransactionEvent(new ShopTransactionResult(ShopTransactionResultType.FAILURE, ShopAction.SELL, stone, p, 16, 8)));
    }

    @Test void autoSellCountsTheMoneyEarned() {
        begin(new String[]{"AutoSell"}, "autosell_autosell material=STONE", "autosell_sellall material=STONE", "autosell_signsellall material=STONE");
        // The shop prices one stone at 2.0. Sell-all of 5 stones with 1.5 gives 5 × 2.0 × 1.5 =
        // 15, and the sign sell of 4 with 1 gives 4 × 2.0 = 8. The autosell event reports 6
        // directly.
        Shop shop = new Shop(Map.of(new ItemStack(STONE), 2.0));
        fire(new me.clip.autosell.events.AutoSellEvent(p, new ItemStack(STONE, 3), 6), "autosell_autosell", 6);
        fire(new me.clip.autosell.events.SellAllEvent(p, List.of(new ItemStack(STONE, 5)), shop, 1.5), "autosell_sellall", 15);
        fire(new me.clip.autosell.events.SignSellEvent(p, List.of(new ItemStack(STONE, 4)), shop, 1), "autosell_signsellall", 8);
    }

    @Test void essentialsPhatLootsAndRandomPackageMoney() {
        begin(new String[]{"Essentials", "PhatLoots", "RandomPackage"}, "essentials_balanceupdate type=gain", "phatloots_loot exp=10-20",
                "randompackage_coinflipwin wager=100.0", "randompackage_coinfliplose tax=5.0", "randompackage_claimenvoycrate cratename=legendary", "randompackage_funddeposit total=40-60");
        // A balance moving from 1 to 10 is a gain and counts. The reverse move, a loss, adds
        // nothing under type=gain.
        fire(new net.ess3.api.events.UserBalanceUpdateEvent(p, BigDecimal.ONE, BigDecimal.TEN), "essentials_balanceupdate", 1);
        fire(new net.ess3.api.events.UserBalanceUpdateEvent(p, BigDecimal.TEN, BigDecimal.ONE));
        // An exp of 15 lies within the clue's range 10-20.
        fire(new com.codisimus.plugins.phatloots.events.PlayerLootEvent(p, 15, 2.5), "phatloots_loot", 1);
        // RandomPackage: the listeners of one API generation are registered, the other generation's events count for nothing
        fire(new me.randomhashtags.randompackage.event.CoinFlipEndEvent(p, bo, 100, 5), "randompackage_coinflipwin", 1);
        // With p as winner the coin flip counts as p's win; with bo as winner it counts as p's
        // loss.
        fire(new me.randomhashtags.randompackage.event.CoinFlipEndEvent(bo, p, 100, 5), "randompackage_coinfliplose", 1);
        fire(new CoinFlipEndEvent(p.getUniqueId(), bo.getUniqueId(), 100, 5));
        fire(new me.randomhashtags.randompackage.event.PlayerClaimEnvoyCrateEvent(p, new me.randomhashtags.randompackage.addon.living.LivingEnvoyCrate(
                new me.randomhashtags.randompackage.addon.EnvoyCrate("legendary"))), "randompackage_claimenvoycrate", 1);
        fire(new me.randomhashtags.randompackage.api.events.envoy.PlayerClaimEnvoyCrateEvent(p, new me.randomhashtags.randompackage.api.objects.LivingEnvoyCrate(
                new me.randomhashtags.randompackage.api.objects.EnvoyCrate("legendary"))));
        fire(new me.randomhashtags.randompackage.event.FundDepositEvent(p, 10, 50, 60), "randompackage_funddeposit", 1);
        fire(new me.randomhashtags.randompackage.api.events.fund.FundDepositEvent(p, 10, 50, 60));
    }

    @Test void chatPlugins() {
        begin(new String[]{"DeluxeChat", "ChatControl", "VentureChat", "ChatReaction"}, "deluxechat_chat identifier=vip", "chatcontrol_chat channelname=global",
                "venturechat_chat text=hello", "chatreaction_win word=apple");
        fire(new me.clip.deluxechat.events.DeluxeChatEvent(p, new me.clip.deluxechat.objects.DeluxeFormat("vip"), "hi"), "deluxechat_chat", 1);
        fire(new org.mineacademy.chatcontrol.api.event.ChatChannelEvent(p, "hi", new org.mineacademy.chatcontrol.model.Channel("global"), "f"), "chatcontrol_chat", 1);
        // A channel message sent by the console rather than a player is expected to add nothing.
        fire(new org.mineacademy.chatcontrol.api.event.ChatChannelEvent(s.getConsoleSender(), "hi", new org.mineacademy.chatcontrol.model.Channel("global"), "f"));
        // The text carries a colour code and a trailing space, yet it is expected to match
        // text=hello.
        fire(new mineverse.Aust1n46.chat.api.events.VentureChatEvent(new mineverse.Aust1n46.chat.api.MineverseChatPlayer(p), "&ahello ", "f", 2), "venturechat_chat", 1);
        fire(new me.clip.chatreaction.events.ReactionWinEvent(p, "apple"), "chatreaction_win", 1);
    }

    @Test void votePlugins() {
        begin(new String[]{"Votifier", "VotingPlugin", "VoteParty"}, "votifier_vote service=list", "votingplugin_vote service_site_display=List", "voteparty_vote world=world");
        // The vote names Alex, the acting player, so it counts once; a vote naming "Al ex" adds
        // nothing.
        fire(new VotifierEvent(new Vote("list", "Alex", "1.2.3.4")), "votifier_vote", 1);
        fire(new VotifierEvent(new Vote("list", "Alex", "1.2.3.4"))); // the same vote again within 10 s
        fire(new VotifierEvent(new Vote("list", "Al ex", "1.2.3.4")));
        // The clue's service_site_display=List matches the vote site's display name List, while
        // the service itself is list.
        fire(new com.bencodez.votingplugin.events.PlayerVoteEvent(new com.bencodez.votingplugin.user.VotingPluginUser(p), "list",
                new com.bencodez.votingplugin.objects.VoteSite("List")), "votingplugin_vote", 1);
        fire(new me.clip.voteparty.events.VoteReceivedEvent(p), "voteparty_vote", 1);
    }

    @Test void vouchers() {
        begin(new String[]{"Vouchers"}, "vouchers_redeemvoucher vouchername=gold", "vouchers_redeemvouchercode vouchername=CODE1");
        // Each event carries its voucher or code name, gold and CODE1, which match the clues'
        // vouchername.
        fire(new me.badbones69.vouchers.api.events.RedeemVoucherEvent(p, new me.badbones69.vouchers.api.objects.Voucher("gold")), "vouchers_redeemvoucher", 1);
        fire(new me.badbones69.vouchers.api.events.RedeemVoucherCodeEvent(p, new me.badbones69.vouchers.api.objects.VoucherCode("CODE1")), "vouchers_redeemvouchercode", 1);
    }
}
