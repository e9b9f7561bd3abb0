/*
 * Static helpers for building LocalizableText from a label and for reading one back as a map.
 */
package im.getsocial.sdk.invites;

import im.getsocial.sdk.internal.util.Validation;

import java.util.Map;

public final class LocalizableTexts {
    /**
     * Returns null instead of a LocalizableText whenever Validation.isEmpty accepts the label, so
     * callers must handle null.
     */
    public static LocalizableText create(String label) {
        if (Validation.isEmpty(label)) {
            return null;
        }

        return new LocalizableText(label);
    }

    /**
     * Calling this with the null that create returns for an empty label throws
     * NullPointerException.
     */
    public static Map<String, String> toMap(LocalizableText text) {
        return text.asMap();
    }
}
