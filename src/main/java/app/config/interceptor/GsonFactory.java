/*
 * Creates a new Gson instance on each get() call after checking that the module is non-null.
 */
package app.config.interceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

public final class GsonFactory implements Provider {
    public final AuthHeaderInterceptor module;

    public GsonFactory(AuthHeaderInterceptor module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (module == null) {
            throw null;
        }
        // Complex map key serialization writes maps whose keys are objects as JSON arrays of
        // key-value pairs, instead of using each key's toString.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder()\n            .enableComplexMapKeySerialization()\n            .create()");
        Preconditions.checkNotNullFromProvides(gson);
        return gson;
    }
}
