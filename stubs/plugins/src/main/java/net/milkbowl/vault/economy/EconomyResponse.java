// Stand-in for Vault's API (not served by any registry reached here).
package net.milkbowl.vault.economy;

public class EconomyResponse {
    public final double amount, balance;
    private final boolean success;

    public EconomyResponse(double amount, double balance, boolean success) {
        this.amount = amount;
        this.balance = balance;
        this.success = success;
    }

    public boolean transactionSuccess() {
        return success;
    }
}
