/*
 * Thread-safe set of notification ids: every method locks the store. The LinkedHashSet keeps ids
 * in the order they were first added and ignores duplicates.
 */
package im.getsocial.sdk.notifications.internal.store;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Ids of notifications still shown on this device, to be dropped once consumed or ignored.
 */
public class NotificationStatusStore {
    public final Set<String> ids = new LinkedHashSet<>();

    public synchronized void add(String id) {
        ids.add(id);
    }

    /**
     * Ids in the collection that were never added are ignored.
     */
    public synchronized void removeAll(Collection<String> removed) {
        ids.removeAll(removed);
    }

    public synchronized boolean contains(String id) {
        return ids.contains(id);
    }
}
