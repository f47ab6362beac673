/*
 * Detects an enabled Vouchers of the expected class; no setup on hook.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class VouchersHook extends PluginHook {

    public VouchersHook() {
        super("Vouchers", "me.badbones69.vouchers.Main");
    }

    @Override
    public void onHook() {
    }

}
