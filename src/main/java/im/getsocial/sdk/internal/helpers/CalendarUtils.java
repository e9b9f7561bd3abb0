/*
 * Turns a timestamp in seconds into readable text, with zero treated as unset.
 */
package im.getsocial.sdk.internal.helpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for logs and toString.
 */
public final class CalendarUtils {

    /**
     * Formats a timestamp in seconds since the epoch; 0 means "not set".
     */
    public static String formatDate(long timestamp) {
        if (timestamp == 0) {
            return "not set";
        }
        // Seconds are multiplied by 1000 to give Date its milliseconds, so 90 becomes 90000; the
        // output uses the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timestamp * 1000L));
    }
}
