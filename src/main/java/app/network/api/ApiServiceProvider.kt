package app.network.api

import app.network.interceptor.connectivity.ConnectivityInterceptor
import com.telnonex.TelnonexApplication
import com.telnonex.network.ApiServices
import e.k.e.a0
import e.k.e.d0
import e.k.e.f0.o_2
import e.k.e.k_2
import p.e0
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.TimeUnit

class ApiServiceProvider {


    companion object {

        private val loggingInterceptor = p.r0.a().apply { c(p.r0.a.a_2.NONE) }
        /**
         * Builds the Gson instance directly so lenient parsing can be switched on while other
         * settings stay default. Both factory lists are empty here, so allFactories ends up empty.
         */
        private val gson: k_2 = run {
            val factories = ArrayList<d0>()
            val hierarchyFactories = ArrayList<d0>()
            val allFactories = ArrayList<d0>(hierarchyFactories.size + factories.size + 3)
            allFactories.addAll(factories)
            Collections.reverse(allFactories)
            val reversedHierarchyFactories = ArrayList(hierarchyFactories)
            Collections.reverse(reversedHierarchyFactories)
            allFactories.addAll(reversedHierarchyFactories)
            // default settings, except lenient parsing
            k_2(
                o_2.f, e.k.e.d.IDENTITY, HashMap(), false, false, false, true, false, true, false,
                a0.DEFAULT, null, 2, 2, factories, hierarchyFactories, allFactories
            )
        }


        /**
         * Synchronized so concurrent callers each build a client without racing on the shared
         * interceptor and Gson setup.
         */
        @Suppress("SpellCheckingInspection")
        @Synchronized
        fun createApiServices(): ApiServices {

            // Timeouts are generous, up to 15 minutes on one setting, to allow long media uploads.
            val okHttpClient = e0(e0.a().apply {
                c(1L, TimeUnit.MINUTES)
                d(180L, TimeUnit.SECONDS)
                e(15L, TimeUnit.MINUTES)
                a(loggingInterceptor)
                TelnonexApplication.getContext()
                // The connectivity interceptor is added after logging, so the interceptors run in
                // the order added.
                a(e.p.a.a())
                a(ConnectivityInterceptor(TelnonexApplication.getContext()))
            })


            val retrofit = t.d0.b().apply {
                c(okHttpClient)
                // The Gson converter is registered before the second converter factory, and
                // Retrofit uses the first factory able to handle a type.
                d.add(Objects.requireNonNull(t.i0.a.a.c(gson), "factory == null"))
                d.add(Objects.requireNonNull(t.i0.b.k_2(), "factory == null"))
                a("https://www.storefront.example")
            }.b()

            return retrofit.a(ApiServices::class.java)
        }

    }

}
