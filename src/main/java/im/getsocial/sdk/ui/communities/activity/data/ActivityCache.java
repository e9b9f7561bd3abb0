/*
 * Interface for a keyed, ordered item store with two kinds of listener. ItemsListener receives the
 * whole list. ActivityCacheListener receives one item's old and new values.
 */
package im.getsocial.sdk.ui.communities.activity.data;

import java.util.List;

/**
 * An ordered store of items keyed by the store, with listeners for the whole list and for one
 * item.
 */
public interface ActivityCache<K, T> {
    void replaceAll(List<T> newItems);

    void update(T item);

    List<T> getItems();

    /**
     * Takes a key of type K, not an item, unlike remove and update, which take the item itself.
     */
    T getItem(K key);

    void addItems(List<T> items);

    void remove(T item);

    /**
     * Registers a listener for a single item, where ItemsListener covers the whole list.
     */
    void setListener(T key, ActivityCacheListener<T> listener);

    void addListener(ItemsListener<T> listener);

    void prependItems(List<T> newItems);

    interface ItemsListener<T> {
        void onItemsChanged(List<T> items);
    }

    /**
     * newItem is null when the item was removed.
     */
    interface ActivityCacheListener<T> {
        void onItemChanged(T oldItem, T newItem);
    }
}
