package im.getsocial.sdk.internal.language.observer;

import im.getsocial.sdk.useractions.UserSyncer;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.task.UserChangeObserver;
import im.getsocial.sdk.internal.language.LanguageValidator;
import im.getsocial.sdk.internal.language.settings.CommunitiesService;

public final class LanguageObserver implements UserChangeObserver {
    @Inject
    public CommunitiesService communities;

    /**
     * Registers for injection; communities is null until then.
     */
    public LanguageObserver() {
        EventBus.inject(this);
    }

    /**
     * Returns whether validation succeeded; only a validated language is stored and synced.
     */
    public final boolean setLanguage(final String language) {
        return LanguageValidator.validate(language)
                .consume(validLanguage -> {
                    LanguageObserver.this.syncLanguage(validLanguage);
                }).isSuccess();
    }

    public final String getLanguage() {
        return communities.getLanguage();
    }

    /**
     * Stored before the user sync starts, so the new language is in place when it runs.
     */
    private void syncLanguage(String language) {
        communities.setLanguage(language);
        new UserSyncer().syncIfInitialized();
    }
}
