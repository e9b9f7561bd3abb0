/*
 * Creates a new PrefsManager from the injected Context on each get() call, after checking that the
 * HeaderConstants module is non-null.
 */
package app.config.interceptor;

import android.content.Context;

import app.banking.PrefsManager;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

public final class PrefsManagerFactory implements Provider {
    public final HeaderConstants module;
    public final Provider<Context> context;

    public PrefsManagerFactory(HeaderConstants module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public Object get() {
        HeaderConstants module = this.module;
        // The Context provider is called before the module check, so it runs even when module is
        // null.
        Context context = this.context.get();
        if (module == null) {
            throw null;
        }
        // A null Context fails here with an error naming the context parameter, before
        // PrefsManager is constructed.
        Intrinsics.checkNotNullParameter(context, "context");
        PrefsManager prefsManager = new PrefsManager(context);
        Preconditions.checkNotNullFromProvides(prefsManager);
        return prefsManager;
    }
}
