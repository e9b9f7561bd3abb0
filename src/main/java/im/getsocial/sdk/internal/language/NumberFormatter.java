/*
 * Chooses the plural wording for a count in the current language. plural and secondaryPlural each
 * build a PluralForms from three strings of the current Localization and pass it to select, along
 * with whether the current language code is in the Slavic set. select uses a simple one-or-other
 * rule for most languages and a rule on the last two digits for the Slavic ones.
 */
package im.getsocial.sdk.internal.language;

import im.getsocial.sdk.internal.language.localization.Localization;

import java.util.HashSet;
import java.util.Set;

public final class NumberFormatter {
    public static final Set<String> slavicLanguages = new HashSet<>();

    static 
    {
        slavicLanguages.add("uk");
        slavicLanguages.add("ru");
    }
    
    public static String secondaryPlural(LocalizationProvider language, int number) {
        Localization tr = language.currentLanguage();
        PluralForms forms = new PluralForms(tr.secondaryPluralOne, tr.secondaryPluralFew, tr.secondaryPluralMany);
        
        return select(forms, number, isSlavic(language.currentLanguageCode()));
    }
    
    public static String plural(LocalizationProvider language, int number) {
        Localization tr = language.currentLanguage();
        PluralForms forms = new PluralForms(tr.pluralOne, tr.pluralFew, tr.pluralMany);
        
        return select(forms, number, isSlavic(language.currentLanguageCode()));
    }

    public static boolean isSlavic(String languageCode) {
        return slavicLanguages.contains(languageCode);
    }

    /**
     * Outside the Slavic set only 1 gives one, and every other count, 0 included, gives few, so
     * many is never returned there. For Slavic codes, 12 gives many because its tens digit is 1,
     * 21 gives one, 23 gives few and 25 gives many.
     */
    public static String select(PluralForms forms, int number, boolean isSlavic) {
        if (!isSlavic) {
            return number == 1 ? forms.one : forms.few;
        }

        // Slavic plural form depends on the last two digits
        if ((number / 10) % 10 == 1) {
            return forms.many;
        }

        int lastDigit = number % 10;
        if (lastDigit >= 5) {
            return forms.many;
        }
        if (lastDigit == 0) {
            return forms.many;
        }
        if (lastDigit == 1) {
            return forms.one;
        }
        return forms.few;
    }

    public static class PluralForms {
        public final String one;
        public final String few;
        public final String many;

        public PluralForms(String one, String few, String many) {
            this.one = one;
            this.few = few;
            this.many = many;
        }
    }
}
