package app.config.interceptor;

import l.a.a;

/**
 * Provides a logging interceptor whose level is NONE, so nothing is logged until the level is
 * raised.
 */
public final class LoggingInterceptorFactory implements a {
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
        p.r0.a loggingInterceptor = new p.r0.a(null, 1);
        loggingInterceptor.c(p.r0.a.a_2.NONE);
        e.k.d.x.t_2.H(loggingInterceptor);
        return loggingInterceptor;
    }
}
