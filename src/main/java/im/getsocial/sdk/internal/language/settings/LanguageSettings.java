/*
 * Keeps the SDK's current language code in one public field that getLanguage reads and setLanguage
 * replaces; writing the field directly skips the InviteFactory update that setLanguage makes.
 */
package im.getsocial.sdk.internal.language.settings;

import im.getsocial.sdk.internal.c.bootstrap.ReferralListener;
import im.getsocial.sdk.invites.InviteFactory;

public class LanguageSettings implements ReferralListener {

    /**
     * Holds "en" until setLanguage is called; no check is made here, and LanguageObserver
     * validates first.
     */
    public String language = "en";

    public final String getLanguage() {
        return language;
    }

    /**
     * Also passed to InviteFactory so both hold the same language.
     */
    public final void setLanguage(String language) {
        this.language = language;
        InviteFactory.setLanguage(language);
    }

}
