/*
 * Registers a host component with a registry from the constructor and shares two static maps
 * across all instances.
 */
package app.web;

import app.support.HostComponent;

import java.util.HashMap;

public final class ListenerRegistration implements RegistryListener {
    public static final HashMap cacheByKey = new HashMap();
    public static final HashMap cacheById = new HashMap();
    public final HostComponent source;

    public ListenerRegistration(HostComponent hostComponent, Registry registry) {
        this.source = hostComponent;
        // Registration is a side effect of construction, with no separate register call.
        registry.registrations.add(this);
    }
}
