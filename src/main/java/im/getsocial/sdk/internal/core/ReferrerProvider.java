/*
 * fetch hands its result to the listener instead of returning it.
 */
package im.getsocial.sdk.internal.core;

import java.util.Map;

/**
 * Reads the referrer that the store recorded for this install. The listener gets the referrer's
 * fields by ReferrerKeys, or null when the store has none.
 */
public interface ReferrerProvider {
    void fetch(ReferrerListener listener);

    interface ReferrerListener {
        /**
         * The map may be null, so a listener must check it before reading keys.
         */
        void onReferrerReceived(Map<String, Object> referrer);
    }
}
