/*
 * Converts invite link parameters to strings with String.valueOf, e.g. {count: 3, promo: null}
 * becomes {count: "3"}; the input map is read, not changed, and a null map throws a
 * NullPointerException.
 */
package im.getsocial.sdk.invites;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of an invite link.
 */
public final class LinkParams {

    private LinkParams() {
    }

    /** The parameters with their values as strings; null values are left out. */
    public static Map<String, String> getStringValues(Map<String, Object> params) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                result.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return result;
    }
}
