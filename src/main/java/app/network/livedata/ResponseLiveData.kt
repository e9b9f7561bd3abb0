package app.network.livedata

import androidx.lifecycle.LiveData
import e.o.common.result.Result
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A LiveData class that can work with Retrofit2.Response objects
 */
class ResponseLiveData<T>(private val call: Call<T>) : LiveData<Result<T>>() {
    private var started = AtomicBoolean(false)
    override fun onActive() {
        super.onActive()
        // The call is enqueued only on the first activation; later observers reuse the posted
        // value and never re-run the request.
        if (started.compareAndSet(false, true))
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val body = response.errorBody()
                    // This is the error body's content, so the error text is
                    // non-null whenever an error body exists.
                    var error: String? = body?.string()
                    if (error == null) {
                        error = response.raw().message
                    }


                    val res =   if (response.isSuccessful) {
                        val data = response.body()
                        if (data != null) {
                            Result.success<T>(data)
                        } else {
                            Result.error(error,null)
                        }
                    } else {
                        Result.error(error, null)
                    }
                    // postValue is used because Retrofit delivers callbacks off the caller's
                    // thread.
                    postValue(res)
                }

                override fun onFailure(call: Call<T>, throwable: Throwable) {
                    // failures are posted as an error result
                    postValue(Result.error(throwable.message, null))
                }

            })
    }
}
