/*
 * Keeps an ordered in-memory list of items, and subclasses define an item's identity through
 * getKey. Each change to the list runs under one lock and then sends a fresh copy of the list to
 * every registered items listener. update and remove also tell the single per-key listener about
 * the old and new item. Lookups by key scan the list in order and compare keys with equals.
 */
package im.getsocial.sdk.ui.communities.activity.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseItemStore<K, T> implements ActivityCache<K, T> {

    private final Set<ActivityCache.ItemsListener<T>> itemsListeners = new LinkedHashSet<>();
    /**
     * Holds at most one listener per key, so a later setListener call for the same key replaces
     * the earlier listener.
     */
    private final Map<K, ActivityCache.ActivityCacheListener<T>> listenersByKey = new HashMap<>();
    private final List<T> items = new ArrayList<>();
    /**
     * Guards the list, and notifications are sent while it is held. getItems takes the same lock
     * again, which works because Java monitors are reentrant, so listener callbacks run inside the
     * lock.
     */
    private final Object lock = new Object();

    public abstract K getKey(T item);

    @Override
    public final void replaceAll(List<T> newItems) {
        synchronized (lock) {
            items.clear();
            items.addAll(newItems);
            notifyItemsListeners();
        }
    }

    @Override
    public void update(T item) {
        synchronized (lock) {
            K keyToUpdate = getKey(item);
            // Only the first item whose key matches is replaced. If no key matches, the item is
            // not added and no listener is called.
            for (int i = 0, size = items.size(); i < size; i++) {
                T oldItem = items.get(i);
                if (getKey(oldItem).equals(keyToUpdate)) {

                    items.set(i, item);

                    // The per-key listener is looked up by the old item's key, which here equals
                    // the new item's key.
                    notifyListener(oldItem, item);
                    notifyItemsListeners();

                    break;
                }
            }
        }
    }

    @Override
    public final List<T> getItems() {
        synchronized (lock) {
            return new ArrayList<>(items);
        }
    }

    @Override
    public final T getItem(K key) {
        for (int i = 0, size = items.size(); i < size; i++) {
            T item = items.get(i);
            if (getKey(item).equals(key)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public final void addItems(List<T> items) {
        synchronized (lock) {
            this.items.addAll(items);
            notifyItemsListeners();
        }
    }

    @Override
    public final void remove(T item) {
        synchronized (lock) {
            // Removal uses T's equals rather than getKey. Both notifications fire even when the
            // item was not in the list, and the per-key listener receives null as the new item.
            this.items.remove(item);
            notifyItemsListeners();
            notifyListener(item, null);
        }
    }

    @Override
    public final void setListener(T key, ActivityCache.ActivityCacheListener<T> listener) {
        // The argument is an item rather than a key, and its key is computed with getKey.
        listenersByKey.put(getKey(key), listener);
    }

    @Override
    public final void addListener(ActivityCache.ItemsListener<T> listener) {
        itemsListeners.add(listener);
    }

    private void notifyListener(T oldItem, T newItem) {
        ActivityCache.ActivityCacheListener<T> listener = listenersByKey.get(getKey(oldItem));
        if (listener != null) {
            listener.onItemChanged(oldItem, newItem);
        }
    }

    @Override
    public final void prependItems(List<T> newItems) {
        synchronized (lock) {
            // Inserts the whole batch ahead of the existing items and keeps the batch order, so
            // [c] with [a, b] prepended becomes [a, b, c].
            items.addAll(0, newItems);
            notifyItemsListeners();
        }
    }

    private void notifyItemsListeners() {
        for (ActivityCache.ItemsListener<T> listener : itemsListeners) {
            // Each listener receives its own copy from getItems, so changing that list leaves the
            // store untouched.
            listener.onItemsChanged(getItems());
        }
    }
}
