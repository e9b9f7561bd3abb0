/*
 * Hands each Retrofit call to a ResponseLiveData and reports the body type that
 * ResourceCallAdapterFactory took from Result.
 */
package app.network.livedata

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class ResponseCallAdapter<R>
constructor(
    private val responseType: Type
) : CallAdapter<R, Any> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>) = ResponseLiveData(call)
}
