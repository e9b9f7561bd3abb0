/*
 * Each add gets a fresh random UUID as its key, and one lock guards every call.
 */
package im.getsocial.sdk.internal.core.listeners;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Registry of listeners, each under the id returned when it is added.
 */
public class ListenerRegistry<T> {
    public final Map<String, T> listeners = new LinkedHashMap<>();

    public synchronized String add(T listener) {
        String id = UUID.randomUUID().toString();
        // The same listener added twice gets two ids and is returned twice; removing an unknown id
        // does nothing.
        listeners.put(id, listener);
        return id;
    }

    public synchronized void remove(String id) {
        listeners.remove(id);
    }

    public synchronized Collection<T> getAll() {
        // Returns a copy in insertion order, so callers can iterate while others add or remove.
        return new ArrayList<>(listeners.values());
    }
}
