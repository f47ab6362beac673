// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public abstract class InventoryInteractEvent extends InventoryEvent implements Cancellable {
    private Result result = Result.DEFAULT;
    public InventoryInteractEvent(InventoryView view) { super(view); }
    public HumanEntity getWhoClicked() { return getView().getPlayer(); }
    public void setResult(Result newResult) { result = newResult; }
    public Result getResult() { return result; }
    public boolean isCancelled() { return result == Result.DENY; }
    /**
     * Uncancelling keeps ALLOW here; Bukkit always resets the result to DEFAULT.
     */
    public void setCancelled(boolean cancel) { result = cancel ? Result.DENY : result == Result.DENY ? Result.DEFAULT : result; }
}
