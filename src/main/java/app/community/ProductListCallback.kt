/*
 * Connects the API callback to a suspended coroutine by resuming its continuation. Errors resume
 * it with null. A successful response has the "data" array inside its data object converted by
 * Gson into a product list, which is then resumed.
 */
package app.community

import api.model.ApiResponseProduct
import app.network.api.ApiCallback
import app.product.model.Product
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import retrofit2.Response
import timber.log.Timber

class ProductListCallback(
    private val continuation: Continuation<List<Product>?>
) : ApiCallback<ApiResponseProduct<JsonObject>>() {
    public override fun onError(code: Int, errorMessage: String): Unit {
        continuation.resume(null)
    }

    public override fun onSuccess(response: Response<ApiResponseProduct<JsonObject>>): Unit {
        // An unsuccessful HTTP response returns without resuming, so the waiting coroutine stays
        // suspended.
        if (!response.isSuccessful) {
            return
        }
        // The product list sits inside a second data wrapper
        val apiResponseData: ApiResponseProduct<JsonObject>? = response.body()
        // If any layer is missing, the result is null and is passed on just like an error.
        val products: List<Product>? = apiResponseData?.data?.getAsJsonArray("data")?.let {
            Gson().fromJson<List<Product>>(it, object : TypeToken<List<Product>>() {}.type)
        }
        Timber.d("Product Response " + products?.size)
        continuation.resume(products)
    }
}
