// Stand-in for the Bukkit API (no registry serves it): services that plug-ins provide to each other (e.g. an economy).
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

public class ServicesManager {
    private final List<RegisteredServiceProvider<?>> providers = new ArrayList<>();

    public synchronized <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        providers.add(new RegisteredServiceProvider<>(service, provider, priority, plugin));
    }

    /** The provider of highest priority for the service, or null when none is registered by an enabled plug-in. */
    @SuppressWarnings("unchecked")
    public synchronized <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        RegisteredServiceProvider<T> best = null;
        for (RegisteredServiceProvider<?> r : providers)
            if (r.getService() == service && r.getPlugin().isEnabled() && (best == null || r.getPriority().compareTo(best.getPriority()) > 0))
                best = (RegisteredServiceProvider<T>) r;
        return best;
    }
}
