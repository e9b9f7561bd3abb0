package app.network.api

import org.json.JSONException
import org.json.JSONObject
import t.c0
import t.d
import t.f_2

abstract class ApiCallback<T> : f_2<T> {


    abstract fun onError(errorCode: Int, errorMessage: String?)
    abstract fun onSuccess(response: c0<T>)


    /**
     * Transport failures have no HTTP status, so they are reported with code 0 and a generic
     * message when the exception has none.
     */
    override fun a(call: d<T>, t: Throwable) {

        if (t.message.isNullOrEmpty()) {
            onError(0, "Something went wrong!")
        } else {
            onError(0, "" + t.message)
        }

    }


    override fun b(call: d<T>, response: c0<T>) {

        when (response.c()) {

            true -> {
                onSuccess(response)
            }
            // Prefers the "message" field of the JSON error body and falls back to the status text
            // when the body is not JSON or lacks that key.
            false -> {
                val readableMessage = try {
                    JSONObject(response.c!!.f()).getString("message")
                } catch (e: JSONException) {
                    response.a_5.d
                }
                onError(errorCode = response.a_5.e_4, errorMessage = readableMessage)
            }
        }

    }

}
