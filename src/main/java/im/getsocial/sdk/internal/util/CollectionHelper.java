/*
 * Guards wire collections against null: each helper copies, passes the input through, or filters
 * it. The choice matters because a passed-through result shares the caller's collection.
 */
package im.getsocial.sdk.internal.util;

import im.getsocial.sdk.internal.entity.InternalUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Null-safe copies of wire maps and lists.
 */
public final class CollectionHelper {

    private CollectionHelper() {
    }

    /** A copy of the map, or null for null. */
    public static <K, V> Map<K, V> copyOf(Map<K, V> map) {
        // The copy is shallow: the values themselves are shared.
        return map == null ? null : new HashMap<>(map);
    }

    /** The map itself, or an empty map for null. */
    public static <K, V> Map<K, V> nullToEmpty(Map<K, V> map) {
        // Writes to the result reach the caller's map whenever one was given.
        return map == null ? new HashMap<K, V>() : map;
    }

    /** The list itself, or an empty list for null. */
    public static <T> List<T> nullToEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /** A copy without null keys or values; empty for null. */
    public static <K, V> Map<K, V> toNonNullMap(Map<K, V> map) {
        Map<K, V> result = new HashMap<>();
        for (Map.Entry<K, V> entry : nullToEmpty(map).entrySet()) {
            // For example, {a=1, b=null, null=2} gives {a=1}.
            if (entry.getKey() != null && entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /** The users by id; empty for null. */
    public static Map<String, InternalUser> toMap(List<InternalUser> users) {
        Map<String, InternalUser> result = new HashMap<>();
        for (InternalUser user : nullToEmpty(users)) {
            // When users share an id, only the last one in the list is kept.
            result.put(user.id, user);
        }
        return result;
    }
}
