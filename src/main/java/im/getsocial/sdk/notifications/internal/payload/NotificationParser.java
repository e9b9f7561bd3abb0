/*
 * Turns a raw push payload into either a system payload or a user-visible notification payload.
 * String input is parsed into JSON first; parseGsData first searches nested objects for the
 * gs_data object and parses only that. JSON errors and a missing gs_data reach callers unchecked
 * through rethrow.
 */
package im.getsocial.sdk.notifications.internal.payload;

import java.util.Iterator;

import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationParser {
    public static final Logger log = LoggerFactory.getLogger(NotificationParser.class);

    // Searches nested objects depth-first for the gs_data payload
    public static JSONObject findGsData(JSONObject payload) {
        // If gs_data exists but is not an object, optJSONObject yields null, so this level reports
        // nothing and the caller moves on to its next key.
        if (payload.has("gs_data")) {
            return payload.optJSONObject("gs_data");
        }
        Iterator<String> keys = payload.keys();
        while (keys.hasNext()) {
            JSONObject child = payload.optJSONObject(keys.next());
            if (child != null) {
                JSONObject gsData = findGsData(child);
                if (gsData != null) {
                    return gsData;
                }
            }
        }
        return null;
    }

    public static NotificationParser parse(String json) {
        try {
            return parse(new JSONObject(json));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static NotificationParser parse(JSONObject payload) {
        try {
            log.log("Trying to parse: " + payload.toString(2));
        } catch (JSONException e) {
            log.log("Failed to parse: " + payload.toString());
        }
        // Any nonzero "s" selects a SystemPayload; a missing "s" reads as 0 and yields a
        // NotificationPayload.
        return payload.optLong("s", 0) != 0 ? new SystemPayload() : new NotificationPayload(payload);
    }

    public static NotificationParser parseGsData(String json) {
        try {
            JSONObject gsData = findGsData(new JSONObject(json));
            if (gsData == null) {
                // A missing key is raised as a JSONException, so callers see the same type as for
                // malformed JSON.
                throw new JSONException("Failed to find gsdata key");
            }
            return parse(gsData);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public abstract boolean isSystemPayload();

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type T is unchecked, so the original throwable is thrown
        // unchanged; the RuntimeException return type only lets callers write "throw
        // rethrow(...)".
        throw (T) thrown;
    }
}
