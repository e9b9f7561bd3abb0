/*
 * Holds the SDK's chosen language on the injected LanguageSettings. setLanguage validates the
 * input, and only a valid value is stored and then followed by a user sync. getLanguage reads the
 * stored value back and needs the constructor's injection to have run first.
 */
package im.getsocial.sdk.internal.language.observer;

import im.getsocial.sdk.useractions.UserSyncer;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.task.Injectable;
import im.getsocial.sdk.internal.language.LanguageValidator;
import im.getsocial.sdk.internal.language.settings.LanguageSettings;

public final class LanguageObserver implements Injectable {
    @Inject
    public LanguageSettings languageSettings;

    /**
     * Registers for injection; languageSettings is null until then.
     */
    public LanguageObserver() {
        EventBus.inject(this);
    }

    /**
     * The result is the validation outcome, so an invalid code returns false and leaves the stored
     * language as it was.
     */
    public final boolean setLanguage(final String language) {
        return LanguageValidator.validate(language)
                .consume(validLanguage -> {
                    LanguageObserver.this.syncLanguage(validLanguage);
                }).isSuccess();
    }

    public final String getLanguage() {
        return languageSettings.getLanguage();
    }

    /**
     * The new value is stored before the sync starts.
     */
    private void syncLanguage(String language) {
        languageSettings.setLanguage(language);
        new UserSyncer().syncIfInitialized();
    }
}
