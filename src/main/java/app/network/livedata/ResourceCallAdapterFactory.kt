package app.network.livedata

import androidx.lifecycle.LiveData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import e.o.common.result.Result
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResourceCallAdapterFactory : CallAdapter.Factory() {

    override fun get(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try other factories for non-LiveData return types.
        if (getRawType(type) != LiveData::class.java) return null

        // The LiveData type argument must be Result with its own type argument, which becomes the
        // body type Retrofit converts.
        val t1 = getParameterUpperBound(0, type as ParameterizedType)
        if (getRawType(t1) != Result::class.java)
            throw IllegalArgumentException("type must be a resource")

        if (t1 !is ParameterizedType)
            throw IllegalArgumentException("resource must be parameterized")

        val responseType = getParameterUpperBound(0, t1)

        return ResponseCallAdapter<Any>(responseType)
    }
}
