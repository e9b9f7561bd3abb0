package app.creditpoints

import api.model.ApiResponseProduct
import app.product.model.Product
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting post-data build once with the tagged products of a collection-products
 * response (the "products" list under "data"), or null when the call fails.
 */
class ProductsCallback(private val continuation: Continuation<List<Product>?>) : Callback<ApiResponseProduct<JsonObject>> {

    override fun onResponse(call: Call<ApiResponseProduct<JsonObject>>, response: Response<ApiResponseProduct<JsonObject>>) {
        val products = response.body()?.data?.getAsJsonArray("products")?.let {
            Gson().fromJson<List<Product>>(it, object : TypeToken<List<Product>>() {}.type)
        }
        continuation.resume(products)
    }

    override fun onFailure(call: Call<ApiResponseProduct<JsonObject>>, t: Throwable) {
        continuation.resume(null)
    }
}
