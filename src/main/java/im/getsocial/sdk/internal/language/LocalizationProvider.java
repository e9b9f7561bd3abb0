/*
 * Hands out the text bundle for a language code. A static table maps each code to a localization
 * class, and languageFor creates an instance of that class on first request and keeps it in a
 * static cache. Unknown codes and failed creation both get one shared English fallback. An
 * instance wraps a LanguageSource and asks it for the code on every currentLanguage call, and it
 * relies on the same static table and cache as every other instance.
 */
package im.getsocial.sdk.internal.language;

import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.language.localization.BrazilianPortugueseLocalization;
import im.getsocial.sdk.internal.language.localization.ChineseSimplifiedLocalization;
import im.getsocial.sdk.internal.language.localization.ChineseTraditionalLocalization;
import im.getsocial.sdk.internal.language.localization.DanishLocalization;
import im.getsocial.sdk.internal.language.localization.DutchLocalization;
import im.getsocial.sdk.internal.language.localization.EnglishLocalization;
import im.getsocial.sdk.internal.language.localization.FrenchLocalization;
import im.getsocial.sdk.internal.language.localization.GermanLocalization;
import im.getsocial.sdk.internal.language.localization.GujaratiLocalization;
import im.getsocial.sdk.internal.language.localization.HindiLocalization;
import im.getsocial.sdk.internal.language.localization.IcelandicLocalization;
import im.getsocial.sdk.internal.language.localization.IndonesianLocalization;
import im.getsocial.sdk.internal.language.localization.ItalianLocalization;
import im.getsocial.sdk.internal.language.localization.JapaneseLocalization;
import im.getsocial.sdk.internal.language.localization.KoreanLocalization;
import im.getsocial.sdk.internal.language.localization.Localization;
import im.getsocial.sdk.internal.language.localization.MalayLocalization;
import im.getsocial.sdk.internal.language.localization.NorwegianBokmalLocalization;
import im.getsocial.sdk.internal.language.localization.PolishLocalization;
import im.getsocial.sdk.internal.language.localization.PortugueseLocalization;
import im.getsocial.sdk.internal.language.localization.RussianLocalization;
import im.getsocial.sdk.internal.language.localization.SpanishLocalization;
import im.getsocial.sdk.internal.language.localization.SwedishLocalization;
import im.getsocial.sdk.internal.language.localization.TagalogLocalization;
import im.getsocial.sdk.internal.language.localization.TurkishLocalization;
import im.getsocial.sdk.internal.language.localization.UkrainianLocalization;
import im.getsocial.sdk.internal.language.localization.VietnameseLocalization;

import java.util.HashMap;
import java.util.Map;

/**
 * All state is static, so every provider shares one class table and one instance cache; only the
 * language source belongs to each instance.
 */
public final class LocalizationProvider {
    public static final Logger logger = LoggerFactory.getLogger(LanguageValidator.class);
    /**
     * Kept apart from the cached "en" instance, so unknown codes never touch the cache.
     */
    public static final Localization fallback = new EnglishLocalization();
    /**
     * Keys must match the codes the source reports exactly; "pt-br" is lower case while "zh-Hans"
     * is mixed.
     */
    public static Map<String, Class<? extends Localization>> languageClasses = new HashMap<>();
    /**
     * Cache keyed by the exact code string and filled lazily by languageFor; entries are never
     * removed.
     */
    public static Map<String, Localization> instances = new HashMap<>();

    /**
     * Supplies the current code; its answer is passed to languageFor unchanged, so it should use
     * the table's spelling.
     */
    public interface LanguageSource {
        String getCurrentLanguageCode();
    }

    /**
     * The 26 keys are the same codes as LanguageValidator.SUPPORTED, so a code that validation
     * returns always finds a class here; a code added to only one of the two lists is either
     * rejected there or served the fallback here.
     */
    static 
    {
        languageClasses.put("zh-Hans", ChineseSimplifiedLocalization.class);
        languageClasses.put("zh-Hant", ChineseTraditionalLocalization.class);
        languageClasses.put("da", DanishLocalization.class);
        languageClasses.put("nl", DutchLocalization.class);
        languageClasses.put("en", EnglishLocalization.class);
        languageClasses.put("fr", FrenchLocalization.class);
        languageClasses.put("de", GermanLocalization.class);
        languageClasses.put("gu", GujaratiLocalization.class);
        languageClasses.put("hi", HindiLocalization.class);
        languageClasses.put("is", IcelandicLocalization.class);
        languageClasses.put("id", IndonesianLocalization.class);
        languageClasses.put("it", ItalianLocalization.class);
        languageClasses.put("ja", JapaneseLocalization.class);
        languageClasses.put("ko", KoreanLocalization.class);
        languageClasses.put("ms", MalayLocalization.class);
        languageClasses.put("nb", NorwegianBokmalLocalization.class);
        languageClasses.put("pl", PolishLocalization.class);
        languageClasses.put("pt", PortugueseLocalization.class);
        languageClasses.put("pt-br", BrazilianPortugueseLocalization.class);
        languageClasses.put("ru", RussianLocalization.class);
        languageClasses.put("es", SpanishLocalization.class);
        languageClasses.put("sv", SwedishLocalization.class);
        languageClasses.put("tl", TagalogLocalization.class);
        languageClasses.put("tr", TurkishLocalization.class);
        languageClasses.put("uk", UkrainianLocalization.class);
        languageClasses.put("vi", VietnameseLocalization.class);
    }

    // Localizations are created on first use and cached
    public static Localization languageFor(String code) {
        // Lookup is case-sensitive, unlike validation: "PT-BR" misses and gets the fallback, while
        // "pt-br" finds its class; a null code also misses, since HashMap allows a null key but
        // none is stored.
        if (!languageClasses.containsKey(code)) {
            return fallback;
        }

        if (!instances.containsKey(code)) {
            // Class.newInstance needs an accessible no-argument constructor; a successful instance
            // is stored, so later calls return the same object.
            try {
                // If creation fails, the error is logged and the fallback is returned uncached, so
                // the next call tries again.
                instances.put(code, languageClasses.get(code).newInstance());
            } catch (Exception ex) {
                logger.error(ex);
                return fallback;
            }
        }

        // Returns the cached object, which every caller and every provider shares for this code.
        return instances.get(code);
    }

    /**
     * Where the code comes from; fixed at construction.
     */
    public final LanguageSource source;

    /**
     * A null source is stored as is, and the first currentLanguageCode call then throws
     * NullPointerException.
     */
    public LocalizationProvider(LanguageSource source) {
        this.source = source;
    }

    /**
     * Returns the source's code verbatim, without validating it or normalising its case.
     */
    public final String currentLanguageCode() {
        return source.getCurrentLanguageCode();
    }

    /**
     * The source is asked on every call, so a language change shows up without clearing the cache.
     */
    public final Localization currentLanguage() {
        // A code the table lacks, such as "EN" or "zh", gets the fallback object rather than an
        // error.
        return languageFor(currentLanguageCode());
    }
}
