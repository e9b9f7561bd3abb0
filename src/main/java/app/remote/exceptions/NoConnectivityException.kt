package app.remote.exceptions

import java.io.IOException

/**
 * Thrown by ConnectivityInterceptor when the device has no network; RetryCallAdapterFactory turns
 * it into a 7002 response.
 */
class NoConnectivityException : IOException("No internet available, please check your connected WIFi or Data")
