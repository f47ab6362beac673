/*
 * Opens an anvil inventory for one player, puts a paper item named with the starting text in the
 * input slot, and registers itself as a listener for that one inventory. Clicks in it by that
 * player are all cancelled; a click on the result slot passes the result item's display name to
 * the complete function, whose Response either shows a new text in the input slot or closes the
 * inventory. Closing the inventory unregisters the listener and then runs the close listener.
 */
package com.syvivio.dev.cluescrolls.anvilgui;

import java.util.function.BiFunction;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Asks a player for a line of text in an anvil. The input item (slot 0) is named with the
 * starting text; clicking the result (slot 2) completes with that item's name. Items can't be
 * taken out.
 */
public class AnvilGUI implements Listener {
    private static final int INPUT_SLOT = 0;
    private static final int RESULT_SLOT = 2;

    private final Player player;
    private final Builder builder;
    private final Inventory inventory;

    private AnvilGUI(Player player, Builder builder) {
        this.player = player;
        this.builder = builder;
        // The inventory has no holder, so events are matched by comparing this exact inventory
        // object.
        this.inventory = Bukkit.createInventory(null, InventoryType.ANVIL);
        setInputText(builder.text);
        // Registered before the inventory opens, so no click or close event is missed;
        // builder.plugin must be set before open.
        Bukkit.getPluginManager().registerEvents(this, builder.plugin);
        player.openInventory(inventory);
    }

    private void setInputText(String text) {
        ItemStack input = new ItemStack(Material.PAPER);
        ItemMeta meta = input.getItemMeta();
        meta.setDisplayName(text);
        input.setItemMeta(meta);
        inventory.setItem(INPUT_SLOT, input);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Events from other inventories, or from another player viewing this one, are ignored and
        // not cancelled.
        if (event.getInventory() != inventory || !event.getWhoClicked().equals(player)) {
            return;
        }
        // Every click is cancelled, including the ones ignored below, so no item can be taken out.
        event.setCancelled(true);
        ItemStack result = event.getCurrentItem();
        // Only raw slot 2 with a named item completes; without a complete function, clicks do
        // nothing.
        if (event.getRawSlot() != RESULT_SLOT || result == null || !result.hasItemMeta() || builder.completeFunction == null) {
            return;
        }
        Response response = builder.completeFunction.apply(player, result.getItemMeta().getDisplayName());
        // A non-null text keeps the anvil open and replaces the input item's name; close() leads
        // to closeInventory, which fires the close handler below.
        if (response.text != null) {
            setInputText(response.text);
        } else {
            player.closeInventory();
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (event.getInventory() != inventory) {
            return;
        }
        // Unregistering first ensures that each AnvilGUI listens only until its own inventory
        // closes.
        HandlerList.unregisterAll(this);
        if (builder.closeListener != null) {
            builder.closeListener.accept(player);
        }
    }

    public static class Builder {
        private Consumer<Player> closeListener;
        private BiFunction<Player, String, Response> completeFunction;
        private String text = "";
        private Plugin plugin;

        public Builder onClose(Consumer<Player> closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Builder onComplete(BiFunction<Player, String, Response> completeFunction) {
            this.completeFunction = completeFunction;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder plugin(Plugin plugin) {
            this.plugin = plugin;
            return this;
        }

        public AnvilGUI open(Player player) {
            return new AnvilGUI(player, this);
        }
    }

    /** What to do after a completed input: close the anvil, or keep it open showing a text. */
    public static class Response {
        /**
         * Null means close the anvil; any other value is the new input text.
         */
        private final String text;

        private Response(String text) {
            this.text = text;
        }

        public static Response close() {
            return new Response(null);
        }

        public static Response text(String text) {
            return new Response(text);
        }
    }
}
