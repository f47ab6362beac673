// Stand-in for Vouchers's API (not served by any registry reached here).
package me.badbones69.vouchers.api.objects;

public class VoucherCode {
    private final String name;

    public VoucherCode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
