/*
 * Returns a new Date with the same millisecond value, or null for null input.
 */
package im.getsocial.sdk.internal.helpers;

import java.util.Date;

/**
 * Defensive copies of mutable dates.
 */
public final class DateConverter {
    public static Date copyOf(Date date) {
        return date == null ? null : new Date(date.getTime());
    }
}
