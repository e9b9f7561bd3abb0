/*
 * Flattens a JSON object into a string map, one entry per key.
 */
package im.getsocial.sdk.internal.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON helpers.
 */
public final class JsonMaps {

    /**
     * The object's entries as strings; null gives an empty map.
     */
    public static Map<String, String> toMap(JSONObject object) {
        Map<String, String> result = new HashMap<>();
        if (object == null) {
            return result;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns each value into its text, so 3 gives "3" and true gives "true"; key
            // order is not kept.
            result.put(key, object.optString(key));
        }
        return result;
    }
}
