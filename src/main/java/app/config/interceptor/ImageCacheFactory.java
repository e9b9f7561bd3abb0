package app.config.interceptor;

import app.network.livedata.ResourceCallAdapterFactory;

import l.a.a;

/**
 * Supplies a new ResourceCallAdapterFactory; it has no dependencies beyond the null-checked
 * module.
 */
public final class ImageCacheFactory implements a {
    public final AuthHeaderInterceptor module;

    public ImageCacheFactory(AuthHeaderInterceptor module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (module == null) {
            throw null;
        }
        ResourceCallAdapterFactory factory = new ResourceCallAdapterFactory();
        e.k.d.x.t_2.H(factory);
        return factory;
    }
}
