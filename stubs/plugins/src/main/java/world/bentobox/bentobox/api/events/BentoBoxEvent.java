// Stand-in for BentoBox's API (not served by any registry reached here).
package world.bentobox.bentobox.api.events;

import java.util.Map;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** An add-on's event, told apart by its name and carrying its values by key. */
public class BentoBoxEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
    private final String eventName;
    private final Map<String, Object> keyValues;

    public BentoBoxEvent(String eventName, Map<String, Object> keyValues) {
        this.eventName = eventName;
        this.keyValues = keyValues;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    public Map<String, Object> getKeyValues() {
        return keyValues;
    }
}
