package app.config.interceptor;

import e.k.e.a0;
import e.k.e.d;
import e.k.e.d0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import l.a.a;

/**
 * Builds a Gson instance configured like GsonBuilder with enableComplexMapKeySerialization, going
 * by the check message on the result.
 */
public final class GsonFactory implements a {
    public final AuthHeaderInterceptor module;

    public GsonFactory(AuthHeaderInterceptor module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Checked first so a missing module fails before any Gson state is allocated.
        if (module == null) {
            throw null;
        }
        e.k.e.f0.o_2 excluder = e.k.e.f0.o_2.f;
        a0 longSerializationPolicy = a0.DEFAULT;
        d fieldNamingPolicy = d.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList<d0> factories = new ArrayList<>();
        ArrayList<d0> hierarchyFactories = new ArrayList<>();
        // Combined list: own factories reversed, then hierarchy factories reversed
        ArrayList<d0> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList<d0> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        e.k.e.k_2 gson = new e.k.e.k_2(excluder, fieldNamingPolicy, instanceCreators, false, true, false, true, false,
                false, false, longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);
        m.t.b.k_2.d(gson, "GsonBuilder()\n            .enableComplexMapKeySerialization()\n            .create()");
        e.k.d.x.t_2.H(gson);
        return gson;
    }
}
