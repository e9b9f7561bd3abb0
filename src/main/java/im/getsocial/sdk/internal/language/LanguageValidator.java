/*
 * Validates language codes against a fixed list and resolves a usable code; resolve tries the
 * configured value, then the device language, and never fails.
 */
package im.getsocial.sdk.internal.language;

import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.PendingResult;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Checks language codes against the languages the SDK has texts for.
 */
public final class LanguageValidator {
    public static final List<String> SUPPORTED = Arrays.asList("da", "de", "en", "es", "fr", "gu", "hi", "id", "is", "it", "ja",
            "ko", "ms", "nb", "nl", "pl", "pt", "pt-br", "ru", "sv", "tl", "tr", "uk", "vi", "zh-Hans", "zh-Hant");

    public static PendingResult<String> validate(String language) {
        if (language != null) {
            for (String supported : SUPPORTED) {
                // Matching ignores case but returns the list's spelling, so "PT-BR" yields "pt-br"
                // and "zh-hans" yields "zh-Hans".
                if (supported.equalsIgnoreCase(language)) {
                    return PendingResult.success(supported);
                }
            }
        }
        // Null input also lands here, giving a message that ends in "null".
        return PendingResult.failure(new GetSocialError(ErrorCode.ILLEGAL_ARGUMENT, "Language is not supported: " + language));
    }

    /**
     * The configured language if supported, else the device language if supported, else English.
     */
    public static PendingResult<String> resolve(String configured) {
        PendingResult<String> result = validate(configured);
        if (result.isSuccess()) {
            return result;
        }
        // Locale.getLanguage gives only the base code, so a Chinese device reports "zh", which is
        // not listed and resolves to "en".
        result = validate(Locale.getDefault().getLanguage());
        return result.isSuccess() ? result : PendingResult.success("en");
    }
}
