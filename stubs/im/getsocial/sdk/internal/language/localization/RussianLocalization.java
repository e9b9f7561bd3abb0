package im.getsocial.sdk.internal.language.localization;

/**
 * Stand-in: the Russian texts are not part of this copy, so this language falls back to the
 * English texts. No translation is made up here.
 */
public class RussianLocalization extends EnglishLocalization {
}
