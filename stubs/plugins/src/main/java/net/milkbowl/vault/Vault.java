// Stand-in for Vault's API (not served by any registry reached here).
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

/** Registers an economy that keeps a balance per player; a withdrawal above the balance fails. */
public class Vault extends JavaPlugin {
    @Override
    public void onEnable() {
        // Registers its own economy whose balances live only in a map, unlike the real Vault,
        // which provides no economy of its own.
        getServer().getServicesManager().register(Economy.class, new Bank(), this, ServicePriority.Normal);
    }

    static class Bank implements Economy {
        private final Map<UUID, Double> balances = new HashMap<>();

        @Override
        public double getBalance(OfflinePlayer player) {
            return balances.getOrDefault(player.getUniqueId(), 0.0);
        }

        @Override
        public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
            double balance = getBalance(player);
            if (amount < 0 || balance < amount) return new EconomyResponse(0, balance, false);
            balances.put(player.getUniqueId(), balance - amount);
            return new EconomyResponse(amount, balance - amount, true);
        }

        @Override
        public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
            if (amount < 0) return new EconomyResponse(0, getBalance(player), false);
            balances.put(player.getUniqueId(), getBalance(player) + amount);
            return new EconomyResponse(amount, getBalance(player), true);
        }
    }
}
