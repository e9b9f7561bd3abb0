/*
 * Provides a new HttpLoggingInterceptor on each get() call and checks that it is non-null before
 * returning it.
 */
package app.config.interceptor;

import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Preconditions;

public final class LoggingInterceptorFactory implements Provider {
    public final AuthHeaderInterceptor module;

    public LoggingInterceptorFactory(AuthHeaderInterceptor module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (module == null) {
            throw null;
        }
        // Default logger; logging level switched off
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // With level NONE the interceptor passes each call straight through and logs nothing;
        // BASIC, HEADERS or BODY would log progressively more of each exchange.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        Preconditions.checkNotNullFromProvides(loggingInterceptor);
        return loggingInterceptor;
    }
}
