/*
 * Turns the language in the injected AppConfig into a resolved code through LanguageValidator.
 * When that fails, it logs and falls back to "en".
 */
package im.getsocial.sdk.internal.language.resolver;

import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.language.LanguageValidator;

public final class LanguageResolver {
    public static final Logger logger = LoggerFactory.getLogger(LanguageResolver.class);

    public static String resolve() {
        // A new instance is built here only because its constructor injects config, and config is
        // null until that injection has run.
        PendingResult<String> task = LanguageValidator.resolve(new LanguageResolver().config
                .getLanguage());

        if (task.isSuccess()) {
            return task.getValue();
        }

        // Any failed resolution ends here, whatever the configured value was.
        logger.info("Returning default language en");
        return "en";
    }

    @Inject
    public AppConfig config;

    public LanguageResolver() {
        EventBus.inject(this);
    }
}
