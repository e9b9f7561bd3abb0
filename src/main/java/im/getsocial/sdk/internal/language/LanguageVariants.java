package im.getsocial.sdk.internal.language;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LanguageVariants {
    public static final String[] supportedLanguages = new String[]{"bn", "bho", "zh-Hans", "zh-Hant", "da", "nl", "en", "fr", "de", "gu",
            "hi", "is", "id", "it", "ja", "kn", "ko", "es-419", "ms", "ml", "mr", "nb", "pl", "pt",
            "pt-br", "pa", "ru", "es", "sv", "tl", "ta", "te", "th", "tr", "uk", "vi"};
    // Regional codes that belong to a supported script variant
    public static final Map<String, List<String>> variantAliases = new HashMap<>();

    static 
    {
        variantAliases.put("zh-Hans", Arrays.asList("zh", "zh-CN", "zh-SG"));
        variantAliases.put("zh-Hant", Arrays.asList("zh-TW", "zh-HK"));
    }

    /**
     * Maps a regional code to its script variant, e.g. "zh-TW" gives "zh-Hant". A code that is
     * itself a key, or any other code, gives null. Matching is exact and case-sensitive.
     */
    public static String variantOf(String code) {
        for (Map.Entry<String, List<String>> pair : variantAliases.entrySet()) {
            if (pair.getValue().contains(code)) {
                return pair.getKey();
            }
        }

        return null;
    }

    /**
     * Some supported codes, e.g. "bn" or "es-419", have no class in LocalizationProvider, so languageFor
     * gives them English.
     */
    public static boolean isSupported(String code) {
        return Arrays.asList(supportedLanguages).contains(code);
    }
}
