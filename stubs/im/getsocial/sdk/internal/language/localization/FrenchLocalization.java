package im.getsocial.sdk.internal.language.localization;

/**
 * Stand-in: the French texts are not part of this copy, so this language falls back to the
 * English texts. No translation is made up here.
 */
public class FrenchLocalization extends EnglishLocalization {
}
