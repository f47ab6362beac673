package com.syvivio.dev.cluescrolls.menu.reward;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.anvilgui.AnvilGUI;
import com.syvivio.dev.cluescrolls.common.inventory.AbstractMenuListener;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
import com.syvivio.dev.cluescrolls.common.util.ClickUtil;
import com.syvivio.dev.cluescrolls.common.util.ItemBuilder;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Menu for choosing a command or an item reward. The text after "Add reward: " in the title is the
 * reward key, and the click and close handlers read it back from there.
 */
public class AddRewardMenu extends AbstractMenuListener {
    /**
     * One instance shared by every menu. isBackButton compares against it with isSimilar, so its
     * material and name must stay as built here.
     */
    static ItemStack backButton;

    static {
        // Barrier blocks only exist from 1.8 on, older servers get red wool
        if(!ServerVersion.isAtLeast(8)) {
            backButton = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 14);
        } else {
            backButton = new ItemStack(Material.BARRIER);
        }
        ItemMeta meta = backButton.getItemMeta();
        meta.setDisplayName(StringUtils2.translateColors("&cBack"));
        backButton.setItemMeta(meta);
    }

    @Deprecated
    @Override
    public void onOpen(Player player) {}

    public static ItemStack getBackButton() {
        return backButton;
    }
    
    /**
     * A null item is never the back button. isSimilar ignores stack size, so only material, data
     * and meta must match.
     */
    public static boolean isBackButton(ItemStack item) {
        return item == null ? false: item.isSimilar(backButton);
    }
    
    /**
     * The title prefix must stay exactly "&8Add reward: " because onMenuClose splits on its colored
     * form. The layout puts buttons in slots 12, 14 and 18 of the 27-slot inventory.
     */
    public void openMenu(Player player, String tier) {
        Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', "&8Add reward: "+ tier));
        inv.setItem(12, new ItemBuilder(Material.BOOK).setName("&6Command Reward").build());
        inv.setItem(14, new ItemBuilder(Material.DIAMOND).setName("&6Item Reward").build());
        inv.setItem(18, getBackButton());

        player.openInventory(inv);
        markOpen(player);
    }

    @Override
    protected void handleClick(Player player, InventoryClickEvent e) {
        // Cancelled before any check, so even rejected clicks cannot move items.
        e.setCancelled(true);
        if(!ClickUtil.isValidClick(e)) return;
        
        ItemStack item = e.getCurrentItem();
        if(item == null) return;
        ItemMeta meta = item.getItemMeta();
        if(meta==null) return;

        // Cuts the title at the first ": ", which leaves the key in index 1.
        String[] split = e.getView().getTitle().split(": ");
        String tier = split[1];
        
        // The default branch marks the player open again, so clicks on other slots keep the menu
        // open.
        markClosed(player);
        if(isBackButton(item)) {
            ClueScrolls.get().getRewardTierMenu().onOpen(player);
            return;
        }
        switch (e.getSlot()) {
        case 12:
            // Command reward: "<name> <weight> <command>", added as the addcommand sub-command does
            askReward(player, tier, "addcommand", "name 1 say hi");
            break;
        case 14:
            // Item reward: "<name> <weight>" for the item in hand, added as the additem sub-command does
            askReward(player, tier, "additem", "name 1");
            break;
        default:
            markOpen(player);
            break;
        }
    }

    @Override
    protected void onMenuClose(Player player) {
        String titleEnd = player.getOpenInventory().getTitle().split(ChatColor.translateAlternateColorCodes('&', "&8Add reward: "))[1];
        String tier = ChatColor.stripColor(titleEnd);
        
        // Reopens through the scheduler rather than opening an inventory inside the close
        // handling.
        Bukkit.getScheduler().runTaskLater(ClueScrolls.get(), () -> openRewardList(player, tier), 0L);
    }

    private static void openRewardList(Player player, String tier) {
        ClueScrolls.get().getRewardListMenu().openPage(player, tier, 1);
    }

    /**
     * Asks for the sub-command's remaining arguments in an anvil and runs it for this tier; the reward list opens
     * afterwards.
     */
    private static void askReward(Player player, String tier, String subCommand, String example) {
        new AnvilGUI.Builder().onClose((completer) -> {
            Bukkit.getScheduler().runTaskLater(ClueScrolls.get(), () -> openRewardList(completer, tier), 0L);
        }).onComplete((completer, text) -> {
            completer.performCommand("cluescrolls " + subCommand + " " + tier + " " + text);
            return AnvilGUI.Response.close();
        }).text(example).plugin(ClueScrolls.get()).open(player);
    }

}
