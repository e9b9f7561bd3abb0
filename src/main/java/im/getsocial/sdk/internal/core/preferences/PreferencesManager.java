package im.getsocial.sdk.internal.core.preferences;

/**
 * Bound by CoreModules; nothing in the SDK copy looks it up.
 */
public class PreferencesManager {
}
