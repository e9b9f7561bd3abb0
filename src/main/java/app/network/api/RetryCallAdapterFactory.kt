/*
 * Wraps the call adapter Retrofit would otherwise pick so that asynchronous calls are retried
 * after failures or unsuccessful responses, up to a per-method limit. The factory reads the limit
 * from the Retry annotation. RetryCallAdapter swaps in a RetryCall, which hands every enqueue to a
 * RetryCallback. That callback clones the original call and re-enqueues itself for each retry, so
 * one counter covers all attempts. It also stores a new token and retries on 498, logs out on
 * 401/403, and reduces a 422 error body to its message text.
 */
package app.network.api

import android.content.Context
import android.content.Intent
import app.banking.PrefsHolder
import app.banking.PrefsManager
import app.remote.exceptions.NoConnectivityException
import app.remote.exceptions.NonRetryableException
import com.google.gson.JsonParser
import com.telnonex.TelnonexApplication
import com.telnonex.network.util.BaseResponse
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

class RetryCallAdapterFactory(private val preferences: PrefsManager) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        var retryAnnotation: Retry? = null
        for (annotation in annotations) {
            if (annotation is Retry) {
                retryAnnotation = annotation
                break
            }
        }
        // Without the annotation the limit is 2; an annotation with no argument gives its default
        // of 3.
        val maxRetries = if (retryAnnotation != null) retryAnnotation.max else 2


        Timber.d("Starting a CallAdapter with {} retries." + maxRetries)
        // nextCallAdapter skips this factory, so the wrapped adapter is the one that would have
        // handled returnType without it.
        return RetryCallAdapter<Any, Any>(retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Any>, maxRetries, preferences)
    }


    class RetryCallAdapter<R, T> internal constructor(private val delegate: CallAdapter<R, T>, private val maxRetries: Int,
                                                      private val preferences: PrefsManager) : CallAdapter<R, T> {

        override fun responseType(): Type {
            return delegate.responseType()
        }

        override fun adapt(call: Call<R>): T {
            // With a limit of zero or less the call is passed on unwrapped, so no retry logic
            // runs.
            return delegate.adapt(if (maxRetries > 0) RetryCall(call, maxRetries, preferences) else call)
        }
    }


    class RetryCall<R> internal constructor(private val delegate: Call<R>, private val maxRetries: Int,
                                            private val preferences: PrefsManager) : Call<R> {

        override fun enqueue(callback: Callback<R>) {
            // The callback keeps the original delegate so it can clone it for each retry attempt.
            delegate.enqueue(RetryCallback(delegate, callback, maxRetries, preferences))
        }

        override fun clone(): Call<R> {
            // The clone keeps the limit, and its enqueue builds a new RetryCallback whose counter
            // starts at zero.
            return RetryCall(delegate.clone(), maxRetries, preferences)
        }

        override fun execute(): Response<R> {
            // Synchronous execution goes straight to the delegate and is never retried.
            return delegate.execute()
        }

        override fun request(): Request {
            return delegate.request()
        }

        override fun isExecuted(): Boolean {
            return delegate.isExecuted
        }

        override fun isCanceled(): Boolean {
            return delegate.isCanceled
        }

        override fun timeout(): Timeout {
            return delegate.timeout()
        }

        override fun cancel() {
            delegate.cancel()
        }
    }


    class RetryCallback<T> internal constructor(private val call: Call<T>, private val callback: Callback<T>,
                                                private val maxRetries: Int,
                                                private val preferences: PrefsManager) : Callback<T> {
        /**
         * Because the same callback instance is enqueued on every clone, this count accumulates
         * across all attempts of one enqueue.
         */
        private val retryCount = AtomicInteger(0)

        override fun onFailure(call: Call<T>, t: Throwable) {
            Timber.d("Call failed with message:  " + t.message)
            if (t is NonRetryableException) {
                callback.onFailure(call, t)
            } else if (t is NoConnectivityException) {
                val res = Response.error<T>(7002, "No internet available, please check your connected WIFi or Data".toResponseBody())
                callback.onResponse(call, res)
            } else if (retryCount.incrementAndGet() <= maxRetries) {
                val count = retryCount.get()

                this.call.clone().enqueue(this)
            } else if (maxRetries > 0) {
                // Once retries are used up, the caller gets a TimeoutException in place of the
                // last throwable.
                callback.onFailure(call, TimeoutException(String.format("No retries left after %s attempts.", maxRetries)))
            } else {
                // This branch is reached only when the limit is zero or less, and it passes the
                // original throwable through.
                callback.onFailure(call, t)
            }
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            // Any unsuccessful response uses up one retry here, even if it is not a 498. Once the
            // count passes the limit, a 498 falls through to the status checks below.
            if (!response.isSuccessful && retryCount.incrementAndGet() <= maxRetries) {
                //refresh the token and retry the call in case of invalid token
                if (response.raw().code == 498) {
                    //if response has invalid token
                    Timber.d("Call with no success result code: {} " + response.raw().code)
                    val errorBody: ResponseBody? = response.errorBody()
                    errorBody?.let {

                        var newToken: String? = null

                        try {
                            val strEnglish = errorBody.bytes().toString(Charsets.UTF_8)
                            // The second component of the parsed BaseResponse is taken as the new
                            // token; if reading the body fails, it stays null.
                            newToken = com.google.gson.Gson().fromJson(strEnglish, BaseResponse::class.java).component2()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        preferences.putString("accessTokenNode", newToken)
                        // The token is stored and the component rebuilt before the retry is
                        // enqueued.
                        TelnonexApplication.createAppComponent()

                        this.call.clone().enqueue(this)
                    }
                    // The caller is not notified for this attempt; only the retried call's result
                    // reaches it.
                    return
                }
            }
            // For 401 and 403 the caller's callback is not invoked at all.
            if (response.raw().code == 401 || response.raw().code == 403) {

                //clear local user data and logout
                logoutEveryOne(TelnonexApplication.context)

            } else if (response.raw().code == 422) {


                var msg = ""

                try {
                response.errorBody()?.let {
                    // A 422 error body is parsed as a JSON object; a body that cannot be read this
                    // way leaves the message empty.
                    val obj = JsonParser.parseString(it.string()).asJsonObject

                    if (obj.has("error")) {


                        // The message is read only when an "error" key exists, and a top-level
                        // "message" wins over error.message.
                        val errorObject = obj.get("error").asJsonObject


                        msg = if (obj.has("message")) {
                            obj.get("message").asString

                        } else if (errorObject.has("message")) {
                            errorObject.get("message").asString
                        } else {

                            ""
                        }

                    }


                }
                } catch (e: Exception) {
                    Timber.d("Could not read 422 error body: " + e.message)
                }

                Timber.d("error msg:" + msg)
                val res = msg.toResponseBody()

                // The caller gets an error response with the same status code whose body is just
                // the extracted message, or an empty body.
                val response = Response.error<T>(response.raw().code, res)

                callback.onResponse(call, response)
            } else {

                callback.onResponse(call, response)
            }
        }
    }

    /**
     * The max value counts retries after the first attempt, not total attempts.
     */
    @Target
    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class Retry(val max: Int = 3)
}

/**
 * Ends the session after the server refused the user (401/403): clears the stored session and
 * opens the app's launch screen in a new task.
 */
fun logoutEveryOne(context: Context) {
    // Every key in this shared preferences file is removed, not just the token.
    PrefsHolder.mSharePref.edit().clear().apply()
    // If the package has no launch intent, the data is still cleared, but no screen is opened.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    context.startActivity(intent)
}
