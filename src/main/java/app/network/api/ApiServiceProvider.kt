/*
 * Builds the single ApiServices proxy for the storefront host once, on first use. The accessors
 * for Kotlin and Java callers all return that same instance. The OkHttp client runs its three
 * interceptors in the order they are added, and response bodies are parsed with lenient Gson.
 */
package app.network.api

import app.config.BackendHosts
import app.network.interceptor.connectivity.ConnectivityInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telnonex.TelnonexApplication
import com.telnonex.network.ApiServices
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class ApiServiceProvider {


    companion object {

        /**
         * Level NONE keeps the interceptor in the chain while logging nothing.
         */
        private val loggingInterceptor = HttpLoggingInterceptor().apply { setLevel(HttpLoggingInterceptor.Level.NONE) }
        /**
         * Default settings, except lenient parsing.
         */
        private val gson: Gson = GsonBuilder().setLenient().create()

        /**
         * by lazy runs createApiServices on first access only, and later reads return the cached
         * proxy.
         */
        private val services: ApiServices by lazy { createApiServices() }

        /**
         * The one shared ApiServices instance.
         */
        @JvmStatic
        fun getService(): ApiServices = services

        @JvmStatic
        fun getApiService(): ApiServices = services

        fun get(): ApiServices = services

        /**
         * JvmName renames the Java getter, which would otherwise clash with getApiService() above.
         */
        @get:JvmName("apiServiceProperty")
        val apiService: ApiServices get() = services


        @Suppress("SpellCheckingInspection")
        @Synchronized
        fun createApiServices(): ApiServices {

            val okHttpClient = OkHttpClient.Builder().apply {
                // Timeouts: 1 minute to connect, 180 seconds between reads, 15 minutes for writes.
                connectTimeout(1L, TimeUnit.MINUTES)
                readTimeout(180L, TimeUnit.SECONDS)
                writeTimeout(15L, TimeUnit.MINUTES)
                addInterceptor(loggingInterceptor)
                TelnonexApplication.getContext()
                addInterceptor(e.p.a.a())
                addInterceptor(ConnectivityInterceptor(TelnonexApplication.getContext()))
            }.build()


            val retrofit = Retrofit.Builder().apply {
                client(okHttpClient)
                addConverterFactory(GsonConverterFactory.create(gson))
                addConverterFactory(ScalarsConverterFactory.create())
                // Every relative endpoint path in ApiServices resolves against this base URL.
                baseUrl(BackendHosts.storefront)
            }.build()

            return retrofit.create(ApiServices::class.java)
        }

    }

}
