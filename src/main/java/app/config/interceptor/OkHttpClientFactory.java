package app.config.interceptor;

import android.content.Context;

import com.app.http.interceptor.ConnectivityInterceptor;

import java.util.concurrent.TimeUnit;

import l.a.a;

import p.b0;
import p.d;
import p.e0;

/**
 * Main OkHttp client with a disk cache and the full interceptor chain used for API calls.
 */
public final class OkHttpClientFactory implements a {
    public final AuthHeaderInterceptor module;
    public final a<d> cacheProvider;
    public final a<p.r0.a> loggingInterceptorProvider;
    public final a<b0> authInterceptorProvider;
    public final a<Context> contextProvider;

    public OkHttpClientFactory(AuthHeaderInterceptor module, a<d> cacheProvider, a<p.r0.a> loggingInterceptorProvider, a<b0> authInterceptorProvider, a<Context> contextProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        d httpCache = cacheProvider.get();
        p.r0.a loggingInterceptor = loggingInterceptorProvider.get();
        b0 authInterceptor = authInterceptorProvider.get();
        Context context = contextProvider.get();
        if (module == null) {
            throw null;
        }
        m.t.b.k_2.e(loggingInterceptor, "loggingInterceptor");
        m.t.b.k_2.e(context, "context");
        e0.a builder = new e0().f();
        // The connect, read and write timeouts are each set to 90 seconds.
        builder.c(90L, TimeUnit.SECONDS);
        builder.d(90L, TimeUnit.SECONDS);
        builder.e(90L, TimeUnit.SECONDS);
        builder.k = httpCache;
        // Interceptors run in the order they are added: connectivity check, then auth, then the
        // e.p.a.a interceptor, then logging last so it sees the final request.
        builder.a(new ConnectivityInterceptor(context));
        // The auth interceptor is optional; if the provider yields null, requests go out without
        // it.
        if (authInterceptor != null) {
            builder.a(authInterceptor);
        }
        builder.a(new e.p.a.a());
        builder.a(loggingInterceptor);
        e0 client = new e0(builder);
        e.k.d.x.t_2.H(client);
        return client;
    }
}
