/*
 * Holds one text per language code and picks the one for the static language, which all instances
 * share and setLanguage changes. Lookup falls back to the "en" entry, e.g. {en: "Hi", de: "Hallo"}
 * gives "Hallo" for "de" and "Hi" for "fr".
 */
package im.getsocial.sdk.invites;

import java.util.HashMap;
import java.util.Map;

/**
 * A text in several languages, shown in the language currently set for the SDK.
 */
public final class LocalizableText {
    /**
     * Volatile, so a change made on one thread is seen by lookups on other threads.
     */
    public static volatile String language = "en";

    public final Map<String, String> localizations;

    public LocalizableText(Map<String, String> localizations) {
        // Copied, so later changes to the caller's map do not reach this text; asMap hands out a
        // copy in the same way.
        this.localizations = new HashMap<>(localizations);
    }

    /**
     * A text given in one language only, used whatever language is set.
     */
    public LocalizableText(String text) {
        this.localizations = new HashMap<>();
        // Stored under "en", the fallback key, so getLocalizedValue finds it for any language.
        this.localizations.put("en", text);
    }

    public Map<String, String> asMap() {
        return new HashMap<>(localizations);
    }

    public static void setLanguage(String newLanguage) {
        language = newLanguage;
    }

    /**
     * Invite texts must not be empty.
     */
    public static void checkText(String text) {
        // Only null and "" are refused; a text made only of spaces passes.
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Text can not be null or empty");
        }
    }

    public String getLocalizedValue() {
        String value = localizations.get(language);
        return value != null ? value : localizations.get("en");
    }

    @Override
    public String toString() {
        return getLocalizedValue();
    }
}
