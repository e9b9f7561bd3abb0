/*
 * OkHttp interceptor that checks the network on every request and otherwise passes the request on
 * unchanged.
 */
package app.network.interceptor.connectivity

import android.content.Context
import android.net.ConnectivityManager
import app.remote.exceptions.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request with NoConnectivityException before it is sent when no network is connected.
 */
class ConnectivityInterceptor(context: Context) : Interceptor {
    /**
     * Keeps the application context where one exists, so the interceptor holds no activity.
     */
    private val appContext = context.applicationContext ?: context

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isOnline()) {
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request())
    }

    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean {
        // With no usable ConnectivityManager the request is treated as online and sent.
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return true
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}
