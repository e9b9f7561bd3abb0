/*
 * Reduces Retrofit's Callback to two outcomes: onSuccess for successful responses, and onError
 * with a status code and readable message for everything else. Transport failures reach onError
 * with code 0.
 */
package app.network.api

import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ApiCallback<T> : Callback<T> {


    abstract fun onError(errorCode: Int, errorMessage: String)
    abstract fun onSuccess(response: Response<T>)


    override fun onFailure(call: Call<T>, t: Throwable) {

        // A throwable without a message gets a generic text, so onError never receives an empty
        // message.
        if (t.message.isNullOrEmpty()) {
            onError(0, "Something went wrong!")
        } else {
            onError(0, "" + t.message)
        }

    }


    override fun onResponse(call: Call<T>, response: Response<T>) {

        when (response.isSuccessful) {

            true -> {
                onSuccess(response)
            }
            false -> {
                // The message comes from the "message" field of a JSON error body. If the body is
                // not JSON or lacks that key, getString throws JSONException and the HTTP status
                // phrase is used instead.
                val readableMessage = try {
                    JSONObject(response.errorBody()!!.string()).getString("message")
                } catch (e: JSONException) {
                    response.raw().message
                }
                onError(errorCode = response.raw().code, errorMessage = readableMessage)
            }
        }

    }

}
